/*
 * Fills NotificationCenter_Fragment's title, swipe layout and RecyclerView fields from the
 * inflated layout and clears them on unbind, matching its @BindView fields.
 */
package com.jalberia.onemoreagain.trade.feature.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class NotificationCenter_Fragment_ViewBinding implements Unbinder {
  private NotificationCenter_Fragment target;

  @UiThread
  public NotificationCenter_Fragment_ViewBinding(NotificationCenter_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted string
    // names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenter_Fragment target = this.target;
    // Copying target to a local and clearing the field first makes a repeated unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
