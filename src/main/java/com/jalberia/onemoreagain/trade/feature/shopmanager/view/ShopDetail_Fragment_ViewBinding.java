/*
 * Connects ShopDetail_Fragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the fragment's matching field, then attaches click listeners that call
 * the fragment's handler methods. Each clicked view is also kept in a field here so that unbind
 * can detach its listener later. unbind clears the fragment's view fields and listeners and can
 * succeed only once, since it nulls target and throws on a second call.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ShopDetail_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShopDetail_Fragment target;

  /**
   * This field and the ones below each hold a view that received a click listener, so unbind can
   * remove that listener without searching the layout again.
   */
  private View view2131296770;

  private View view2131296651;

  private View view2131296668;

  private View view2131296664;

  private View view2131296647;

  private View view2131296652;

  private View view2131296671;

  private View view2131296898;

  private View view2131296673;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public ShopDetail_Fragment_ViewBinding(final ShopDetail_Fragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field for the error that findRequiredViewAsType raises when
    // the id is missing from the layout or the view has another type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname_shopdetail, "field 'tv_shopname'", TextView.class);
    target.tv_shopaddress = Utils.findRequiredViewAsType(source, R.id.tv_shopaddress_shopdetail, "field 'tv_shopaddress'", TextView.class);
    target.tv_merchantId = Utils.findRequiredViewAsType(source, R.id.tv_merchantid_shopdetail, "field 'tv_merchantId'", TextView.class);
    target.img_avater = Utils.findRequiredViewAsType(source, R.id.img_avater_shopdetail, "field 'img_avater'", ImageView.class);
    target.tv_businesstime = Utils.findRequiredViewAsType(source, R.id.tv_businesstime_shopdetail, "field 'tv_businesstime'", TextView.class);
    target.tv_orderphone = Utils.findRequiredViewAsType(source, R.id.tv_orderingphone_shopdetail, "field 'tv_orderphone'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice_shopdetail, "field 'tv_notice'", TextView.class);
    target.tv_developer = Utils.findRequiredViewAsType(source, R.id.tv_developer_shopdetail, "field 'tv_developer'", TextView.class);
    target.tv_preorder = Utils.findRequiredViewAsType(source, R.id.tv_preorder_shopdetail, "field 'tv_preorder'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify_shopdetail, "field 'tv_classify'", TextView.class);
    target.tv_businessLicense = Utils.findRequiredViewAsType(source, R.id.tv_businesslicense_shopdetail, "field 'tv_businessLicense'", TextView.class);
    target.tv_foodLicense = Utils.findRequiredViewAsType(source, R.id.tv_foodlicense_shopdetail, "field 'tv_foodLicense'", TextView.class);
    target.tv_idcardLicense = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shopdetail, "field 'tv_idcardLicense'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // was just accepted, so a quick double tap calls backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_businesslicense_shopdetail, "method 'businessLicense'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idcardlicense_shopdetail, "method 'idcardLicense'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcardLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_foodlicense_shopdetail, "method 'foodLicense'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foodLicense();
      }
    });
    // This row starts the permission check and then the image picker through selectAvater.
    view = Utils.findRequiredView(source, R.id.rl_avater_shopdetail, "method 'selectAvater'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvater();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_businesstime_shopdetail, "method 'businessHourOnClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessHourOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orderingphone_shopdetail, "method 'setOrderPhone'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOrderPhone();
      }
    });
    // The notice handler is attached to the row view tv_notice_relativiel, not to the
    // tv_notice_shopdetail text view bound above.
    view = Utils.findRequiredView(source, R.id.tv_notice_relativiel, "method 'noticeOnClick'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preorder_shopdetail, "method 'preOrder'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetail_Fragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is gone; any use
    // of them after this point finds null.
    target.top_title = null;
    target.tv_shopname = null;
    target.tv_shopaddress = null;
    target.tv_merchantId = null;
    target.img_avater = null;
    target.tv_businesstime = null;
    target.tv_orderphone = null;
    target.tv_notice = null;
    target.tv_developer = null;
    target.tv_preorder = null;
    target.tv_classify = null;
    target.tv_businessLicense = null;
    target.tv_foodLicense = null;
    target.tv_idcardLicense = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, because the listener's
    // closure holds the fragment and would keep it reachable from the view.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
