/*
 * Fills each row of the shop-management menu from a ShopManager_Model, using the item_shopmanager
 * layout.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.ShopManager_Model;

import java.util.List;

/**设置 < 店铺管理  适配器
 *
 */
public class ShopManager_Adapter extends BaseQuickAdapter<ShopManager_Model, BaseViewHolder> {
    public ShopManager_Adapter(@Nullable List<ShopManager_Model> data) {
        super(R.layout.item_shopmanager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManager_Model item) {
        // getImg must return a drawable resource id, since it is set as the icon view's background
        // rather than as an image source.
        helper.setBackgroundRes(R.id.img_shopmanager_item, item.getImg());
        helper.setText(R.id.tv_shopmanager_item, item.getTitle());

    }
}
