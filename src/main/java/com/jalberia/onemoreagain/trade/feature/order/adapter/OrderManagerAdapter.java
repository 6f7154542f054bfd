/*
 * Binds each order record to one row of a merchant order list. It fills the status, any cancel or
 * return reason with its time, the customer details and action buttons chosen by status, plus a
 * manager-only block with order number and times, delivery info, and rows built in code for goods,
 * gifts and extra fees. Rows are recycled, so convert resets every view it may change before
 * filling it, and it clears the two child containers before getCustomView and addCommodityListView
 * add fresh rows. Icon and button clicks are registered on the adapter, so the host handles them
 * through its child-click listener.
 */
package com.jalberia.onemoreagain.trade.feature.order.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.util.fileutils.DateTimeUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderManagerAdapter extends BaseQuickAdapter<OrderModel.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction; when true, convert shows the order time, order number and finish
     * time, otherwise the whole order-number block is hidden.
     */
    private boolean isManager;

    public OrderManagerAdapter(List<OrderModel.DataBean> data, boolean isManager) {
        // The item_ordermanager layout must contain every view id that convert and its helpers
        // look up; the list is handed to the base adapter, which calls convert per position.
        super(R.layout.item_ordermanager, data);
        this.isManager = isManager;
    }

    /**
     * Runs for each bound position on a possibly recycled row, so any view whose visibility, text
     * or enabled state is changed in one branch must be set again in the others, or the previous
     * order's state shows through.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderModel.DataBean item) {
        helper.setText(R.id.tv_status_orderlist_item, item.getStatusLabel());
        // In BaseViewHolder.setGone the boolean means visible, so false hides; both reason blocks
        // start hidden and only the matching status branch reopens them.
        helper.setGone(R.id.user_reason, false);
        helper.setGone(R.id.shop_reason, false);
        //用户取消订单
        if ("用户取消订单".equals(item.getStatusLabel())) {
            // Shown only when a non-empty reason exists; the date is parsed with the full pattern
            // from position 0 and cut to HH:mm, so a time part of 14:07:55 is displayed as 14:07.
            if (item.getUserCancleReason() != null && item.getUserCancleReason().length() > 0) {
                helper.setGone(R.id.user_reason, true);
                helper.setGone(R.id.tv_canceltime_orderprocess_item02, true);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(item.getUserCancleDate(), new ParsePosition(0));
                String time = DateTimeUtil.format(date, "HH:mm");
                helper.setText(R.id.tv_canceltime_orderprocess_item00, time);
                helper.setText(R.id.tv_canceltime_orderprocess_item01, "用户申请取消订单");
                helper.setText(R.id.tv_canceltime_orderprocess_item02, item.getUserCancleReason());
            } else {
                helper.setGone(R.id.user_reason, false);
            }
        }
        //商家取消订单
        if ("商家取消订单".equals(item.getStatusLabel())) {
            // The merchant-cancel case shows both blocks: the shop block carries the merchant
            // date, the agree text and the merchant reason, and the user block reuses the same
            // time with a refund-request line. The user reason text line is hidden here because
            // this branch does not fill it.
            if (item.getBusCancleReason() != null && item.getBusCancleReason().length() > 0) {
                helper.setGone(R.id.shop_reason, true);
                helper.setGone(R.id.user_reason, true);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(item.getbusCancleDate(), new ParsePosition(0));
                String time = DateTimeUtil.format(date, "HH:mm");
                helper.setText(R.id.tv_canceltime_orderprocess_item, time);
                helper.setText(R.id.tv_canceltime_orderprocess_item5, "商家同意取消订单");
                helper.setText(R.id.tv_canceltime_orderprocess_item6, item.getBusCancleReason());
                helper.setText(R.id.tv_canceltime_orderprocess_item00, time);
                helper.setText(R.id.tv_canceltime_orderprocess_item01, "用户申请退款");
                helper.setGone(R.id.tv_canceltime_orderprocess_item02, false);
            } else {
                helper.setGone(R.id.shop_reason, false);
                helper.setGone(R.id.user_reason, false);
            }
        }
        // The return-request and refunded statuses reuse the user block, filled with the return
        // reason and the return date.
        if ("申请退货".equals(item.getStatusLabel()) || "已退款".equals(item.getStatusLabel())) {
                if (item.getApplyReturnReason()!=null && item.getApplyReturnReason().length() > 0) {
                    helper.setGone(R.id.user_reason, true);
                    helper.setGone(R.id.tv_canceltime_orderprocess_item02, true);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = sdf.parse(item.getApplyReturnDate(), new ParsePosition(0));
                    String time = DateTimeUtil.format(date, "HH:mm");
                    helper.setText(R.id.tv_canceltime_orderprocess_item00, time);
                    helper.setText(R.id.tv_canceltime_orderprocess_item01, "用户申请退款");
                    helper.setText(R.id.tv_canceltime_orderprocess_item02, item.getApplyReturnReason());
                } else {
                    helper.setGone(R.id.user_reason, false);
                }


        }
        helper.setText(R.id.tv_name_orderlist_item, item.getReceiveName());
        helper.setText(R.id.tv_address_orderlist_item, item.getReceiveAddress());
        // Only registers the view for child-click dispatch; the adapter's host decides what the
        // phone, print, button and location clicks do.
        helper.addOnClickListener(R.id.img_phone_orderlist_item);
        helper.setText(R.id.tv_remark_orderlist_item, item.getRemark());
        // Appending "" turns the number into a CharSequence; passing a bare int to setText would
        // select the overload that treats it as a string resource id.
        helper.setText(R.id.tv_no_orderlist_item, item.getTakeSeqNumber() + "");
        helper.setText(R.id.tv_historycount_orderprocess_item, String.format(mContext.getString(R.string.ordernum), item.getOrderNumber()));
        helper.addOnClickListener(R.id.img_print_orderlist_item);
        helper.addOnClickListener(R.id.btn_left_orderlist_item);
        helper.addOnClickListener(R.id.btn_right_orderlist_item);
        helper.addOnClickListener(R.id.btn_cancel_orderlist_item);
        helper.addOnClickListener(R.id.img_location_orderprocess_item);

        Button btn_next = helper.getView(R.id.btn_right_orderlist_item);
        Button btn_left = helper.getView(R.id.btn_left_orderlist_item);
        // Restore the enabled and visible defaults because a recycled row may still hold the
        // disabled or hidden buttons of an earlier status.
        btn_next.setEnabled(true);
        btn_next.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        // The payment prefix and the right button follow the status. Unpaid disables the button as
        // a waiting notice, ordered offers accept, awaiting return offers refund approval, and any
        // other status hides both buttons.
        if (item.getStatus() == Constant.UnPay) {
            helper.setText(R.id.tv_paymoney_orderlist_item, "[尚未支付] ￥" + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setEnabled(false);
            btn_next.setText("等待用户付款");

        } else if (item.getStatus() == Constant.Ordered) {
            helper.setText(R.id.tv_paymoney_orderlist_item, "[已支付] ￥" + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("接单");
        } else if (item.getStatus() == Constant.AwaitReturn) {
            helper.setText(R.id.tv_paymoney_orderlist_item, "[已支付] ￥" + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("同意退款");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_paymoney_orderlist_item, "[已支付] ￥" + MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        // Checked after the chain on purpose: for this status it overrides whatever the chain did,
        // including the hide in its else branch, and shows both buttons with cancel and
        // pickup-notify labels.
        if (item.getStatus() == Constant.WaitForDistribution) {
            btn_left.setText("取消订单");
            btn_next.setText("通知取餐");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        }

        if (isManager) {
            helper.setText(R.id.tv_ordertime_orderlist_item, String.format(mContext.getString(R.string.ordertime_str), item.getOrderDate()));
            helper.setText(R.id.tv_ordernum_orderlist_item, String.format(mContext.getString(R.string.ordernum_str), item.getOrderId() + ""));
            helper.setGone(R.id.ll_ordernum_orderlist_item, true);
            // TextUtils.isEmpty treats null and "" alike, so the finish time appears only once the
            // order has one.
            if (TextUtils.isEmpty(item.getOrderFinishDate())) {
                helper.setGone(R.id.tv_orderfinishtime_orderlist_item, false);
            } else {
                helper.setText(R.id.tv_orderfinishtime_orderlist_item, String.format(mContext.getString(R.string.orderfinishtime_str), item.getOrderFinishDate()));
                helper.setGone(R.id.tv_orderfinishtime_orderlist_item, true);
            }
        } else {
            helper.setGone(R.id.ll_ordernum_orderlist_item, false);
        }

        // Must run after all button logic: the bottom bar collapses only when neither button ended
        // up visible.
        if (btn_left.getVisibility() != View.VISIBLE && btn_next.getVisibility() != View.VISIBLE) {
            helper.setGone(R.id.ll_bottom_orderlist_item, false);
        } else {
            helper.setGone(R.id.ll_bottom_orderlist_item, true);
        }

        // The delivery block depends only on getDeliverName being non-empty. Its text joins
        // getDeliveryName and the dispatch label with no separator, and the rider phone and
        // location clicks are registered only in that case.
        if (TextUtils.isEmpty(item.getDeliverName())) {
            helper.setGone(R.id.rl_delivery_orderlist_item, false);
        } else {
            helper.setGone(R.id.rl_delivery_orderlist_item, true);
            helper.addOnClickListener(R.id.img_deliveryPhone_ordermanager_item);
            helper.addOnClickListener(R.id.img_deliverylocation_ordermanager_item);
            helper.setText(R.id.tv_delivery_orderlist_item, item.getDeliveryName() + item.getDispatchStatusLabel());
        }

        LinearLayout ll_commodity = helper.getView(R.id.ll_commodity_orderlist_item);
        // Clearing is required because the container belongs to a recycled row; without it, goods
        // rows from earlier bindings would pile up.
        ll_commodity.removeAllViews();
        TextView tv_commodityTitle = new TextView(mContext);
        tv_commodityTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The title shows the number of goods entries, not the summed quantity: three entries give
        // 商品(3) even if one has quantity 5.
        tv_commodityTitle.setText("商品(" + item.getCommodityList().size() + ")");
        ll_commodity.addView(tv_commodityTitle);
        for (OrderModel.DataBean.CommodityListBean commodityListBean : item.getCommodityList()) {
            addCommodityListView(ll_commodity, commodityListBean);
        }

        // Each gift gets a name-only row with the gift prefix and no price, appended after the
        // goods rows in the same container.
        if (item.getManzengList() != null && item.getManzengList().size() != 0) {
            for (OrderModel.DataBean.ManZengListBean manZengListBean : item.getManzengList()) {
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                // setPadding takes raw pixels, so this 20 is a pixel gap and not a density-scaled
                // value.
                relativeLayout.setPadding(0, 20, 0, 0);
                TextView tv_name = new TextView(mContext);
                RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                tv_name.setText("【赠】" + manZengListBean.getGiveComName());
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
                tv_name.setLayoutParams(params_name);
                // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX
                // to avoid a second scaling.
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                relativeLayout.addView(tv_name);
                ll_commodity.addView(relativeLayout);
            }
        }

        LinearLayout ll_others = helper.getView(R.id.ll_others_orderprocess_item);
        // Cleared for the same recycling reason as the goods container before its title is
        // re-added.
        ll_others.removeAllViews();
        TextView tv_othersTitle = new TextView(mContext);
        tv_othersTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_othersTitle.setText("其他");
        ll_others.addView(tv_othersTitle);

        // Box and delivery fees appear only when positive. The three discount rows appear when
        // their label string is non-empty, and each uses the label as title with its paired money
        // value.
        if (item.getCutleryCost() > 0) {
            ll_others.addView(getCustomView("餐盒费", item.getCutleryCost()));
        }
        if (item.getDeliveryCost() > 0) {
            ll_others.addView(getCustomView("配送费", item.getDeliveryCost()));
        }
        if (item.getManjian() != null && item.getManjian().length() > 0) {
            ll_others.addView(getCustomView(item.getManjian(), item.getManjianMoney()));
        }
        if (item.getXinke() != null && item.getXinke().length() > 0) {
            ll_others.addView(getCustomView(item.getXinke(), item.getXinkeMoney()));
        }
        if (item.getShouDan() != null && item.getShouDan().length() > 0) {
            ll_others.addView(getCustomView(item.getShouDan(), item.getShouDanMoney()));
        }
    }

    /**
     * Builds one fee row with the amount pinned to the right edge and the title spanning the full
     * width from the left, using the same pixel padding, colour and text size as the goods rows.
     */
    private RelativeLayout getCustomView(String title, double money) {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setPadding(0, 20, 0, 0);

        TextView tv_money = new TextView(mContext);
        RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The amount goes through the application's shared decimal format, so fee rows and goods
        // rows use the same number style.
        tv_money.setText("￥" + MyApplication.getDecimalFormat().format(money));
        tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        tv_money.setId(R.id.tv_money_orderlist);
        tv_money.setLayoutParams(params_money);
        relativeLayout.addView(tv_money);

        TextView tv_name = new TextView(mContext);
        RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_name.setText(title);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_name.setLayoutParams(params_name);
        relativeLayout.addView(tv_name);


        return relativeLayout;
    }

    /**
     * Appends one goods row to the given container: the price on the right, the quantity centred,
     * and the name to the left of the quantity.
     */
    private void addCommodityListView(LinearLayout ll_commodity, OrderModel.DataBean.CommodityListBean commodityListBean) {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setPadding(0, 20, 0, 0);

        TextView tv_money = new TextView(mContext);
        RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tv_money.setText("￥" + MyApplication.getDecimalFormat().format(commodityListBean.getPrice()));
        tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        // Each row is its own RelativeLayout, so giving every row the same resource id does not
        // clash; positioning rules resolve only among siblings.
        tv_money.setId(R.id.tv_money_orderlist);
        tv_money.setLayoutParams(params_money);
        relativeLayout.addView(tv_money);

        TextView tv_count = new TextView(mContext);
        RelativeLayout.LayoutParams params_count = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Quantity is centred in the row, e.g. quantity 2 is shown as x2.
        params_count.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tv_count.setText("x" + commodityListBean.getQuantity());
        tv_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        tv_count.setId(R.id.tv_count_orderlist);
        tv_count.setLayoutParams(params_count);
        relativeLayout.addView(tv_count);

        TextView tv_name = new TextView(mContext);
        RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT_OF needs the quantity view's id, which is why the id is set before this rule is
        // built. The name then fills the space up to the quantity and cannot run under it.
        params_name.addRule(RelativeLayout.LEFT_OF, tv_count.getId());
        tv_name.setText(commodityListBean.getCommodityName());
        tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_name.setLayoutParams(params_name);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        relativeLayout.addView(tv_name);

        // The finished row goes after the goods title and any earlier rows, in the order convert
        // iterates the list.
        ll_commodity.addView(relativeLayout);
    }
}
