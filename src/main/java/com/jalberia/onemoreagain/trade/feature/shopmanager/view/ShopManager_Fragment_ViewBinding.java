/*
 * Connects ShopManager_Fragment's annotated fields and click methods to views in its inflated
 * layout, then undoes that in unbind. The constructor looks up each required view, assigns it to
 * the fragment's package-private field and, for clickable ones, installs a
 * DebouncingOnClickListener that calls the matching fragment method. Every view that gets a
 * listener is also kept in one of this class's own view fields, so unbind can detach those
 * listeners after clearing the fragment's references.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ShopManager_Fragment_ViewBinding implements Unbinder {
  private ShopManager_Fragment target;

  /**
   * Each of these six fields holds a clicked view only so unbind can remove its listener; none is
   * read elsewhere.
   */
  private View view2131296468;

  private View view2131296495;

  private View view2131296533;

  private View view2131296491;

  private View view2131296480;

  private View view2131296510;

  @UiThread
  public ShopManager_Fragment_ViewBinding(final ShopManager_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or of
    // the wrong type, so a layout change surfaces at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Looked up once and used both as a field value and as a click source, hence the separate find
    // and cast steps.
    view = Utils.findRequiredView(source, R.id.img_avater_shopmanager, "field 'img_avater' and method 'avaterOnClick'");
    target.img_avater = Utils.castView(view, R.id.img_avater_shopmanager, "field 'img_avater'", ImageView.class);
    view2131296468 = view;
    // The debouncing listener suppresses a second click arriving right after the first, so a quick
    // double tap does not call avaterOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avaterOnClick();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_shopmanager, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_shopopen_shopmanager, "field 'img_shopOpen' and method 'setShopOpen'");
    target.img_shopOpen = Utils.castView(view, R.id.img_shopopen_shopmanager, "field 'img_shopOpen'", ImageView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopOpen();
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance_shopmanager, "field 'tv_balance'", TextView.class);
    target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover_shopmanager, "field 'tv_turnover'", TextView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum_shopmanager, "field 'tv_ordernum'", TextView.class);
    // This container is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_turnover_shopmanager, "method 'turnOverOnClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOverOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_print_shopmanager, "method 'printOnClick'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notificationcenter, "method 'notificationCenter'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_shopmanager, "method 'balanceOnClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManager_Fragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.top_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.img_avater = null;
    target.tv_name = null;
    target.img_shopOpen = null;
    target.tv_balance = null;
    target.tv_turnover = null;
    target.tv_ordernum = null;

    // Detaching listeners stops clicks on views that may outlive the binding from calling into the
    // fragment.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
