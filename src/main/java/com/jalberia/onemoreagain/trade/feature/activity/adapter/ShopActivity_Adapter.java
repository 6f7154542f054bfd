/*
 * Renders a shop's own promotion records into rows, picking a badge, title and rule text by kind
 * and computing a status label. For timed items it also computes a remaining-time hint from the
 * start and end dates via TimeUtil. Every row is swipeable and reports clicks on its delete icon.
 * Status depends on the current time, so a row only updates when it is bound again.
 */
package com.jalberia.onemoreagain.trade.feature.activity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.util.TimeUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ShopActivity_Adapter extends BaseQuickAdapter<ActivityModel.DataBean,BaseViewHolder> {

    /**
     * isJoin is accepted but not stored; rows behave the same whichever value is passed.
     */
    public ShopActivity_Adapter(@Nullable List<ActivityModel.DataBean> data, boolean isJoin) {
        super(R.layout.item_created_shopactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityModel.DataBean item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenu_activity_item);
        swipeMenuLayout.setSwipeEnable(true);
        helper.addOnClickListener(R.id.img_delete_activity_item);
        if (!item.isEnableTimeout()){
            helper.setText(R.id.tv_time_shopactivty_item,"长期有效");
            // Untimed items are always marked active here. Timed items get their status further
            // down.
            helper.setText(R.id.tv_status_shopactivty_item,"活动中");
        } else {
            helper.setText(R.id.tv_time_shopactivty_item,item.getStartDate() + "~" + item.getEndDate());
            helper.setText(R.id.tv_time_shopactivty_item, String.format(mContext.getString(R.string.activity_date),
                    item.getStartDate(),item.getEndDate()));
        }

        // The arguments used differ by kind: full-reduction formats arg1 to arg3, buy-and-gift
        // formats arg3 and arg4, and new-customer formats arg2. Kinds 3, 4 and 6 show the item
        // title, and unmatched kinds leave the recycled row's views as they were.
        if (item.getKind() == Constant.MANJIAN){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item, R.drawable.icondiscount);
            helper.setText(R.id.tv_title_shopactivty_item,"满减");
            helper.setText(R.id.tv_rules_shopactivty_item,String.format(mContext.getString(R.string.activity_rule_manjian),
                    item.getArg1(),item.getArg2(),item.getArg3()));
        } else if (item.getKind() == Constant.MANZENG){
            helper.setText(R.id.tv_title_shopactivty_item,"买赠");
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityfree);
            helper.setText(R.id.tv_rules_shopactivty_item,String.format(mContext.getString(R.string.activity_rule_manzeng)
                    ,item.getArg3(),item.getArg4()));
        } else if (item.getKind() == Constant.XINKE){
            helper.setText(R.id.tv_title_shopactivty_item,"新客");
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconnew);
            helper.setText(R.id.tv_rules_shopactivty_item,String.format(mContext.getString(R.string.activity_rule_xinke)
                    ,item.getArg2()));
        } else if (item.getKind() == 4){
            helper.setText(R.id.tv_title_shopactivty_item,"首单");
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityfirst);
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == 6){
            helper.setText(R.id.tv_title_shopactivty_item,"折扣");
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivitydiscounts);
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == 3){
            helper.setText(R.id.tv_title_shopactivty_item,"特价");
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityspecial);
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        }
        // The second rule line is made visible for every kind.
        helper.setGone(R.id.ll_rule2_shopactivty_item,true);
        //活动状态与剩余时间显示
        TextView tv_diff = helper.getView(R.id.tv_diff_shopactivty_item);
        // Hidden on each bind so a recycled row does not keep a countdown it showed for another
        // item. It is shown again only in the active branch below.
        tv_diff.setVisibility(View.GONE);
        // Timed items with an empty start date get no status set here at all. Otherwise the order
        // matters: the start is checked first, so an item whose start is still in the future reads
        // not-started even if its end has passed.
        if (item.isEnableTimeout() && !TextUtils.isEmpty(item.getStartDate())){
            if (TimeUtil.isFutureTime(item.getStartDate())) {
                helper.setText(R.id.tv_status_shopactivty_item,"未开始");
            } else {
                if (!TimeUtil.isFutureTime(item.getEndDate())) {
                    helper.setText(R.id.tv_status_shopactivty_item,"已结束");
                } else {
                    // Reached only when the start is not in the future and the end is, so the
                    // activity is running and the remaining time is formatted up to the end date.
                    String diffTime = TimeUtil.futureTimeFormat(item.getEndDate());
                    String text = String.format(mContext.getResources().getString(R.string.activity_diff),diffTime);
                    SpannableStringBuilder style=new SpannableStringBuilder(text);
                    // The span runs from the first occurrence of diffTime to its end, coloring
                    // just the remaining-time part of the formatted sentence red.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_500)),
                            text.indexOf(diffTime),text.indexOf(diffTime)+diffTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_diff.setText(style);
                    tv_diff.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_status_shopactivty_item,"活动中");
                }
            }
        }
    }
}
