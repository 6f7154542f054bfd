/*
 * Connects CustomerStatistics_Fragment to its layout. The constructor finds every required view in
 * source, casts it into the matching fragment field and attaches click listeners that call
 * selectFilterDays or backOnClick. Each clickable view is also kept in a private field so that
 * unbind can later remove its listener. unbind may run only once, and it resets the fragment's
 * view fields to null.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class CustomerStatistics_Fragment_ViewBinding implements Unbinder {
  private CustomerStatistics_Fragment target;

  private View view2131296995;

  private View view2131296787;

  private View view2131296784;

  private View view2131296841;

  private View view2131296770;

  /**
   * A missing or wrongly typed view makes Butterknife's Utils throw, and the quoted field or
   * method description appears in the message.
   */
  @UiThread
  public CustomerStatistics_Fragment_ViewBinding(final CustomerStatistics_Fragment target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // The view is looked up untyped first because it needs both a typed fragment field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_today_userstatistics, "field 'tv_today' and method 'selectFilterDays'");
    target.tv_today = Utils.castView(view, R.id.tv_today_userstatistics, "field 'tv_today'", TextView.class);
    view2131296995 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. The clicked view is
    // passed on so selectFilterDays can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7days_userstatistics, "field 'tv_7days' and method 'selectFilterDays'");
    target.tv_7days = Utils.castView(view, R.id.tv_7days_userstatistics, "field 'tv_7days'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30days_userstatistics, "field 'tv_30days' and method 'selectFilterDays'");
    target.tv_30days = Utils.castView(view, R.id.tv_30days_userstatistics, "field 'tv_30days'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_userstatistics, "field 'tv_custom' and method 'selectFilterDays'");
    target.tv_custom = Utils.castView(view, R.id.tv_custom_userstatistics, "field 'tv_custom'", TextView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    // These display-only views get no listener, so no private reference is kept for them.
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range_userstatist, "field 'tv_range'", TextView.class);
    target.tv_totalUser = Utils.findRequiredViewAsType(source, R.id.tv_totaluser_userstatistics, "field 'tv_totalUser'", TextView.class);
    target.tv_newUser = Utils.findRequiredViewAsType(source, R.id.tv_newuser_userstatistics, "field 'tv_newUser'", TextView.class);
    target.tv_oldUser = Utils.findRequiredViewAsType(source, R.id.tv_olduser_userstatistics, "field 'tv_oldUser'", TextView.class);
    target.tv_preTotalUser = Utils.findRequiredViewAsType(source, R.id.tv_pretotaluser_userstatistics, "field 'tv_preTotalUser'", TextView.class);
    target.tv_preNewUser = Utils.findRequiredViewAsType(source, R.id.tv_prenewuser_userstatistics, "field 'tv_preNewUser'", TextView.class);
    target.tv_preOldUser = Utils.findRequiredViewAsType(source, R.id.tv_preolduser_userstatistics, "field 'tv_preOldUser'", TextView.class);
    // The back button gets only a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.top_btn_back, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerStatistics_Fragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_today = null;
    target.tv_7days = null;
    target.tv_30days = null;
    target.tv_custom = null;
    target.tv_range = null;
    target.tv_totalUser = null;
    target.tv_newUser = null;
    target.tv_oldUser = null;
    target.tv_preTotalUser = null;
    target.tv_preNewUser = null;
    target.tv_preOldUser = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners after unbinding.
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
