/*
 * Binds each commodity row of a FoodStstisticsModel to item_foodstatistics and shows its name,
 * price and quantity.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;

import java.util.List;

public class FoodStatistics_Adapter extends BaseQuickAdapter<FoodStstisticsModel.DataBean,BaseViewHolder> {
    public FoodStatistics_Adapter(List<FoodStstisticsModel.DataBean> data) {
        super(R.layout.item_foodstatistics,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodStstisticsModel.DataBean item) {
        helper.setText(R.id.tv_name_foodstatistics_item,item.getCommodityName());
        // String.format uses foodstatistics_amount and foodstatistics_count as patterns. Each
        // pattern's placeholder must accept its getter's value type, or formatting throws at bind
        // time.
        helper.setText(R.id.tv_amount_foodstatistics_item,
                String.format(mContext.getString(R.string.foodstatistics_amount), item.getPrice()));
        helper.setText(R.id.tv_count_foodstatistics_item,
                String.format(mContext.getString(R.string.foodstatistics_count), item.getQuantity()));
    }
}
