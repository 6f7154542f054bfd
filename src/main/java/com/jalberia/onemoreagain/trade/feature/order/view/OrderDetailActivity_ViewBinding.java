/*
 * Binds the order detail activity's view fields and click handlers to the views in a layout, and
 * undoes that binding in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor looks up each required id, casts the view to the expected
 * widget type and stores it on the target. It also attaches debounced click listeners that forward
 * to the target's handler methods. Views that carry listeners are kept here so that unbind can
 * detach them. Call unbind once, after construction; a second call throws.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind. A null value marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Every view with a click listener is kept in its own field, including back, contact, print and
   * location, which have no field on the target. This lets unbind reach each of them.
   */
  private View btnCancelView;

  private View btnRightView;

  private View btnLeftView;

  private View btnNoticeView;

  private View backView;

  private View phoneView;

  private View printView;

  private View locationView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not the given class. The
    // quoted text names the field in that error.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_orderlist_item, "field 'tv_status'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_name_orderlist_item, "field 'tv_receiverName'", TextView.class);
    target.tv_receiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_orderlist_item, "field 'tv_receiverAddress'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark_orderlist_item, "field 'tv_remark'", TextView.class);
    target.tv_takeSeq = Utils.findRequiredViewAsType(source, R.id.tv_no_orderlist_item, "field 'tv_takeSeq'", TextView.class);
    target.tv_historyCount = Utils.findRequiredViewAsType(source, R.id.tv_historycount_orderprocess_item, "field 'tv_historyCount'", TextView.class);
    target.tv_payMoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney_orderlist_item, "field 'tv_payMoney'", TextView.class);
    target.ll_others = Utils.findRequiredViewAsType(source, R.id.ll_others_orderprocess_item, "field 'll_others'", LinearLayout.class);
    // The view is fetched once and then used both for the typed field (through castView) and for
    // the listener, so each id is looked up only once.
    view = Utils.findRequiredView(source, R.id.btn_cancel_orderlist_item, "field 'btn_cancel' and method 'cancelOnClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel_orderlist_item, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores a click that arrives straight after another handled click,
    // so rapid double taps do not run cancelOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_orderlist_item, "field 'btn_next' and method 'btnOnClick'");
    target.btn_next = Utils.castView(view, R.id.btn_right_orderlist_item, "field 'btn_next'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The right and left buttons share btnOnClick. The clicked view p0 is passed so the
        // handler can tell which button was pressed.
        target.btnOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_orderlist_item, "field 'btn_left' and method 'btnOnClick'");
    target.btn_left = Utils.castView(view, R.id.btn_left_orderlist_item, "field 'btn_left'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice_orderlist_item, "field 'btn_notice' and method 'noticeOnClick'");
    target.btn_notice = Utils.castView(view, R.id.btn_notice_orderlist_item, "field 'btn_notice'", Button.class);
    btnNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeOnClick();
      }
    });
    target.ll_commodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity_orderlist_item, "field 'll_commodity'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice_orderlist_item, "field 'll_notice'", LinearLayout.class);
    target.rl_delivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery_orderlist_item, "field 'rl_delivery'", RelativeLayout.class);
    target.ll_orderNum = Utils.findRequiredViewAsType(source, R.id.ll_ordernum_orderlist_item, "field 'll_orderNum'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_orderlist_item, "field 'll_bottom'", LinearLayout.class);
    target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_orderlist_item, "field 'tv_orderTime'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum_orderlist_item, "field 'tv_orderNum'", TextView.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery_orderlist_item, "field 'tv_delivery'", TextView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // Back, contact, print and location only get click handlers. The target has no field for them,
    // so only the local view reference is stored.
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'phoneOnClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print, "method 'printOnClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'locationOnClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so that its view fields can still be
    // nulled below.
    OrderDetailActivity target = this.target;
    // Guards against a second unbind. Everything after this line assumes the fields were set by
    // the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views it no longer uses.
    target.tv_status = null;
    target.tv_receiverName = null;
    target.tv_receiverAddress = null;
    target.tv_remark = null;
    target.tv_takeSeq = null;
    target.tv_historyCount = null;
    target.tv_payMoney = null;
    target.ll_others = null;
    target.btn_cancel = null;
    target.btn_next = null;
    target.btn_left = null;
    target.btn_notice = null;
    target.ll_commodity = null;
    target.ll_notice = null;
    target.rl_delivery = null;
    target.ll_orderNum = null;
    target.ll_bottom = null;
    target.tv_orderTime = null;
    target.tv_orderNum = null;
    target.tv_delivery = null;
    target.top_title = null;

    // Each listener captures the target, so removing it breaks the link from the view back to the
    // activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnNoticeView.setOnClickListener(null);
    btnNoticeView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    printView.setOnClickListener(null);
    printView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
