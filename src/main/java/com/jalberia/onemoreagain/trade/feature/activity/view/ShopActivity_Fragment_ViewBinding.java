/*
 * Fills ShopActivity_Fragment's title, refresh layout and recycler view fields from the source
 * view, and routes clicks on top_right to addActivity through a debouncing listener. unbind nulls
 * those fields and removes the listener. view2131296861 is kept only so unbind can reach the
 * clicked view.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ShopActivity_Fragment_ViewBinding implements Unbinder {
  private ShopActivity_Fragment target;

  private View view2131296861;

  @UiThread
  public ShopActivity_Fragment_ViewBinding(final ShopActivity_Fragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing or of another type, so the layout must contain all
    // four ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "method 'addActivity'");
    view2131296861 = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap opens the create
    // menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity_Fragment target = this.target;
    // A second unbind throws. The local copy lets the fields be cleared after this.target is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
