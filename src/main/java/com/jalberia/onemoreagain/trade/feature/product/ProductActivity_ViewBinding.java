/*
 * Connects ProductActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id, assigns the view fields, and installs debouncing click
 * listeners that call sortOnClick, addOnClick and backOnClick. The views that received listeners
 * are kept in fields so unbind can later detach those listeners and release every reference.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and checked so that a second unbind fails fast.
   */
  private ProductActivity target;

  private View view2131296349;

  private View view2131296330;

  private View view2131296770;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so the layout must contain
    // all these ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.tv_return_top_title, "field 'top_title'", TextView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left_productlist, "field 'rv_left'", RecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right_productlist, "field 'rv_right'", RecyclerView.class);
    // The sort button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_sort_productlist, "field 'btn_sort' and method 'sortOnClick'");
    target.btn_sort = Utils.castView(view, R.id.btn_sort_productlist, "field 'btn_sort'", Button.class);
    view2131296349 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_productlist, "method 'addOnClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_top, "method 'backOnClick'");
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
    ProductActivity target = this.target;
    // Unbinding twice throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.rv_left = null;
    target.rv_right = null;
    target.btn_sort = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
