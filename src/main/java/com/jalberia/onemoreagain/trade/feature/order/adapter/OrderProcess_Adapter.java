/*
 * Binds each order in a list into one item_orderprocess row for an order-handling screen.
 * BaseQuickAdapter calls convert once per visible row and reuses row views. convert picks the
 * status text, the price prefix and the state of the two action buttons from the remind flag and
 * the status code. For orders awaiting acceptance, it works out the seconds left to accept and
 * stores them in the SparseLongArray handed in by the caller, keyed by adapter position. It then
 * rebuilds the commodity, gift and fee lists as views made in code, with getCustomView building
 * each fee or discount line. Clicks on the phone, location and delivery icons and on both buttons
 * are only registered here and go to the adapter's child-click listener.
 */
package com.jalberia.onemoreagain.trade.feature.order.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.util.TypedValue;
import android.view.View;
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
import com.jalberia.onemoreagain.trade.util.TimeUtil;
import com.jalberia.onemoreagain.trade.util.fileutils.DateTimeUtil;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each row comes from an OrderModel.DataBean, and the data list is passed straight to
 * BaseQuickAdapter together with the item_orderprocess layout.
 */
public class OrderProcess_Adapter extends BaseQuickAdapter<OrderModel.DataBean, BaseViewHolder> {

