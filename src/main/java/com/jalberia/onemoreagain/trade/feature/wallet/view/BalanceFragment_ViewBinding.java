/*
 * Links BalanceFragment's annotated fields to views found under a root view and routes four clicks
 * to its handler methods. The constructor must run once per view hierarchy, and unbind undoes it
 * exactly once.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  /**
   * The view2131296771, view2131296770, view2131297005 and view2131296362 fields keep each clicked
   * view so unbind can detach its listener.
   */
  private View view2131296771;

  private View view2131296770;

  private View view2131297005;

  private View view2131296362;

  @UiThread
  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the quoted field description if the layout lacks that view
    // or its type differs.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the top_right field and its logOnClick listener.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'top_right' and method 'logOnClick'");
    target.top_right = Utils.castView(view, R.id.top_right, "field 'top_right'", TextView.class);
    view2131296771 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not push the log
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOnClick();
      }
    });
    target.tv_canWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.tv_canbalance_balancefragment, "field 'tv_canWithdrawBalance'", TextView.class);
    target.tv_waitBalance = Utils.findRequiredViewAsType(source, R.id.tv_waitbalance_balancefragment, "field 'tv_waitBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_left, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawaccountsetting_balacne, "method 'withdrawAccountSetting'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawAccountSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawapply_balance, "method 'withdrawApply'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceFragment target = this.target;
    // A null target means unbind already ran; calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;
    target.top_right = null;
    target.tv_canWithdrawBalance = null;
    target.tv_waitBalance = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
