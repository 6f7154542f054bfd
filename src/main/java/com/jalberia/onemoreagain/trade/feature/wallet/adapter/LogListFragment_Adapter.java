/*
 * Fills each item_loglist row from one log entry in convert, showing the description, the change
 * amount, the status joined to the creation date by a space, and the balance after a fixed label.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;

import java.util.List;

/**
 * 明细页面的adapter
 */

public class LogListFragment_Adapter extends BaseQuickAdapter<LogListModel.DataBean, BaseViewHolder> {
    public LogListFragment_Adapter(List<LogListModel.DataBean> data) {
        super(R.layout.item_loglist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogListModel.DataBean item) {
        helper.setText(R.id.tv_descr_loglist_item,item.getDescr());
        // Adding "" yields a String, so the CharSequence overload of setText is used and a numeric
        // change is shown as text rather than taken as a string resource id.
        helper.setText(R.id.tv_change_loglist_item,item.getChange()+"");
        helper.setText(R.id.tv_status_loglist_item,item.getStatus()+" "+item.getCreateDate());
        helper.setText(R.id.tv_balance_loglist_item,"余额："+item.getBalance());
    }
}
