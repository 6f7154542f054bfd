/*
 * Shows the wallet's income statement as a list of per-day rows fetched through WalletPresenter.
 * initData builds the adapter and requests the last 7 days. Each spinner selection repeats the
 * request with a 7-, 10- or 30-day window. getStatRiseByOrderStatSuccess puts the returned rows
 * into the adapter. Tapping a row opens BillByDay_Fragment with that row's time, number and value,
 * and the "show all" view opens BillByAll_Fragment. The remaining WalletContract.View callbacks
 * are empty on this screen.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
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

/**
 * 钱包页面里的账单信息展示页
 */
public class Bill_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView; //账单

    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.spinner_filter_billfragment)
    AppCompatSpinner spinner_filter; //账单筛选

    /**
     * Created in initData. setupListener dereferences it when attaching the click listener, so it
     * relies on initData having run first.
     */
    private Wallet_Adapter wallet_adapter;
    /**
     * Paging offset sent with Constant.ROWS. getStatRiseByOrderStatSuccess treats 0 as a first
     * load, which replaces the list; any other value appends to it.
     */
    private int offset = 0;
    /**
     * Day window sent to the server. initData sets it to 7, and the spinner sets it to 7, 10 or 30
     * by position.
     */
    private int recentDay; //筛选近期账单

    public static Bill_Fragment newInstance() {
        Bundle args = new Bundle();
        Bill_Fragment fragment = new Bill_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initView() {
        top_title.setText("对账收益");//设置顶部标题
        // The default LinearLayoutManager orientation gives a vertical list of rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {
        wallet_adapter = new Wallet_Adapter(null);
        recyclerView.setAdapter(wallet_adapter);

        recentDay = 7;//默认显示最近7天账单
        // The two null arguments are passed as null here and again in the spinner handler. The
        // reply arrives in getStatRiseByOrderStatSuccess, or in onFailure.
        mvpPresenter.statRiseByOrderStat(MyApplication.getInstance().getToken(), recentDay, null, null, offset, Constant.ROWS);
    }

    @Override
    protected void setupListener() {
        // Looks up the clicked row in the adapter's data by position and passes its time, number
        // and value to the per-day detail screen.
        wallet_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //显示某一日账单详情
                addFragment(BillByDay_Fragment.newInstance(wallet_adapter.getData().get(position).getTime(),
                        wallet_adapter.getData().get(position).getNumber(), wallet_adapter.getData().get(position).getValue())
                        , getFragmentManager());

            }
        });


        //账单筛选
        spinner_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0, 1 and 2 map to 7, 10 and 30 days. Any other position leaves
                // recentDay as it was, so the request below repeats the previous window.
                switch (position) {
                    case 0:
                        recentDay = 7;
                        break;
                    case 1:
                        recentDay = 10;
                        break;
                    case 2:
                        recentDay = 30;
                        break;
                }

                // Re-requests with the current offset and Constant.ROWS, so the result is handled
                // the same way as the initial load.
                mvpPresenter.statRiseByOrderStat(MyApplication.getInstance().getToken(), recentDay, null, null, offset, Constant.ROWS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick(R.id.tv_showall_billfragment)
    protected void showAll() {
        // Pushes the full bill list screen through the same addFragment helper that the row click
        // uses.
        addFragment(BillByAll_Fragment.newInstance(), getFragmentManager());
    }

    @OnClick(R.id.back)
    protected void backOnClick() {
        // Back is handled by the host activity, which pops this fragment as it would for the
        // system back key.
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the server message as a short toast; the code is not used.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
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
        // An offset of 0 replaces the whole list. Otherwise the new rows are appended and the
        // current load-more is marked complete.
        if (offset == 0) { //第一次加载
            wallet_adapter.setNewData(model.getData());
        } else {
            wallet_adapter.addData(model.getData());
            wallet_adapter.loadMoreComplete();
        }
        // A page shorter than Constant.ROWS means there is nothing further to fetch. For example,
        // with 10 rows per page and 4 returned, loadMoreEnd stops further loading.
        if (model.getData().size() < Constant.ROWS) {
            wallet_adapter.loadMoreEnd();
        }
        // The empty layout is inflated with the RecyclerView's parent as layout parent so its
        // LayoutParams fit. It is not attached there (false); the adapter shows it when the list
        // has no rows.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        wallet_adapter.setEmptyView(view);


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
