/*
 * Connects DeliveryManager_Fragment's annotated fields and click methods to views found under a
 * given root view, and undoes that in unbind. The constructor looks up each id, assigns the
 * fragment's view fields, and installs debouncing click listeners that call selectGroup,
 * selectKind and submit. The three clicked views are kept so that unbind can detach their
 * listeners after the fragment's fields are nulled.
 */
package com.jalberia.onemoreagain.trade.feature.delivery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class DeliveryManager_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private DeliveryManager_Fragment target;

  private View selectGroupView;
  private View selectKindView;
  private View submitView;

  @UiThread
  public DeliveryManager_Fragment_ViewBinding(final DeliveryManager_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view has another type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind_deliverymanager, "field 'tv_kind'", TextView.class);
    target.tv_groupName = Utils.findRequiredViewAsType(source, R.id.tv_groupname_deliverymanager, "field 'tv_groupName'", TextView.class);
    target.tv_startingCourse = Utils.findRequiredViewAsType(source, R.id.tv_startingcourse_deliverymanager, "field 'tv_startingCourse'", TextView.class);
    target.tv_startingPrice = Utils.findRequiredViewAsType(source, R.id.tv_startingprice_deliverymanager, "field 'tv_startingPrice'", TextView.class);
    target.tv_priceMarkup = Utils.findRequiredViewAsType(source, R.id.tv_pricemarkup_deliverymanager, "field 'tv_priceMarkup'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate_deliverymanager, "field 'tv_rate'", TextView.class);
    // rl_group is both a field and a click target, so it is looked up once, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_group_deliverymanager, "field 'rl_group' and method 'selectGroup'");
    target.rl_group = Utils.castView(view, R.id.rl_group_deliverymanager, "field 'rl_group'", RelativeLayout.class);
    selectGroupView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kind_deliverymanager, "method 'selectKind'");
    selectKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectKind();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_deliverymaneger, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    // A second unbind throws IllegalStateException.
    DeliveryManager_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_kind = null;
    target.tv_groupName = null;
    target.tv_startingCourse = null;
    target.tv_startingPrice = null;
    target.tv_priceMarkup = null;
    target.tv_rate = null;
    target.rl_group = null;

    // Removing each listener drops its captured reference to the fragment, so these views no
    // longer keep the fragment reachable.
    selectGroupView.setOnClickListener(null);
    selectGroupView = null;
    selectKindView.setOnClickListener(null);
    selectKindView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
