/*
 * Lists account statement entries from the presenter's statRiseByOrderStat request in a
 * pull-to-refresh recycler, 40 rows per request. Every response passes through
 * getStatRiseByOrderStatSuccess, which either replaces or extends the adapter data depending on
 * offset. Tapping a row opens BillByDay_Fragment with that row's time, number and value. The swipe
 * spinner serves as the loading indicator, and the other WalletContract.View callbacks are left
 * empty.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletContract;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletPresenter;
import com.jalberia.onemoreagain.trade.feature.wallet.adapter.Wallet_Adapter;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class BillByAll_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.top_title)TextView top_title;
    @BindView(R.id.recyclerview)RecyclerView recyclerView;
    @BindView(R.id.swipe_refreshlayout)SwipeRefreshLayout swipeRefreshLayout;
    private Wallet_Adapter wallet_adapter;
    /**
     * Decides whether a response replaces the list (0) or is appended; a refresh sets it back to
     * 0.
     */
    private int offset = 0;

    public static BillByAll_Fragment newInstance() {
        Bundle bundle = new Bundle();
        BillByAll_Fragment fragment = new BillByAll_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        top_title.setText("全部对账单");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // Created here and used in setupListener, so initData has to run before setupListener.
        wallet_adapter = new Wallet_Adapter(null);
        recyclerView.setAdapter(wallet_adapter);
        // The three null filters and the page size of 40 are passed straight to the presenter; the
        // result comes back in getStatRiseByOrderStatSuccess.
        mvpPresenter.statRiseByOrderStat(MyApplication.getInstance().getToken(), null, null, null, offset, 40);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the request makes the success handler replace the list
                // instead of appending to stale rows.
                offset = 0;
                mvpPresenter.statRiseByOrderStat(MyApplication.getInstance().getToken(), 0, null, null, offset, 40);
            }
        });
        wallet_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All three arguments come from the same tapped row, so the daily screen opens for
                // that row's time, number and value.
                addFragment(BillByDay_Fragment.newInstance(wallet_adapter.getData().get(position).getTime(), wallet_adapter.getData().get(position).getNumber(), wallet_adapter.getData().get(position).getValue()), getFragmentManager());
            }
        });
    }

    @Override
    public void showLoading() {
        // The presenter's loading signal drives the pull-to-refresh spinner, so the first load
        // shows the same spinner as a manual refresh.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel model) {
    }

    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel model) {
    }

    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel model) {
    }

    @Override
    public void getLogListSuccess(LogListModel model) {
    }

    @Override
    public void getLogDetailSuccess(LogDetailModel model) {
    }

    @Override
    public void getStatRiseByOrderStatSuccess(StatRiseByOrderStatModel model) {
        // With offset 0 the response becomes the whole list; otherwise it is appended and the
        // adapter's load-more state is ended for this page.
        if (offset == 0) {
            wallet_adapter.setNewData(model.getData());
        } else {
            wallet_adapter.addData(model.getData());
            wallet_adapter.loadMoreComplete();
        }

        // A short page marks the end of the data: for example, 25 rows is less than 40, so
        // loadMoreEnd stops further load-more requests, while exactly 40 leaves load-more open.
        if (model.getData().size() < 40)
            wallet_adapter.loadMoreEnd();
        // The empty view is set only after a response arrives, so an empty list before the first
        // answer shows nothing; a new view is inflated for each response.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        wallet_adapter.setEmptyView(emptyView);
    }

    @Override
    public void findOneDayStatListSuccess(DayStatListModel model) {
    }

    @Override
    public void getOrderStatDetailSuccess(OrderStatDetailModel model) {
    }

    @Override
    public void getAlipayBindInfoSuccess(String result) {
    }

    @Override
    public void getWechatBindInfoSuccess(String result) {
    }

    @Override
    public void deleteAccountSuccess() {
    }

    @Override
    public void applyAddSuccess() {
    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {
    }
}
