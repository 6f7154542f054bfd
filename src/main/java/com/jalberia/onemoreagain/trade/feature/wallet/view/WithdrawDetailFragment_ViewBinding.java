/*
 * Wires the back button in a view tree to WithdrawDetailFragment.backOnClick and removes that
 * wiring on unbind. Because no target fields are set, unbind only detaches the listener and drops
 * the held button. A repeated unbind throws.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public final class WithdrawDetailFragment_ViewBinding implements Unbinder {
  private WithdrawDetailFragment target;

  private View view2131296770;

  @UiThread
  public WithdrawDetailFragment_ViewBinding(final WithdrawDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener ends its hold on target, so later back clicks reach nothing.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
