/*
 * Shows one tab of platform promotions: either the activities still open to join or the ones
 * already joined, chosen by the "pos" argument. It asks the presenter for the list with the user
 * token and receives results through the contract callbacks, which replace the adapter data. Row
 * child clicks either join an activity, or, after a confirmation dialog, cancel it. The success
 * callbacks then remove that row by the position carried through the presenter.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityContract;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityPresenter;
import com.jalberia.onemoreagain.trade.feature.activity.adapter.PlatformActivity_Adapter;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class PlatformActivity_Fragment extends BaseMvpFragment<ActivityPresenter> implements ActivityContract.View {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private PlatformActivity_Adapter shopActivity_adapter;

    /**
     * Never reassigned in this class, so every joined-list request asks for the first
     * Constant.ROWS rows.
     */
    private int offset = 0;
    /**
     * 0 means the joinable tab; any other value means the joined tab.
     */
    private int pos;

    public static PlatformActivity_Fragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        PlatformActivity_Fragment fragment = new PlatformActivity_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_recyclerview_swipe;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        pos = getArguments().getInt("pos");
        // Called before the adapter is created. The success callbacks dereference the adapter, so
        // they must arrive after initData returns, and setupListener likewise relies on initData
        // having run first.
        getDate();
        // The joinable tab uses the first row layout with isJoin false, giving a visible join
        // button and no swipe. The joined tab uses the second layout with isJoin true.
        if (pos == 0) {
            shopActivity_adapter = new PlatformActivity_Adapter(R.layout.item_created_shopactivity, null, false);
        } else {
            shopActivity_adapter = new PlatformActivity_Adapter(R.layout.item_created_shopactivity2, null, true);
        }
        recyclerView.setAdapter(shopActivity_adapter);
    }

    private void getDate() {
        if (pos == 0) {
            // The unjoined list is requested without paging arguments; only the joined list sends
            // offset and row count.
            mvpPresenter.getUnjoinActivityList(MyApplication.getInstance().getToken());
        } else {
            mvpPresenter.getJoinedActivityListcopy(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
        }
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same list. hideLoading stops the refresh spinner when the
                // request ends.
                getDate();
            }
        });

        shopActivity_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity id is read from the adapter data at the clicked position. That same
                // position is passed to the presenter, which returns it to the success callback so
                // the matching row can be removed.
                long activityID = shopActivity_adapter.getData().get(position).getActivityId();
                switch (view.getId()) {
                    case R.id.btn_join_shopactivty_item:
                        mvpPresenter.joinActivity(MyApplication.getInstance().getToken(),activityID,position);
                        break;
                    case R.id.img_delete_activity_item:
                        // Cancelling needs confirmation; only the positive button sends the delete
                        // request, and dismissing the dialog does nothing.
                        new MaterialDialog.Builder(mActivity).title("提示")
                                .content("您确定要取消这个活动么")
                                .positiveText("确定").negativeText("返回")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        mvpPresenter.deleteActivity(MyApplication.getInstance().getToken(),activityID,position);
                                    }
                                }).show();
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also clears the pull-to-refresh indicator, since getDate is shared by the first load and
        // by refreshes.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures only show the message; the list keeps its current contents.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }


    @Override
    public void getUnjoinActivityListSuccess(ActivityModel model) {
        shopActivity_adapter.setNewData(model.getData());
        // Inflated against the RecyclerView's parent without attaching, so layout params resolve
        // correctly. The adapter shows it when the new data is empty.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        shopActivity_adapter.setEmptyView(emptyView);
    }

    @Override
    public void getJoinedActivityListSuccess(ActivityModel model) {
        shopActivity_adapter.setNewData(model.getData());
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        shopActivity_adapter.setEmptyView(emptyView);
    }

    /**
     * The contract callbacks below with empty bodies belong to other screens sharing the
     * presenter, and this screen ignores them.
     */
    @Override
    public void getCommodityListSuccess(CommodityListModel model) {

    }

    @Override
    public void getActivityComListSuccess(CommodityListModel model) {

    }

    @Override
    public void shopActivityAddSuccess() {

    }

    @Override
    public void joinActivitySuccess(int pos) {
        ToastUtil.showShort(mActivity, "参加活动成功");
        // On the joinable tab a successfully joined activity is removed from the list.
        shopActivity_adapter.remove(pos);
    }

    @Override
    public void deleteActivitySuccess(int pos) {
        ToastUtil.showShort(mActivity, "取消成功");
        // The cancelled activity's row is removed locally without reloading the list.
        shopActivity_adapter.remove(pos);
    }

    @Override
    public void addCommodityActivitySuccess(int pos) {

    }

    @Override
    public void addShouDanSuccess(int pos) {

    }
}
