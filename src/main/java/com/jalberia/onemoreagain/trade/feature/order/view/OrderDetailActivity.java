/*
 * Shows the full details of one order and lets the merchant act on it. initData reads the order id
 * from the launching Intent and asks OrderPresenter for the detail. getOrderDetailSuccess stores
 * the result in bean and calls loadDate, which rebuilds the status text, buttons and item rows.
 * Every click handler that needs order data returns early until bean is set. Each successful
 * action shows a toast and re-requests the detail, so the screen redraws for the order's new
 * status.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpActivity;
import com.jalberia.onemoreagain.trade.feature.map.MapActivity;
import com.jalberia.onemoreagain.trade.feature.order.OrderContract;
import com.jalberia.onemoreagain.trade.feature.order.OrderPresenter;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.util.PrintUtil;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class OrderDetailActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.tv_name_orderlist_item)
    TextView tv_receiverName;

    @BindView(R.id.tv_address_orderlist_item)
    TextView tv_receiverAddress;

    @BindView(R.id.tv_remark_orderlist_item)
    TextView tv_remark;

    @BindView(R.id.tv_no_orderlist_item)
    TextView tv_takeSeq;

    @BindView(R.id.tv_status_orderlist_item)
    TextView tv_status;

    @BindView(R.id.tv_ordernum_orderlist_item)
    TextView tv_orderNum;

    @BindView(R.id.tv_historycount_orderprocess_item)
    TextView tv_historyCount;

    @BindView(R.id.tv_paymoney_orderlist_item)
    TextView tv_payMoney;

    @BindView(R.id.tv_delivery_orderlist_item)
    TextView tv_delivery;

    @BindView(R.id.tv_ordertime_orderlist_item)
    TextView tv_orderTime;

    @BindView(R.id.btn_cancel_orderlist_item)
    Button btn_cancel;

    @BindView(R.id.btn_notice_orderlist_item)
    Button btn_notice;

    @BindView(R.id.btn_left_orderlist_item)
    Button btn_left;

    @BindView(R.id.btn_right_orderlist_item)
    Button btn_next;

    @BindView(R.id.ll_ordernum_orderlist_item)
    LinearLayout ll_orderNum;

    @BindView(R.id.ll_bottom_orderlist_item)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_commodity_orderlist_item)
    LinearLayout ll_commodity;

    @BindView(R.id.ll_others_orderprocess_item)
    LinearLayout ll_others;

    @BindView(R.id.ll_notice_orderlist_item)
    LinearLayout ll_notice;

    @BindView(R.id.rl_delivery_orderlist_item)
    RelativeLayout rl_delivery;

    /**
     * Holds the last detail from getOrderDetailSuccess; it stays null until the first response
     * arrives, and the click handlers check it before use.
     */
    private OrderModel.DataBean bean;
    /**
     * Created on the first showLoading call and reused after that, so repeated loads never stack
     * dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept apart from bean so that refreshes after an action can use the id even though bean is
     * replaced on each reload.
     */
    private long orderId;

    /**
     * The "orderId" extra key must match the key initData reads back; a mismatch makes initData
     * fall back to 0.
     */
    public static void startActivity(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_orderdetail;
    }

    @Override
    protected void initView() {
        top_title.setText("订单详情");
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and the request then goes out with the id "0".
        orderId = getIntent().getLongExtra("orderId", 0);
        mvpPresenter.getOrderDetail(MyApplication.getInstance().getToken(), String.valueOf(orderId));
    }

    @OnClick(R.id.back)
    protected void backOnClick() {
        onBackPressed();
    }

    @OnClick(R.id.rl_contact)
    protected void phoneOnClick() {
        if (bean == null) {/*详情还没请求好*/
            return;
        }
        // ACTION_DIAL only fills in the dialer with the receiver's number; the user still has to
        // press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + bean.getReceiveMobilePhone());
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.rl_print)
    protected void printOnClick() {
        // With no Bluetooth socket yet, this opens the printer connection screen even if the
        // detail has not loaded. Printing happens only when a socket exists and bean is present.
        if (MyApplication.getInstance().getBluetoothSocket() == null) {
            BlueToothPrintActivity.startActivity(this);
        } else if (bean != null) {
            PrintUtil.printOrder(MyApplication.getInstance().getBluetoothSocket(), bean);
        }
    }

    @OnClick({R.id.btn_left_orderlist_item, R.id.btn_right_orderlist_item})
    protected void btnOnClick(View view) {
        if (bean == null) {/*详情还没请求好*/
            return;
        }
        switch (view.getId()) {
            case R.id.btn_left_orderlist_item:
                // Shown for the left button, which loadDate makes visible only for UnPay, Ordered
                // and AwaitReturn. The third input argument lets the user submit an empty reason.
                new MaterialDialog.Builder(this).title("提示")
                        .input("请输入您拒绝的原因", null, true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // The status is read when the reason is submitted, not when the
                                // button was tapped. For UnPay or Ordered the order is cancelled
                                // with the reason; for AwaitReturn the refund is refused. Any
                                // other status sends nothing.
                                if (bean.getStatus() == Constant.UnPay || bean.getStatus() == Constant.Ordered) {
                                    //取消订单
                                    mvpPresenter.cancelReceive(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()), input.toString(), 0);
                                } else if (bean.getStatus() == Constant.AwaitReturn) {
                                    //拒绝退款
                                    mvpPresenter.refuseReturn(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()), input.toString());
                                }
                            }
                        }).show();
                break;
            case R.id.btn_right_orderlist_item:
                // A remind status of 1 takes priority over the order status. For example, an
                // Ordered order with remindStatus 1 sends a reminder request and is not accepted.
                if (bean.getRemindStatus() == 1) {
                    mvpPresenter.orderHandRemind(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()));
                } else {
                    // Ordered accepts the order and AwaitReturn approves the refund. UnPay matches
                    // neither branch, and loadDate disables the button in that state anyway.
                    if (bean.getStatus() == Constant.Ordered) {
                        //接单
                        mvpPresenter.orderReceive(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()));
                    } else if (bean.getStatus() == Constant.AwaitReturn) {
                        //同意退款
                        mvpPresenter.orderPassReturn(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()), 0);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.rl_location)
    protected void locationOnClick() {
        // Both receiver coordinates must be non-empty before the map opens. They are parsed with
        // Double.parseDouble, so they must be numeric strings, as must the user model's own
        // latitude and longitude.
        if (bean == null || TextUtils.isEmpty(bean.getReceiveLatitude()) || TextUtils.isEmpty(bean.getReceiveLongitude())) {/*详情还没请求好，或没有收货坐标*/
            return;
        }
        // Passes the user's position as the start, then the receiver's position, the receiver
        // address and the shop address.
        MapActivity.startActivity(this, Double.parseDouble(MyApplication.getInstance().getUserModel().getLatitude()),
                Double.parseDouble(MyApplication.getInstance().getUserModel().getLongitude()), Double.parseDouble(
                        bean.getReceiveLatitude()), Double.parseDouble(bean.getReceiveLongitude()), bean.getReceiveAddress(),
                bean.getShopAddress());
    }

    @OnClick(R.id.btn_cancel_orderlist_item)
    protected void cancelOnClick() {
        if (bean == null) {/*详情还没请求好*/
            return;
        }
        // Offers a choice of cancel reasons instead of free text. The chosen reason goes to the
        // same cancelReceive call the left button uses, with the same trailing 0.
        CancelOrderDialog fragment = CancelOrderDialog.newInstance();
        fragment.setInputCallBack(new CancelOrderDialog.InputCallBack() {
            @Override
            public void onCancelReasonSelected(String result) {
                mvpPresenter.cancelReceive(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()), result, 0);
            }
        });
        // The simple class name serves as the fragment tag.
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    @OnClick(R.id.btn_notice_orderlist_item)
    protected void noticeOnClick() {
        if (bean == null) {/*详情还没请求好*/
            return;
        }
        // Sends the pickup notice. The notice button is shown only for WaitForDistribution orders.
        mvpPresenter.deliveryNotice(MyApplication.getInstance().getToken(), String.valueOf(bean.getOrderId()));
    }

    /**
     * Writes a full detail onto the screen and can run again on every refresh. Each visibility is
     * set explicitly so that values from an earlier status do not carry over.
     */
    protected void loadDate(OrderModel.DataBean item) {
        tv_status.setText(item.getStatusLabel());
        tv_receiverName.setText(item.getReceiveName());
        tv_receiverAddress.setText(item.getReceiveAddress());
        tv_remark.setText(item.getRemark());
        tv_takeSeq.setText(item.getTakeSeqNumber() + "");
        tv_historyCount.setText(String.format(getString(R.string.ordernum), item.getOrderNumber()));
        // Both buttons are hidden first and then shown by the status checks below. Without this
        // reset, a button shown for an old status would stay after the order moves on.
        btn_cancel.setVisibility(View.GONE);
        btn_notice.setVisibility(View.GONE);

        // UnPay shows the amount as unpaid and disables the right button, which then only says the
        // screen is waiting for payment. The cancel button still stays available.
        if (item.getStatus() == Constant.UnPay) {
            //待支付
            tv_payMoney.setText("[尚未支付] " + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setEnabled(false);
            btn_next.setText("等待用户付款");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == Constant.Ordered) {
            //待接单
            tv_payMoney.setText("[已支付] " + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("接单");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == Constant.AwaitReturn) {
            //退款
            tv_payMoney.setText("[已支付] " + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("同意退款");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        } else {
            tv_payMoney.setText("[已支付] " + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        // WaitForDistribution falls into the branch above, so the left and right buttons are
        // already hidden. Only cancel and notice appear for this status.
        if (item.getStatus() == Constant.WaitForDistribution) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_notice.setVisibility(View.VISIBLE);
        }

        tv_orderTime.setText(String.format(getString(R.string.ordertime_str), item.getOrderDate()));
        tv_orderNum.setText(String.format(getString(R.string.ordernum_str), item.getOrderId() + ""));

        ll_orderNum.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        // The delivery row appears only when a delivery name exists. It then shows the name
        // followed by the dispatch status label.
        if (TextUtils.isEmpty(item.getDeliveryName())) {
            rl_delivery.setVisibility(View.GONE);
        } else {
            rl_delivery.setVisibility(View.VISIBLE);
            tv_delivery.setText(item.getDeliveryName() + item.getDispatchStatusLabel());
        }

        // Depends on every visibility change above, so it must stay after them. The notice bar
        // shows exactly when cancel or notice is visible, which for the statuses handled here
        // means UnPay, Ordered or WaitForDistribution.
        if (btn_cancel.getVisibility() == View.VISIBLE || btn_notice.getVisibility() == View.VISIBLE) {
            ll_notice.setVisibility(View.VISIBLE);
        } else {
            ll_notice.setVisibility(View.GONE);
        }

        // Clears the rows from any earlier load so a refresh does not add items twice. An order
        // with 2 commodities ends up with the header "商品(2)" plus 2 rows.
        ll_commodity.removeAllViews();
        TextView tv_commodityTitle = new TextView(this);
        tv_commodityTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tv_commodityTitle.setText("商品(" + item.getCommodityList().size() + ")");
        ll_commodity.addView(tv_commodityTitle);
        // This loop variable shadows the field bean, so inside the loop bean means the current
        // commodity and not the order.
        for (OrderModel.DataBean.CommodityListBean bean : item.getCommodityList()) {
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setPadding(0, 20, 0, 0);

            TextView tv_money = new TextView(this);
            RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row places the price on the right, the quantity in the centre and the name to
            // the left of the quantity.
            params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tv_money.setText(MyApplication.getDecimalFormat().format(bean.getPrice()));
            tv_money.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
            // Every row reuses the same ids. This works because RelativeLayout rules look up ids
            // only among their own parent's children, and each row has its own parent.
            tv_money.setId(R.id.tv_money_orderlist);
            tv_money.setLayoutParams(params_money);
            relativeLayout.addView(tv_money);

            TextView tv_count = new TextView(this);
            RelativeLayout.LayoutParams params_count = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_count.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tv_count.setText("x" + bean.getQuantity());
            tv_count.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
            tv_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
            tv_count.setId(R.id.tv_count_orderlist);
            tv_count.setLayoutParams(params_count);
            relativeLayout.addView(tv_count);

            TextView tv_name = new TextView(this);
            RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The name fills the width up to the quantity column; it needs tv_count's id to be set
            // before this rule.
            params_name.addRule(RelativeLayout.LEFT_OF, tv_count.getId());
            tv_name.setText(bean.getCommodityName());
            tv_name.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
            tv_name.setLayoutParams(params_name);
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
            relativeLayout.addView(tv_name);
            ll_commodity.addView(relativeLayout);
        }

        // Rebuilt from scratch on each load, like the commodity list. The header is always added,
        // even when no fee or discount follows.
        ll_others.removeAllViews();
        TextView tv_othersTitle = new TextView(this);
        tv_othersTitle.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
        tv_othersTitle.setText("其他");
        ll_others.addView(tv_othersTitle);
        // Each extra line is added only when its amount is above zero, so zero or negative amounts
        // produce no row.
        if (item.getCutleryCost() > 0) {
            ll_others.addView(getCustomView("餐盒费", item.getCutleryCost()));
        }

        if (item.getDeliveryCost() > 0) {
            ll_others.addView(getCustomView("配送费", item.getDeliveryCost()));
        }

        if (item.getManjianMoney() > 0) {
            ll_others.addView(getCustomView("满减优惠", item.getManjianMoney()));
        }

        if (item.getXinkeMoney() > 0) {
            ll_others.addView(getCustomView("新客优惠", item.getXinkeMoney()));
        }
    }

    /**
     * Builds one two-column row with the title on the left and the formatted amount on the right.
     * It uses the same 20px top padding and text size as the commodity rows so both lists line up.
     */
    private RelativeLayout getCustomView(String title, double money) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setPadding(0, 20, 0, 0);

        TextView tv_money = new TextView(this);
        RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tv_money.setText(MyApplication.getDecimalFormat().format(money));
        tv_money.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
        tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
        tv_money.setId(R.id.tv_money_orderlist);
        tv_money.setLayoutParams(params_money);
        relativeLayout.addView(tv_money);

        TextView tv_name = new TextView(this);
        RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_name.setText(title);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body2_txtsize));
        tv_name.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
        tv_name.setLayoutParams(params_name);
        relativeLayout.addView(tv_name);
        return relativeLayout;
    }

    /**
     * This screen uses only the detail and single-order action callbacks from the shared view
     * contract, so the list, auto-setting and order-count callbacks do nothing here.
     */
    @Override
    public void getOrderList(OrderModel model, int offset) {

    }

    @Override
    public void getAutoOrderSuccess(boolean result) {

    }

    @Override
    public void setAutoOrderResult(boolean result) {

    }

    @Override
    public void getAutoNoticeSuccess(boolean result) {

    }

    @Override
    public void setAutoNoticeResult(boolean result) {

    }

    /**
     * Reloads using the stored orderId, not bean. The new response then goes through
     * getOrderDetailSuccess and loadDate again, and the buttons change to match the new status.
     */
    @Override
    public void submitSuccess() {
        ToastUtil.showShort(this, "操作成功");
        mvpPresenter.getOrderDetail(MyApplication.getInstance().getToken(), String.valueOf(orderId));
    }

    @Override
    public void passReturnSuccess(int pos) {
        ToastUtil.showShort(this, "同意退款成功");
        mvpPresenter.getOrderDetail(MyApplication.getInstance().getToken(), String.valueOf(orderId));
    }

    @Override
    public void cancelOrderSuccess(int pos) {
        ToastUtil.showShort(this, "订单取消成功");
        mvpPresenter.getOrderDetail(MyApplication.getInstance().getToken(), String.valueOf(orderId));
    }

    @Override
    public void deliveryNoticeSuccess() {
        ToastUtil.showShort(this, "通知取餐成功");
        mvpPresenter.getOrderDetail(MyApplication.getInstance().getToken(), String.valueOf(orderId));
    }

    @Override
    public void getOrderDetailSuccess(OrderModel.DataBean model) {
        bean = model;
        loadDate(model);
    }

    @Override
    public void getOrderNumberSuccess(OrderNumberModel model) {

    }

    @Override
    public void showLoading() {
        // Built once and then shown again on later calls. It cannot be cancelled by touch or back,
        // so the user waits for the presenter to call hideLoading.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading being called before showLoading ever created the
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(this, msg);
    }
}
