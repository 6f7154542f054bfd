/*
 * Binds each day-statistics entry to an item_walletbyday row, showing the take sequence number
 * after a "#", the order id, and the money passed through the shared decimal format from
 * MyApplication.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;

import java.util.List;

/**
 * 微钱包按日统计账单时的适配器
 */

public class WalletByDay_Adapter extends BaseQuickAdapter<DayStatListModel.DataBean, BaseViewHolder> {
    public WalletByDay_Adapter(@Nullable List<DayStatListModel.DataBean> data) {
        super(R.layout.item_walletbyday, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayStatListModel.DataBean item) {
        // A sequence number of 12 shows as "#12"; the concatenation also keeps setText on its text
        // overload instead of the resource-id one.
        helper.setText(R.id.tv_num_walletbyday_item,"#" + item.getTakeSeqNumber());
        helper.setText(R.id.tv_orderid_walletbyday_item,item.getOrderId()+"");
        helper.setText(R.id.tv_money_walletbyday_item, MyApplication.getDecimalFormat().format(item.getMoney()));
    }
}
