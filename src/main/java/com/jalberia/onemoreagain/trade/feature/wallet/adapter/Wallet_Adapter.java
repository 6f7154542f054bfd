/*
 * Binds each order-statistics entry to an item_wallet row, showing the time followed by 账单, the
 * count wrapped as 共…单, and the value passed through the shared decimal format from MyApplication.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;

import java.util.List;

/**
 *  微钱包账单统计的适配器
 */

public class Wallet_Adapter extends BaseQuickAdapter<StatRiseByOrderStatModel.DataBean, BaseViewHolder> {
    public Wallet_Adapter(@Nullable List<StatRiseByOrderStatModel.DataBean> data) {
        super(R.layout.item_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatRiseByOrderStatModel.DataBean item) {
        helper.setText(R.id.tv_time_wallet_item,item.getTime()+"账单");
        // A count of 5 shows as 共5单; because the concatenation yields a String, setText shows it
        // as text instead of treating the number as a resource id.
        helper.setText(R.id.tv_count_wallet_item,"共"+item.getNumber()+"单");
        helper.setText(R.id.tv_money_wallet_item,MyApplication.getDecimalFormat().format(item.getValue()));
    }
}
