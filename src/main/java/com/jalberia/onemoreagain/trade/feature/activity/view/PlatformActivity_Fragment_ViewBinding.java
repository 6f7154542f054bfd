/*
 * Assigns PlatformActivity_Fragment's refresh layout and recycler view from the source view and
 * nulls them again in unbind. It sets no listeners, so it keeps no view reference.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class PlatformActivity_Fragment_ViewBinding implements Unbinder {
  private PlatformActivity_Fragment target;

  @UiThread
  public PlatformActivity_Fragment_ViewBinding(PlatformActivity_Fragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformActivity_Fragment target = this.target;
    // The null check rejects a second unbind. The local copy allows clearing after this.target is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
