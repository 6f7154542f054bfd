/*
 * Binds a WithdrawApplyFragment's views and its submit handler from a given root view, then undoes
 * that binding on unbind. The constructor fills four fields on the target and attaches a click
 * listener to the submit button. unbind clears those same fields and the listener, and it may run
 * only once.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class WithdrawApplyFragment_ViewBinding implements Unbinder {
  private WithdrawApplyFragment target;

  private View view2131296360;

  @UiThread
  public WithdrawApplyFragment_ViewBinding(final WithdrawApplyFragment target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account_withdrawapply, "field 'tv_account'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount_withdrawapply, "field 'et_amount'", EditText.class);
    target.tv_canbalance = Utils.findRequiredViewAsType(source, R.id.tv_canbalance_withdrawapply, "field 'tv_canbalance'", TextView.class);
    // The button is kept in a field so that unbind can remove its listener later.
    view2131296360 = Utils.findRequiredView(source, R.id.btn_submit_withdrawapply, "method 'submit'");
    // The debouncing listener filters out rapid repeated clicks before forwarding a click to
    // submit().
    view2131296360.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawApplyFragment target = this.target;
    // The first unbind sets target to null, so a second unbind fails here instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_account = null;
    target.et_amount = null;
    target.tv_canbalance = null;

    // Removing the listener drops its reference to target, so the button can no longer call
    // submit() on the released fragment.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
