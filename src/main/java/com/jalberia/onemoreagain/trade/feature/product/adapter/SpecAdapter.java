/*
 * Edits a list of specifications in place. Each row shows a name, price and cutlery cost in
 * EditTexts. Typing writes straight back to the SpecificationModel at the row's current adapter
 * position. Callers read the edited values through getList, which returns the same list given to
 * the constructor, and handle the delete button through the child click listener.
 */
package com.jalberia.onemoreagain.trade.feature.product.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.product.model.SpecificationModel;

import java.util.List;

public class SpecAdapter extends BaseQuickAdapter<SpecificationModel,BaseViewHolder> {
    /**
     * Same reference as the constructor argument; the text watchers change its elements directly.
     */
    private List<SpecificationModel>list;
    public SpecAdapter(List<SpecificationModel> data) {
        super(R.layout.item_specification, data);
        list=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecificationModel item) {
        helper.addOnClickListener(R.id.rl_delete_spec_item);

        final EditText et_name=helper.getView(R.id.et_name_specification_item);
        final EditText et_price=helper.getView(R.id.et_price_specification_item);
        final EditText et_cutleryCost=helper.getView(R.id.et_cutleryCost_specification_item);


        // An empty name and a value of 0 both show as a blank field with the layout's hint, so 0
        // and "not filled in" look the same here.
        if(TextUtils.isEmpty(list.get(helper.getAdapterPosition()).getSpecName())) {
            et_name.setText(null);
        }else{
            et_name.setText(list.get(helper.getAdapterPosition()).getSpecName());
        }

        if(list.get(helper.getAdapterPosition()).getPrice()==0) {
            et_price.setText(null);
        }else{
            et_price.setText(""+list.get(helper.getAdapterPosition()).getPrice());
        }

        if(list.get(helper.getAdapterPosition()).getCutleryCost()==0) {
            et_cutleryCost.setText(null);
        }else{
            et_cutleryCost.setText(""+list.get(helper.getAdapterPosition()).getCutleryCost());
        }


        // The watchers are attached only after the fields are filled, so this bind's own setText
        // calls don't trigger them.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read on every keystroke rather than captured at bind time, so
                // the write goes to whichever element the row shows at that moment.
                list.get(helper.getAdapterPosition()).setSpecName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // For example, typing "12.5" stores 12.5. Clearing the field stores 0, which
                    // the next bind shows as blank.
                    list.get(helper.getAdapterPosition()).setPrice(Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {//清空或只输入"."时按未填
                    list.get(helper.getAdapterPosition()).setPrice(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_cutleryCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Works the same way as the price watcher: "3" stores 3.0, and blank or "."
                    // stores 0.
                    list.get(helper.getAdapterPosition()).setCutleryCost(Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {//清空或只输入"."时按未填
                    list.get(helper.getAdapterPosition()).setCutleryCost(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public List<SpecificationModel> getList() {
        return list;
    }
}
