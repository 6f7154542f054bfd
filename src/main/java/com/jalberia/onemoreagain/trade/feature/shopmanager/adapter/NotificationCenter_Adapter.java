/*
 * Fills each message row from one MsgListModel.DataBean, using the item_notificationcenter layout
 * for every row and the given list as initial data.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel;
import com.jalberia.onemoreagain.trade.util.TimeUtil;

import java.util.List;

/**消息列表的 适配器
 *
 */
public class NotificationCenter_Adapter extends BaseQuickAdapter<MsgListModel.DataBean, BaseViewHolder> {
    public NotificationCenter_Adapter(@Nullable List<MsgListModel.DataBean> data) {
        super(R.layout.item_notificationcenter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListModel.DataBean item) {
        helper.setText(R.id.tv_title_notificationcenter_item, item.getTitle());
        helper.setText(R.id.tv_content_notificationcenter_item, item.getContent());
        // The stored message date goes through TimeUtil.timeFormat, so the row shows formatted
        // text rather than the raw value.
        helper.setText(R.id.tv_time_notificationcenter_item, TimeUtil.timeFormat(item.getMsgDate()));

    }



}
