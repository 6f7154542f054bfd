/*
 * Connects OrderManagerContent_Fragment's fields to views inside a root view and later disconnects
 * them. The constructor finds the view pager, the sliding tab layout and the auto-notice switch,
 * and stores them in the fragment. Each time the switch's checked state changes, the new state is
 * passed to autoNotice. unbind clears those fields and removes the switch listener, and it may run
 * only once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalberia.onemoreagain.trade.R;

public class OrderManagerContent_Fragment_ViewBinding implements Unbinder {
  private OrderManagerContent_Fragment target;

  private View viewSwAutonotice;

  @UiThread
  public OrderManagerContent_Fragment_ViewBinding(final OrderManagerContent_Fragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout_ordermanager, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_autonotice_ordermanager, "field 'sw_autoNotice' and method 'autoNotice'");
    target.sw_autoNotice = Utils.castView(view, R.id.sw_autonotice_ordermanager, "field 'sw_autoNotice'", SwitchCompat.class);
    // The switch is kept here as well, so unbind can still remove its listener after the
    // fragment's own field has been set to null.
    viewSwAutonotice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.autoNotice(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerContent_Fragment target = this.target;
    // Because target is set to null before anything else, a second unbind call fails at once
    // instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.sw_autoNotice = null;

    ((CompoundButton) viewSwAutonotice).setOnCheckedChangeListener(null);
    viewSwAutonotice = null;
  }
}
