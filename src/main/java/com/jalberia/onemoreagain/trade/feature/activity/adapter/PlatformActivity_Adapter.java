/*
 * Renders one platform promotion record into a row of a swipeable list, choosing the badge
 * drawable, title and rule text from the record's kind number. The isJoin flag is fixed at
 * construction and decides two things: whether the row can be swiped, and whether the join button
 * is shown and reports clicks. Clicks on the delete icon and the join button go through the base
 * adapter's child-click listener to whoever registers one.
 */
package com.jalberia.onemoreagain.trade.feature.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class PlatformActivity_Adapter extends BaseQuickAdapter<ActivityModel.DataBean, BaseViewHolder> {
    /**
     * True for the joined list, where swiping is enabled and the join button is hidden. False for
     * the joinable list, where swiping is off and the join button is shown.
     */
    boolean isJoin;

    public PlatformActivity_Adapter(int layoutResId, @Nullable List<ActivityModel.DataBean> data, boolean isJoin) {
        super(layoutResId, data);
        this.isJoin = isJoin;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityModel.DataBean item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenu_activity_item);
        if (isJoin) {
            swipeMenuLayout.setSwipeEnable(true);
        }else {
            swipeMenuLayout.setSwipeEnable(false);
        }
        // Registered on every row, whatever isJoin is.
        helper.addOnClickListener(R.id.img_delete_activity_item);
        // Items without a timeout show the fixed long-term label. Otherwise the raw start and end
        // strings are joined with a tilde, as in "start~end".
        if (!item.isEnableTimeout()){
            helper.setText(R.id.tv_time_shopactivty_item,"长期有效");
        } else {
            helper.setText(R.id.tv_time_shopactivty_item, item.getStartDate() + "~" + item.getEndDate());
        }

        // Kinds 3, 4 and 6 are matched as literals, the others through Constant. A kind matching
        // no branch sets nothing here, so a recycled row keeps the badge, title and rule it showed
        // before.
        if (item.getKind() == Constant.MANJIAN){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item, R.drawable.icondiscount);
            helper.setText(R.id.tv_title_shopactivty_item, item.getTitle());
            // Only this kind builds a formatted rule, from arg1 and arg2. The other kinds show a
            // fixed label as the title and put the item title in the rule line.
            helper.setText(R.id.tv_rules_shopactivty_item,String.format(mContext.getString(R.string.activity_rule_manjian),item.getArg1(),item.getArg2()));
        } else if (item.getKind() == Constant.MANZENG){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityfree);
            helper.setText(R.id.tv_title_shopactivty_item,"满赠");
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == 3){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityspecial);
            helper.setText(R.id.tv_title_shopactivty_item,"特价");
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == 4){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivityfirst);
            helper.setText(R.id.tv_title_shopactivty_item,"首单");
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == Constant.XINKE){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconnew);
            helper.setText(R.id.tv_title_shopactivty_item,"新客");
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        } else if (item.getKind() == 6){
            helper.setBackgroundRes(R.id.tv_flag_shopactivity_item,R.drawable.iconactivitydiscounts);
            helper.setText(R.id.tv_title_shopactivty_item,"折扣");
            helper.setText(R.id.tv_rules_shopactivty_item,item.getTitle());
        }
        if (isJoin){
            // The second setGone argument means visible, so false hides the button and true shows
            // it.
            helper.setGone(R.id.btn_join_shopactivty_item,false);
        }else {
            helper.setGone(R.id.btn_join_shopactivty_item,true);
            helper.addOnClickListener(R.id.btn_join_shopactivty_item);
        }
    }
}
