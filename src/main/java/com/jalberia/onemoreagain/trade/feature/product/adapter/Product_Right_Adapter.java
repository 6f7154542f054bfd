/*
 * Renders one list that mixes category headers and product rows, picking each element's layout
 * from ProductMultiModel's item type. Headers show the category name and an edit button. Product
 * rows show the name, cover image, formatted price and a status label, and have two clickable
 * children. Child clicks go to the adapter's item-child click listener, so the owning screen tells
 * the buttons apart by view id.
 */
package com.jalberia.onemoreagain.trade.feature.product.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.ProductMultiModel;

import java.util.List;

public class Product_Right_Adapter extends BaseQuickAdapter<ProductMultiModel, BaseViewHolder> {

    public Product_Right_Adapter(@Nullable List<ProductMultiModel> data) {
        super(data);
        // The delegate has to be set before the types are registered below, because registration
        // is called on it. It maps each element to the type that selects its layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ProductMultiModel>() {
            @Override
            protected int getItemType(ProductMultiModel s) {
                return s.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ProductMultiModel.TYPE_HEADER, R.layout.item_header_productlist)
                .registerItemType(ProductMultiModel.TYPE_ITEM, R.layout.item_productlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMultiModel item) {
        // A header has to be built with a classify and an item with a commodity. The other field
        // is null, so a mismatched type fails on the getter call here.
        if (item.getItemType() == ProductMultiModel.TYPE_HEADER) {
            helper.setText(R.id.tv_header_productlist_item, item.getClassify().getName());
            helper.addOnClickListener(R.id.tv_edit_header_productlist_item);
        } else {
            CommodityListModel.DataBean commodity = item.getCommodity();
            helper.setText(R.id.tv_name_productlist_item, commodity.getName());
            ImageView img= helper.getView(R.id.img_productlist_item);
            // Glide shows the grey placeholder until the cover loads, then center-crops the image
            // into the view.
            Glide.with(mContext).load(commodity.getCoverUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_broken_image_grey_500_36dp).centerCrop()).into(img);
            // amount_unit is used as a format string, with the price as its single argument.
            helper.setText(R.id.tv_price_productlist_item, String.format(mContext.getString(R.string.amount_unit),commodity.getPrice()));
            // Status 1 shows the first label; any other value, 0 included, shows the second.
            if (commodity.getStatus() == 1) {
                helper.setText(R.id.tv_right_productlist_item, "上架");
            } else {
                helper.setText(R.id.tv_right_productlist_item, "下架");
            }
            helper.addOnClickListener(R.id.tv_right_productlist_item);
            helper.addOnClickListener(R.id.tv_edit_productlist_item);
        }
    }


}
