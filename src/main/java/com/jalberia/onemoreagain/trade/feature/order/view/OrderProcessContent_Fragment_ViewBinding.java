/*
 * Connects OrderProcessContent_Fragment to its view pager, common tab layout, auto-order switch
 * and print image. Each page selection passes its index to onPageChange. Each switch toggle passes
 * the checked state to autoOrder, and clicks on the print image call printConnect through a
 * debouncing listener. Every view that gets a listener is also kept in a private field. This lets
 * unbind first null the fragment's fields and then remove exactly the listeners added here.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalberia.onemoreagain.trade.R;

public class OrderProcessContent_Fragment_ViewBinding implements Unbinder {
  private OrderProcessContent_Fragment target;

  private View viewViewpager;

  /**
   * The listener object is kept because ViewPager can hold several listeners, and removing one
   * requires the same instance that was added in the constructor.
   */
  private ViewPager.OnPageChangeListener viewViewpagerOnPageChangeListener;

  private View viewSwAutoorder;

  private View viewImgPrint;

  @UiThread
  public OrderProcessContent_Fragment_ViewBinding(final OrderProcessContent_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    viewViewpager = view;
    viewViewpagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }

      // Only page selection is passed on; scroll progress and scroll state changes are ignored.
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewViewpagerOnPageChangeListener);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout_orderprocess, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_autoorder_orderprocess, "field 'sw_autoorder_orderprocess' and method 'autoOrder'");
    target.sw_autoorder_orderprocess = Utils.castView(view, R.id.sw_autoorder_orderprocess, "field 'sw_autoorder_orderprocess'", SwitchCompat.class);
    viewSwAutoorder = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.autoOrder(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_print_orderprocess, "field 'img_print' and method 'printConnect'");
    target.img_print = Utils.castView(view, R.id.img_print_orderprocess, "field 'img_print'", ImageView.class);
    viewImgPrint = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the main thread's next
    // frame, so a quick double tap calls printConnect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printConnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessContent_Fragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.sw_autoorder_orderprocess = null;
    target.img_print = null;

    ((ViewPager) viewViewpager).removeOnPageChangeListener(viewViewpagerOnPageChangeListener);
    viewViewpagerOnPageChangeListener = null;
    viewViewpager = null;
    ((CompoundButton) viewSwAutoorder).setOnCheckedChangeListener(null);
    viewSwAutoorder = null;
    viewImgPrint.setOnClickListener(null);
    viewImgPrint = null;
  }
}
