/*
 * Connects BillByDay_Fragment's five view fields to the views found by id in the inflated layout,
 * and clears them again on unbind. The constructor looks up each id inside source and checks its
 * type. unbind nulls the same fields so the fragment stops holding views, and it may run only once
 * per binding.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BillByDay_Fragment_ViewBinding implements Unbinder {
  private BillByDay_Fragment target;

  @UiThread
  public BillByDay_Fragment_ViewBinding(BillByDay_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or has another type; the
    // description string names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.textView, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount_billbyday, "field 'tv_amount'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable_billbyday, "field 'tv_lable'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count_billbyday, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillByDay_Fragment target = this.target;
    // target is set to null below, so a second unbind call reaches this check and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;
    target.tv_amount = null;
    target.tv_lable = null;
    target.tv_count = null;
  }
}
