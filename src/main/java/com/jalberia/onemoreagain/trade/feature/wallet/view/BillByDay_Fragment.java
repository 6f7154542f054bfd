/*
 * Shows one day's bill. The date, order count and amount come in as fragment arguments and fill
 * the header labels. The day's per-order list is requested from WalletPresenter with the app
 * token, and the reply fills a RecyclerView through WalletByDay_Adapter. Tapping a row opens
 * BillByOrder_Fragment for that row's order id. The adapter is created in initData and used by
 * setupListener, so initData must run before setupListener. Of the presenter's result callbacks,
 * only the day-list one does anything here.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jalberia.onemoreagain.trade.feature.wallet.adapter.WalletByDay_Adapter;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class BillByDay_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {


    @BindView(R.id.textView)
    TextView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_amount_billbyday)
    TextView tv_amount;
    @BindView(R.id.tv_lable_billbyday)
    TextView tv_lable;
    @BindView(R.id.tv_count_billbyday)
    TextView tv_count;
    private WalletByDay_Adapter walletByDay_adapter;
    /**
     * Stores the header values under the keys "date", "count" and "amount", and initData reads
     * them back by the same keys, so both sides must change together. For example, counts 3 and
     * amount 12.5 give the labels "共3单" and the amount formatted through R.string.amount_unit.
     */
    public static BillByDay_Fragment newInstance(String date, int counts, double amount) {
        Bundle args = new Bundle();
        args.putString("date",date);
        args.putInt("count",counts);
        args.putDouble("amount",amount);
        BillByDay_Fragment fragment = new BillByDay_Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_billbyday;
    }
    @Override
    protected void initView() {
        // The toolbar title is fixed text and does not depend on the date argument.
        top_title.setText("日账单");
        // Rows stack vertically; without a layout manager the RecyclerView would show no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
    @Override
    protected void initData() {
        // getArguments is only filled when the fragment was built through newInstance; a plain
        // constructor leaves it null and these reads fail.
        String date = getArguments().getString("date");
        int count = getArguments().getInt("count");
        double amount = getArguments().getDouble("amount");
        // The adapter starts with no data and stays empty until findOneDayStatListSuccess supplies
        // the list.
        walletByDay_adapter = new WalletByDay_Adapter(null);
        recyclerView.setAdapter(walletByDay_adapter);
        // The request runs through the presenter, and its result comes back later: rows in
        // findOneDayStatListSuccess, errors in onFailure.
        mvpPresenter.findOneDayStatList(MyApplication.getInstance().getToken(),date);
        tv_lable.setText(date+"账单");
        tv_count.setText("共"+count+"单");
        // The amount_unit resource must hold a format specifier that accepts a double, or
        // String.format throws.
        tv_amount.setText(String.format(getString(R.string.amount_unit),amount));
    }

    @Override
    protected void setupListener() {
        // Reads walletByDay_adapter, which initData assigns, so this listener can only be attached
        // after initData.
        walletByDay_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the order id belongs to
                // the row as last set by setNewData.
                addFragment(BillByOrder_Fragment.newInstance(walletByDay_adapter.getData().get(position).getOrderId()),getFragmentManager());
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
    }
    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown, as a short toast; the error code is ignored.
        ToastUtil.showShort(mActivity,msg);
    }
    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }
    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel apiResponse) {

    }
    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel apiResponse) {

    }
    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel apiResponse) {

    }
    @Override
    public void getLogListSuccess(LogListModel apiResponse) {

    }
    @Override
    public void getLogDetailSuccess(LogDetailModel apiResponse) {

    }
    @Override
    public void getStatRiseByOrderStatSuccess(StatRiseByOrderStatModel apiResponse) {

    }
    @Override
    public void findOneDayStatListSuccess(DayStatListModel apiResponse) {
        // Replaces whatever rows the adapter held with the response data.
        walletByDay_adapter.setNewData(apiResponse.getData());
        // The empty view is inflated only on the first response; later responses keep the one
        // already set.
        if(walletByDay_adapter.getEmptyView() == null){
            // The RecyclerView's parent is passed only to supply layout parameters; attachToRoot
            // is false so the adapter can own the view.
            View empty = getLayoutInflater().inflate(R.layout.layout_empty,(ViewGroup)recyclerView.getParent(),false);
            walletByDay_adapter.setEmptyView(empty);
        }
    }
    @Override
    public void getOrderStatDetailSuccess(OrderStatDetailModel apiResponse) {

    }
    @Override
    public void getAlipayBindInfoSuccess(String apiResponse) {

    }
    @Override
    public void getWechatBindInfoSuccess(String apiResponse) {

    }
    @Override
    public void deleteAccountSuccess() {

    }
    @Override
    public void applyAddSuccess() {

    }
    @Override
    public void getMemberDetailSuccess(UserModel userModel) {

    }
}
