/*
 * Binds each category row of a left-hand list. The title is shown in italic or normal style,
 * depending on a flag fixed at construction. The row's selected state is read from a
 * position-keyed SparseBooleanArray that the caller supplies and keeps. Because the array is held
 * by reference, the caller changes selection by updating it and refreshing the adapter; long
 * presses on the row reach the adapter's child long-click callback.
 */
package com.jalberia.onemoreagain.trade.feature.product.adapter;

import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;

import java.util.List;

public class Product_Left_Adapter extends BaseItemDraggableAdapter<CategoryListModel.DataBean,BaseViewHolder> {

    /**
     * Shared with the caller. A position with no entry reads as false, so that row shows as
     * unselected.
     */
    private SparseBooleanArray booleanArray;
    private boolean isSort;

    public Product_Left_Adapter(List<CategoryListModel.DataBean> data, SparseBooleanArray booleanArray, boolean isSort) {
        super(R.layout.item_productlist_left, data);
        this.booleanArray = booleanArray;
        this.isSort = isSort;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListModel.DataBean item) {
        TextView tv_title = helper.getView(R.id.tv_title_main_classify);

        RelativeLayout rl_classify = helper.getView(R.id.rl_classify_item);

        if(isSort){
            tv_title.setTypeface(tv_title.getTypeface(), Typeface.ITALIC);
        }else{
            tv_title.setTypeface(tv_title.getTypeface(), Typeface.NORMAL);
        }
        tv_title.setText(item.getName());

        // Keyed by adapter position, so after a drag or an insert the caller has to move the keys
        // to match the rows.
        if(booleanArray.get(helper.getAdapterPosition())){
            rl_classify.setSelected(true);
        }else{
            rl_classify.setSelected(false);
        }

        helper.addOnLongClickListener(R.id.rl_classify_item);
    }

}
