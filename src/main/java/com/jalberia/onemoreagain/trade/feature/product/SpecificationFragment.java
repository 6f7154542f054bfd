/*
 * Lets the user edit a list of product specifications, each with a name, a price and a cutlery
 * cost, shown as rows in a RecyclerView backed by SpecAdapter. Existing specs arrive as JSON in
 * the fragment's arguments and are rebuilt in initData; without them one blank row is shown. Rows
 * can be appended or removed. Submit validates every row, then posts the list in a SelectSpecEvent
 * and pops the fragment off the back stack.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseFragment;
import com.jalberia.onemoreagain.trade.feature.product.adapter.SpecAdapter;
import com.jalberia.onemoreagain.trade.feature.product.eventbus.SelectSpecEvent;
import com.jalberia.onemoreagain.trade.feature.product.model.SpecificationModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建规格
 */

public class SpecificationFragment extends BaseFragment {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private SpecAdapter specAdapter;

    /**
     * An arguments Bundle is always set, even when empty, so getArguments() is non-null both in
     * the list overload and in initData.
     */
    public static SpecificationFragment newInstance() {
        Bundle args = new Bundle();
        SpecificationFragment fragment = new SpecificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param specList 商品已有的规格，编辑时带入
     */
    public static SpecificationFragment newInstance(List<SpecificationModel> specList) {
        SpecificationFragment fragment = newInstance();
        // A null or empty list stores nothing, and initData then falls back to a single blank row.
        if (specList != null && !specList.isEmpty()) {
            fragment.getArguments().putString("specList", new Gson().toJson(specList));
        }
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_specification;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.specification_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        List<SpecificationModel> list = new ArrayList<>();
        String specList = getArguments().getString("specList");
        if (specList != null) {
            // The TypeToken keeps the element type, so Gson rebuilds SpecificationModel objects
            // rather than generic maps.
            list.addAll(new Gson().<List<SpecificationModel>>fromJson(specList, new TypeToken<List<SpecificationModel>>() {
            }.getType()));
        } else {
            list.add(new SpecificationModel());
        }
        specAdapter = new SpecAdapter(list);
        recyclerView.setAdapter(specAdapter);
    }

    @Override
    protected void setupListener() {
        // This uses the specAdapter created in initData; any child click the adapter reports
        // removes that whole row.
        specAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                specAdapter.remove(position);
            }
        });
    }

    @OnClick({R.id.add_group})
    protected void specificationAdd() {
        specAdapter.addData(new SpecificationModel());
        // After appending, size minus one is the new row's index: adding to three rows gives four,
        // and the list scrolls to index 3.
        recyclerView.smoothScrollToPosition(specAdapter.getData().size() - 1);
    }

    @OnClick(R.id.submit)
    protected void submit() {
        // Rows are checked in order, and the first broken rule stops submission with a toast. The
        // rules are an empty name, a price of 0 or less, or a negative cutlery cost, so a cost of
        // 0 passes but a price of 0 does not.
        List<SpecificationModel> specificationModels = specAdapter.getList();
        for (SpecificationModel model : specificationModels) {
            if (TextUtils.isEmpty(model.getSpecName())) {
                ToastUtil.showShort(mActivity, "请填写规格名称");
                return;
            }
            if (model.getPrice() <= 0){
                ToastUtil.showShort(mActivity, "请输入价格");
                return;
            }
            if (model.getCutleryCost() < 0) {
                ToastUtil.showShort(mActivity, "餐盒费不能小于0");
                return;
            }
        }
        // With no rows the loop checks nothing and an empty list is posted; the event goes out
        // before the fragment is popped.
        EventBus.getDefault().post(new SelectSpecEvent(specificationModels));
        getFragmentManager().popBackStack();
    }
}
