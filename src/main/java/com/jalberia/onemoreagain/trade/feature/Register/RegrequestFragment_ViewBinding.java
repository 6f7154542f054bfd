/*
 * Connects clicks on the reg_begin view to RegrequestFragment.onclick through a debouncing
 * listener, and unbind removes that listener. No fields of the fragment are assigned; the clicked
 * view is kept only so unbind can reach it.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class RegrequestFragment_ViewBinding implements Unbinder {
  private RegrequestFragment target;

  private View view2131296762;

  @UiThread
  public RegrequestFragment_ViewBinding(final RegrequestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reg_begin, "method 'onclick'");
    view2131296762 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not start the step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
