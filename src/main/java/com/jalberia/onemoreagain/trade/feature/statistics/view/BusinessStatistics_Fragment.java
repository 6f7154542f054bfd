/*
 * Shows the business statistics screen. When data loads, it puts today's date into the label and
 * asks StatisticsPresenter for money statistics using the stored token. When
 * getMoneyStatListSuccess arrives, it fills six current and six previous-period TextViews. Three
 * rows open the history, customer and food statistics fragments through addFragment, and the back
 * view defers to the activity's back handling. Loading shows a progress dialog and a failure shows
 * a short toast; the commodity and user callbacks stay empty because this screen requests only
 * money data.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.statistics.StatisticsPresenter;
import com.jalberia.onemoreagain.trade.feature.statistics.StstisticsContract;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessStatistics_Fragment extends BaseMvpFragment<StatisticsPresenter> implements StstisticsContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_turnover_businessstatistics)
    TextView tv_turnover;
    @BindView(R.id.tv_income_businessstatistics)
    TextView tv_income;
    @BindView(R.id.tv_expand_businessstatistics)
    TextView tv_expand;
    @BindView(R.id.tv_unitprice_businessstatistics)
    TextView tv_unitPrice;
    @BindView(R.id.tv_ordernum_businessstatistics)
    TextView tv_ordernum;
    @BindView(R.id.tv_invaildordernum_businessstatistics)
    TextView tv_invaildOrderNum;

    @BindView(R.id.tv_preturnover_businessstatistics)
    TextView tv_preTurnover;
    @BindView(R.id.tv_preincome_businessstatistics)
    TextView tv_preIncome;
    @BindView(R.id.tv_preexpand_businessstatistics)
    TextView tv_preExpand;
    @BindView(R.id.tv_preunitprice_businessstatistics)
    TextView tv_preUnitPrice;
    @BindView(R.id.tv_preordernum_businessstatistics)
    TextView tv_preOrdernum;
    @BindView(R.id.tv_preinvaildordernum_businessstatistics)
    TextView tv_preInvaildOrderNum;

    @BindView(R.id.tv_label_businessstatistics)
    TextView tv_label;

    /**
     * The Bundle is empty, so no state is passed in and every instance behaves the same.
     */
    public static BusinessStatistics_Fragment newInstance() {

        Bundle args = new Bundle();

        BusinessStatistics_Fragment fragment = new BusinessStatistics_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_businessstatistics;
    }

    @Override
    protected void initView() {
        // The title is a fixed literal, not a string resource.
        top_title.setText("营业分析");
    }

    @Override
    protected void initData() {
        // SimpleDateFormat uses the device's default locale and time zone here, so the label shows
        // the local calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = dateFormat.format(new Date());
        // businessstatistics_label is used as a pattern whose placeholder receives the formatted
        // date string.
        tv_label.setText(String.format(getString(R.string.businessstatistics_label), format));
        // recentDay 0 with null start and end dates; the presenter forwards these unchanged to the
        // api.
        mvpPresenter.getMoneyStatList(MyApplication.getInstance().getToken(), 0, null, null);
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.fl_back)
    protected void backOnClick() {
        // Uses the host activity's back handling rather than removing this fragment itself.
        this.getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_history_businessstatistics)
    protected void historyOnClick() {
        // Each row adds a new fragment instance through the current fragment manager; the
        // debouncing listener in the binding keeps a fast double tap from adding two.
        addFragment(HistoryStatistics_Fragment.newInstance(), getFragmentManager());
    }

    @OnClick(R.id.rl_customer_businessstatistics)
    protected void customerOnClick() {
        addFragment(CustomerStatistics_Fragment.newInstance(), getFragmentManager());
    }

    @OnClick(R.id.rl_food_businessstatistics)
    protected void foodOnClick() {
        addFragment(FoodStatistics_Fragment.newInstance(), getFragmentManager());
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
        // Only the message reaches the user; the code is ignored.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this);
    }

    @Override
    public void getMoneyStatListSuccess(BusinessStatisticsModel businessStatisticsModel) {

        // Both getCurrent and getPre are dereferenced without checks. Each amount goes through
        // amount_unit, whose placeholder must accept a double, or String.format throws.
        tv_turnover.setText(String.format(getString(R.string.amount_unit), businessStatisticsModel.getCurrent().getTurnover()));
        tv_expand.setText(String.format(getString(R.string.amount_unit), businessStatisticsModel.getCurrent().getExpend()));
        tv_income.setText(String.format(getString(R.string.amount_unit), businessStatisticsModel.getCurrent().getIncome()));
        tv_unitPrice.setText(String.format(getString(R.string.amount_unit), businessStatisticsModel.getCurrent().getUnitOrderPrice()));
        // Counts are turned into text by appending an empty string, so 7 is shown as plain 7 with
        // no unit or grouping.
        tv_ordernum.setText(businessStatisticsModel.getCurrent().getOrderNumber()+"");
        tv_invaildOrderNum.setText(businessStatisticsModel.getCurrent().getInvalidOrderNumber()+"");

        // Previous-period amounts use the businessststist_preamount pattern instead of
        // amount_unit, with the same double-compatible placeholder rule.
        tv_preTurnover.setText(String.format(getString(R.string.businessststist_preamount), businessStatisticsModel.getPre().getTurnover()));
        tv_preExpand.setText(String.format(getString(R.string.businessststist_preamount), businessStatisticsModel.getPre().getExpend()));
        tv_preIncome.setText(String.format(getString(R.string.businessststist_preamount), businessStatisticsModel.getPre().getIncome()));
        tv_preUnitPrice.setText(String.format(getString(R.string.businessststist_preamount), businessStatisticsModel.getPre().getUnitOrderPrice()));
        // Previous-period counts get the literal prefix 昨日 directly: an order number of 7 becomes
        // 昨日7.
        tv_preOrdernum.setText("昨日"+businessStatisticsModel.getPre().getOrderNumber());
        tv_preInvaildOrderNum.setText("昨日"+businessStatisticsModel.getPre().getInvalidOrderNumber());

    }

    /**
     * Empty because initData requests only getMoneyStatList, so this and getUserStatListSuccess
     * are never reached from this screen's own calls.
     */
    @Override
    public void getComStatListSuccess(FoodStstisticsModel foodStstisticsModel) {

    }

    @Override
    public void getUserStatListSuccess(UserStatisticsModel userStatisticsModel) {

    }
}
