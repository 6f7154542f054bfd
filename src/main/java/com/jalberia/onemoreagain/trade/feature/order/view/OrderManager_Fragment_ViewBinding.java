/*
 * Connects OrderManager_Fragment's single RecyclerView field to a view in a root view and clears
 * it on unbind. A second unbind throws IllegalStateException, because the first call sets target
 * to null.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class OrderManager_Fragment_ViewBinding implements Unbinder {
  private OrderManager_Fragment target;

  @UiThread
  public OrderManager_Fragment_ViewBinding(OrderManager_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManager_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