    /**
     * Parses the pay and order dates in convert. One instance is kept for the adapter so each bind
     * does not build a new formatter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Only written by this adapter: after each bind of an order awaiting acceptance, it holds the
     * seconds left at that adapter position, which can be zero or negative once time has run out.
     * Entries are put but never removed here, so a position keeps its last value after its order
     * changes status.
     */
    private SparseLongArray sparseLongArray;
    /**
     * The array is kept by reference, so the caller sees the values written in convert.
     */
    public OrderProcess_Adapter(List<OrderModel.DataBean> data,SparseLongArray sparseLongArray) {
        super(R.layout.item_orderprocess, data);
        this.sparseLongArray =sparseLongArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderModel.DataBean item) {
        helper.setText(R.id.tv_status_orderprocess_item, item.getStatusLabel());
        helper.setText(R.id.tv_name_orderprocess_item, item.getReceiveName());
        helper.setText(R.id.tv_address_orderprocess_item, item.getReceiveAddress());
        helper.addOnClickListener(R.id.img_phone_orderprocess_item);
        helper.addOnClickListener(R.id.img_location_orderprocess_item);

        helper.setText(R.id.tv_remark_orderprocess_item, item.getRemark());

        //显示取单序号
        helper.setText(R.id.tv_seqnumber_orderlist_item, item.getTakeSeqNumber()+"");

        // The ordernum string resource is used as a format string and filled with the order
        // number.
        helper.setText(R.id.tv_historycount_orderprocess_item,
                String.format(mContext.getString(R.string.ordernum), item.getOrderNumber()));

        helper.addOnClickListener(R.id.btn_cancel_orderprocess_item);
        helper.addOnClickListener(R.id.btn_next_orderprocess_item);
        Button btn_next = helper.getView(R.id.btn_next_orderprocess_item);
        Button btn_left = helper.getView(R.id.btn_cancel_orderprocess_item);
        // The button is re-enabled on every bind because rows are recycled and the unpaid and
        // expired cases below disable it. Without this, a reused row could stay disabled.
        btn_next.setEnabled(true);
        // The remind flag is checked before the status code, so a reminded order shows only a 确认
        // button whatever its status, and the countdown block below skips it.
        if (item.getRemindStatus() == 1){
            //催单
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[已支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setVisibility(View.VISIBLE);
            btn_left.setVisibility(View.GONE);
            btn_next.setText("确认");
        } else
        if (item.getStatus() == Constant.UnPay) {
            //待支付
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[尚未支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            // Unpaid orders keep both buttons visible, but the next button is disabled and only
            // shows the waiting text.
            btn_next.setEnabled(false);
            btn_next.setText("等待用户付款");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);

        } else if (item.getStatus() == Constant.Ordered) {
            //待接单
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[已支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("接单");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        } else if(item.getStatus() == Constant.WaitForDistribution){
            //待配送：无操作按钮
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[已支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            // Hiding both buttons here and in the final else makes the bottom bar check further
            // down collapse the whole bar.
            btn_next.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        } else if(item.getStatus() == Constant.AwaitReturn){
            //申请退款
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[已支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setText("同意退款");
            btn_left.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv_paymoney_orderprocess_item, "[已支付] ￥"+ MyApplication.getDecimalFormat().format(item.getPayMoney()));
            btn_next.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }


        // Only orders awaiting acceptance without a reminder get a countdown, and its text
        // replaces the plain 接单 set above. The start is the pay date when present, else the order
        // date, both in seconds. If parsing fails, createTime stays 0 and the gap is measured from
        // the epoch.
        if (item.getStatus() == Constant.Ordered && item.getRemindStatus() != 1){

            long createTime = 0;
            try {
                if(!TextUtils.isEmpty(item.getPayDate())) {
                    createTime = simpleDateFormat.parse(item.getPayDate()).getTime() / 1000;
                }else{
                    createTime =simpleDateFormat.parse(item.getOrderDate()).getTime() / 1000;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //接单倒计时15分钟
            long nowDate = System.currentTimeMillis() / 1000 ;
            // Seconds left = countdown length + start - now. For example, an order paid 300
            // seconds ago gives ORDER_COUNTDOWNTIME - 300. If that is above zero, the button reads
            // 接单 with the time from TimeUtil.s2HMS; otherwise it is marked expired and disabled.
            long distanceTime= Constant.ORDER_COUNTDOWNTIME + createTime - nowDate;
            // The value is keyed by getAdapterPosition at bind time, so it follows the row
            // position rather than the order.
            sparseLongArray.put(helper.getAdapterPosition(),distanceTime);
            if (distanceTime > 0) {
                btn_next.setText("接单(" + TimeUtil.s2HMS((int) distanceTime) + ")");
            } else {
                //不可点击
                btn_next.setText("该单已失效");
                btn_next.setEnabled(false);
            }
        }

        // setGone(id, true) shows a view and false hides it, so the bottom bar is shown when at
        // least one button is visible and hidden only when both are.
        if (btn_left.getVisibility() != View.VISIBLE && btn_next.getVisibility() != View.VISIBLE) {

            helper.setGone(R.id.ll_bottom_orderprocess_item, false);

        } else {
            helper.setGone(R.id.ll_bottom_orderprocess_item, true);

        }

        //配送信息
        if(TextUtils.isEmpty(item.getDeliverName())){

            // The delivery block is hidden when there is no deliverer name. Its click listeners
            // and text are set only when it is shown.
            helper.setGone(R.id.rl_delivery_orderlist_item,false);

        }else {
            helper.setGone(R.id.rl_delivery_orderlist_item,true);
            //设置按钮监听器
            helper.addOnClickListener(R.id.img_deliveryPhone_ordermanager_item);
            helper.addOnClickListener(R.id.img_deliverylocation_ordermanager_item);
            // The text is the deliverer name followed directly by the dispatch status label, with
            // no separator.
            helper.setText(R.id.tv_delivery_orderlist_item,item.getDeliveryName()+item.getDispatchStatusLabel());
        }

        LinearLayout ll_commodity = helper.getView(R.id.ll_commodity_orderprocess_item);
        // Rows are recycled, so the commodity list is cleared before rebuilding. Without this,
        // each bind would append another copy of the title and lines.
        ll_commodity.removeAllViews();
        TextView tv_commodityTitle = new TextView(mContext);
        tv_commodityTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        // The count in the title covers only commodities; gift lines added below are not included.
        tv_commodityTitle.setText("商品("+item.getCommodityList().size()+")");
        ll_commodity.addView(tv_commodityTitle);
        for (OrderModel.DataBean.CommodityListBean commodityListBean:item.getCommodityList()) {
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.setPadding(0,20,0,0);

            TextView tv_money = new TextView(mContext);
            RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each commodity line is its own RelativeLayout, with the price on the right, the
            // quantity centred and the name filling the space to the left of the quantity.
            params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            tv_money.setText("￥"+ MyApplication.getDecimalFormat().format(commodityListBean.getPrice()));
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
            // The ids are set so the name can be placed LEFT_OF the quantity. They repeat on every
            // line, but layout rules resolve inside each line's own RelativeLayout, so lines do
            // not interfere.
            tv_money.setId(R.id.tv_money_orderlist);
            tv_money.setLayoutParams(params_money);
            relativeLayout.addView(tv_money);

            TextView tv_count = new TextView(mContext);
            RelativeLayout.LayoutParams params_count = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_count.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            tv_count.setText("x"+commodityListBean.getQuantity());
            tv_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
            tv_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
            tv_count.setId(R.id.tv_count_orderlist);
            tv_count.setLayoutParams(params_count);
            relativeLayout.addView(tv_count);

            TextView tv_name = new TextView(mContext);
            RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_name.addRule(RelativeLayout.LEFT_OF,tv_count.getId());
            tv_name.setText(commodityListBean.getCommodityName());
            tv_name.setLayoutParams(params_name);
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
            relativeLayout.addView(tv_name);
            ll_commodity.addView(relativeLayout);
        }

        // Gift lines are added only for a non-null, non-empty list, after the commodity lines.
        // Each shows just the name with a 【赠】 prefix, with no price or quantity.
        if(item.getManzengList() != null && item.getManzengList().size() != 0){

            //设置赠品数据
            for (OrderModel.DataBean.ManZengListBean manZengListBean : item.getManzengList()) {
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                relativeLayout.setPadding(0,20,0,0);
                TextView tv_name = new TextView(mContext);
                RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                tv_name.setText("【赠】"+manZengListBean.getGiveComName());
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
                tv_name.setLayoutParams(params_name);
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                relativeLayout.addView(tv_name);
                ll_commodity.addView(relativeLayout);
            }
        }

        LinearLayout ll_others = helper.getView(R.id.ll_others_orderprocess_item);
        // The list is cleared for the same reason as the commodity list, so fee lines do not pile
        // up on recycled rows.
        ll_others.removeAllViews();
        TextView tv_othersTitle = new TextView(mContext);
        tv_othersTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_secondary_color));
        tv_othersTitle.setText("其他");
        ll_others.addView(tv_othersTitle);
        // Fees are listed only when above zero. Each discount line is listed only when its text is
        // non-null and non-empty, using that text as the title and its money field as the amount.
        if(item.getCutleryCost() > 0) {
            ll_others.addView(getCustomView("餐盒费",item.getCutleryCost()));
        }
        if(item.getDeliveryCost() > 0){
            ll_others.addView(getCustomView("配送费",item.getDeliveryCost()));
        }
        if(item.getManjian() !=null && item.getManjian().length() >0){
            //设置满减数据
            ll_others.addView(getCustomView(item.getManjian(),item.getManjianMoney()));
        }
        if(item.getXinke() !=null && item.getXinke().length() >0){
            //设置新客立减数据
            ll_others.addView(getCustomView(item.getXinke(),item.getXinkeMoney()));
        }
        if(item.getShouDan() !=null && item.getShouDan().length() >0){
            //设置首单优惠数据
            ll_others.addView(getCustomView(item.getShouDan(),item.getShouDanMoney()));
        }


        // The return block is reset to hidden on every bind, so a recycled row does not keep
        // another order's return reason.
        helper.setGone(R.id.rl_usercancel_orderprocess_item,false);
        // The return block is chosen by comparing the status label text, not the status code, and
        // is shown only when a reason is present.
        if("申请退货".equals(item.getStatusLabel())){

            if(item.getApplyReturnReason() !=null && item.getApplyReturnReason().length() >0){
                helper.setGone(R.id.rl_usercancel_orderprocess_item,true);
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Only the hour and minute of the apply time are shown; an apply time of 14:05:30
                // shows 14:05.
                Date date1  = sd.parse(item.getApplyReturnDate(),new ParsePosition(0));
                String time1 = DateTimeUtil.format(date1,"HH:mm");
                helper.setText(R.id.tv_canceltime_orderprocess_item,time1);
                helper.setText(R.id.tv_cancelreason_orderprocess_item,item.getApplyReturnReason());
            }else {
                helper.setGone(R.id.rl_usercancel_orderprocess_item,false);
            }

        }



    }

    /**
     * 生成一行其他费用信息
     * @param title 标题
     * @param money 金额
     * @return 包含标题和金额的布局
     */
    private RelativeLayout getCustomView(String title,double money){
        // Builds one fee or discount line laid out like a commodity line but without a quantity.
        // The amount is right-aligned and formatted with the application's shared DecimalFormat,
        // the title is left-aligned, and the line has 20 px top padding to match the commodity
        // lines.
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setPadding(0,20,0,0);

        TextView tv_money = new TextView(mContext);
        RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        tv_money.setText("￥"+MyApplication.getDecimalFormat().format(money));
        tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        tv_money.setId(R.id.tv_money_orderlist);
        tv_money.setLayoutParams(params_money);
        relativeLayout.addView(tv_money);
        TextView tv_name = new TextView(mContext);
        RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        tv_name.setText(title);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_color));
        tv_name.setLayoutParams(params_name);
        relativeLayout.addView(tv_name);
        return relativeLayout;
    }

}
