/*
 * Connects BusinessHourFragment's annotated fields and handlers to the views in its layout. The
 * constructor looks up each required view and assigns the four fields. It then attaches listeners
 * that forward switch changes and the submit and add clicks to the fragment. unbind reverses this
 * by nulling the fields and removing the listeners, and it may run only once.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BusinessHourFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BusinessHourFragment target;

  /**
   * These view fields keep the views that received listeners, so unbind can detach them without
   * looking them up again.
   */
  private View view2131296743;

  private View view2131296980;

  private View view2131296794;

  @UiThread
  public BusinessHourFragment_ViewBinding(final BusinessHourFragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content_businesshour, "field 'll_content'", LinearLayout.class);
    // The description string names the field and method that need this view and is used in the
    // error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.sw_businesshour, "field 'sw_businesshour' and method 'is24HourCheckedChanged'");
    target.sw_businesshour = Utils.castView(view, R.id.sw_businesshour, "field 'sw_businesshour'", SwitchCompat.class);
    view2131296743 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.is24HourCheckedChanged(p1);
      }
    });
    target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom_businesshour, "field 'll_custom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_businesshour, "method 'submit'");
    view2131296980 = view;
    // A debouncing listener is used so that rapid repeated taps on submit are dropped instead of
    // each starting a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_businesshour, "method 'addBusinessHour'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBusinessHour();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessHourFragment target = this.target;
    // Fails at once on a second call instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.ll_content = null;
    target.sw_businesshour = null;
    target.ll_custom = null;

    ((CompoundButton) view2131296743).setOnCheckedChangeListener(null);
    view2131296743 = null;
    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable after unbind.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
