/*
 * Screen for the shop's own activities. It loads them through ActivityPresenter into
 * ShopActivity_Adapter, lets the user revoke one after confirmation, and opens
 * ShopActivityAddFragment to create a new one. Requests go out through getDate and deleteActivity.
 * The presenter answers through the ActivityContract.View callbacks, of which only the list,
 * delete, loading and failure ones act here. After a successful creation the add screen calls
 * createActivityResult, which closes it and reloads the list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityContract;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityPresenter;
import com.jalberia.onemoreagain.trade.feature.activity.adapter.ShopActivity_Adapter;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

/**
 * 店铺活动：本店创建的活动，可撤销，可创建新活动
 */
public class ShopActivity_Fragment extends BaseMvpFragment<ActivityPresenter> implements ActivityContract.View,
        ShopActivityAddFragment.createActivityCallback {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private ShopActivity_Adapter shopActivity_adapter;

    /**
     * Nothing in this class changes offset, so every load and every pull-to-refresh asks for the
     * first Constant.ROWS rows.
     */
    private int offset = 0;

    public static ShopActivity_Fragment newInstance() {
        Bundle args = new Bundle();
        ShopActivity_Fragment fragment = new ShopActivity_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopactivitylist;
    }

    @Override
    protected void initView() {
        top_title.setText("店铺活动");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // The adapter starts with null data; the list arrives in getJoinedActivityListSuccess.
        // setupListener uses this adapter, so it relies on initData having run first.
        shopActivity_adapter = new ShopActivity_Adapter(null, true);
        recyclerView.setAdapter(shopActivity_adapter);
        getDate();
    }

    private void getDate() {
        // Reads the current token from MyApplication on each call, so a refreshed token is picked
        // up.
        mvpPresenter.getJoinedActivityList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDate();
            }
        });

        shopActivity_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The id and position are captured at click time and travel with the delete
                // request, so deleteActivitySuccess later removes that same row.
                final long activityID = shopActivity_adapter.getData().get(position).getActivityId();
                // Only the delete icon reacts. Other child clicks in the row are ignored.
                if (view.getId() == R.id.img_delete_activity_item) {
                    new MaterialDialog.Builder(mActivity).title("提示")
                            .content("您确定要撤销这个活动么")
                            .positiveText("确定").negativeText("返回")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mvpPresenter.deleteActivity(MyApplication.getInstance().getToken(), activityID, position);
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 创建活动：选择活动类型
     */
    @OnClick(R.id.top_right)
    protected void addActivity() {
        new MaterialDialog.Builder(mActivity).title("创建活动")
                .items("立买即赠", "首单立减", "折扣商品", "特价商品")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The menu position becomes a 1-based type: the first item passes 1 and
                        // the fourth passes 4.
                        ShopActivityAddFragment shopActivityAddFragment = ShopActivityAddFragment.newInstance(position + 1);
                        // Registering this fragment as the callback lets the add screen report
                        // back through createActivityResult.
                        shopActivityAddFragment.setCreateActivityCallback(ShopActivity_Fragment.this);
                        addFragment(shopActivityAddFragment, getFragmentManager());
                    }
                })
                .show();
    }

    @Override
    public void createActivityResult(boolean success) {
        if (success) {
            // Pops the add screen off the back stack before reloading, so the refreshed list is
            // what the user sees. A failed creation leaves the add screen open.
            getFragmentManager().popBackStack();
            getDate();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh spinner, whether or not the load came from a refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The error code is ignored; only the message is shown.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void getJoinedActivityListSuccess(ActivityModel model) {
        // setNewData replaces the whole list rather than appending to it, which matches offset
        // staying 0.
        shopActivity_adapter.setNewData(model.getData());
        // Inflated against the recycler view's parent without attaching it. The adapter shows this
        // view whenever the list is empty.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        shopActivity_adapter.setEmptyView(emptyView);
    }

    @Override
    public void deleteActivitySuccess(int pos) {
        ToastUtil.showShort(mActivity, "撤销成功");
        // Removes the row at the position captured when the revoke was confirmed.
        shopActivity_adapter.remove(pos);
    }

    /**
     * The remaining contract callbacks serve other screens and do nothing here.
     */
    @Override
    public void getUnjoinActivityListSuccess(ActivityModel model) {

    }

    @Override
    public void getActivityComListSuccess(CommodityListModel model) {

    }

    @Override
    public void getCommodityListSuccess(CommodityListModel model) {

    }

    @Override
    public void joinActivitySuccess(int pos) {

    }

    @Override
    public void shopActivityAddSuccess() {

    }

    @Override
    public void addShouDanSuccess(int pos) {

    }

    @Override
    public void addCommodityActivitySuccess(int pos) {

    }
}
