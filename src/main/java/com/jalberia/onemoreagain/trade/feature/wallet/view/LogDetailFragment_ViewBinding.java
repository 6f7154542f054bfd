/*
 * Connects LogDetailFragment's nine annotated view fields to the inflated layout by id and sends
 * clicks on the back view to backOnClick. unbind clears every field and the listener, and it can
 * run once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class LogDetailFragment_ViewBinding implements Unbinder {
  private LogDetailFragment target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131296770;

  @UiThread
  public LogDetailFragment_ViewBinding(final LogDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the field when the id is missing or the view has another
    // type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money_logdetail, "field 'tv_money'", TextView.class);
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind_logdetail, "field 'tv_kind'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance_logdetail, "field 'tv_balance'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn_logdetail, "field 'tv_sn'", TextView.class);
    // The field tv_applydate is bound from the id tv_appledate_logdetail. Both names must stay in
    // step with the annotation in LogDetailFragment and with the layout.
    target.tv_applydate = Utils.findRequiredViewAsType(source, R.id.tv_appledate_logdetail, "field 'tv_applydate'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_logdetail, "field 'tv_status'", TextView.class);
    target.tv_withdrawstatus = Utils.findRequiredViewAsType(source, R.id.tv_withdrawstatus_logdetail, "field 'tv_withdrawstatus'", TextView.class);
    // The withdrawal-status row must be a RelativeLayout in the layout, or this typed lookup
    // fails.
    target.rl_withdrawstatus = Utils.findRequiredViewAsType(source, R.id.rl_withdrawstatus_logdetail, "field 'rl_withdrawstatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    // Repeated taps before the first click is handled are dropped, so back is sent once.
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
    LogDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_money = null;
    target.tv_kind = null;
    target.tv_balance = null;
    target.tv_sn = null;
    target.tv_applydate = null;
    target.tv_status = null;
    target.tv_withdrawstatus = null;
    target.rl_withdrawstatus = null;

    // Detaches the listener so the back view no longer holds a reference to the fragment.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
