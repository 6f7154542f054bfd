/*
 * Binds each withdrawal record to an item_balance row: BaseQuickAdapter calls convert once per
 * shown item, and convert fills four text views with a description, the formatted money, the apply
 * date and the status label.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;

import java.util.List;

//余额明细适配器

public class Balance_Adapter extends BaseQuickAdapter<WithdrawModel.DataBean, BaseViewHolder> {
    public Balance_Adapter(@Nullable List<WithdrawModel.DataBean> data) {
        super(R.layout.item_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawModel.DataBean item) {
        // Starts empty so the kind label and the explanation are added only when present;
        // TextUtils.isEmpty treats null and "" alike, so kindLabel "A" with a null explain gives
        // "A", and both missing gives empty text.
        String amount_explain = "";
        if (!TextUtils.isEmpty(item.getKindLabel())){
            amount_explain = amount_explain + item.getKindLabel();
        }
        if (!TextUtils.isEmpty(item.getExplain())){
            amount_explain = amount_explain + item.getExplain();
        }
        helper.setText(R.id.tv_type_balance_item,amount_explain);
        helper.setText(R.id.tv_money_balance_item, MyApplication.getDecimalFormat().format(item.getMoney()));
        helper.setText(R.id.tv_time_balance_item,item.getApplyDate());
        helper.setText(R.id.tv_status_balance_item,item.getStatusLabel());
    }
}
