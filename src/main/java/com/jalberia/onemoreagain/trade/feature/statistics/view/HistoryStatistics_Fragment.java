/*
 * Shows historical business statistics for a chosen range, next to the matching figures of the
 * preceding period. The user picks the last 7 days, the last 30 days, or a custom start and end
 * date. Each choice updates the range label and asks the presenter for money statistics. The
 * presenter answers through the View callbacks, where getMoneyStatListSuccess fills in the current
 * and previous figures. Custom dates live in startDate and endDate: the date pickers write them,
 * and the filter dialog reads and checks them before it sends a request.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.statistics.StatisticsPresenter;
import com.jalberia.onemoreagain.trade.feature.statistics.StstisticsContract;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.Calendar;

/**
 * 历史营业统计
 *
 */

public class HistoryStatistics_Fragment extends BaseMvpFragment<StatisticsPresenter> implements StstisticsContract.View {

    /**
     * Current-period figures, filled by getMoneyStatListSuccess from model.getCurrent().
     */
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

    /**
     * Previous-period figures from model.getPre(); each text also carries the day count from
     * getDiffDay().
     */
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

    /**
     * Range tabs; selectFilterDays clears all three on each tap and then selects only the tapped
     * one.
     */
    @BindView(R.id.tv_7days_historystatistics)
    TextView tv_7days;
    @BindView(R.id.tv_30days_historystatistics)
    TextView tv_30days;
    @BindView(R.id.tv_custom_historystatistics)
    TextView tv_custom;

    @BindView(R.id.tv_range_historystatist)
    TextView tv_range;

    /**
     * Date buttons of the custom-range dialog. They are looked up again each time showFilterDialog
     * builds the dialog, and the date picker callback writes the chosen date into them.
     */
    private Button btn_begindate;
    private Button btn_endDate;

    /**
     * Custom range as text made from the R.string.date format. Each is null until picked, and both
     * are kept across dialog openings so the next dialog shows the previous choice.
     */
    private String startDate;
    private String endDate;

    @BindView(R.id.top_title)
    TextView top_title;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HistoryStatistics_Fragment newInstance() {
        Bundle args = new Bundle();
        HistoryStatistics_Fragment fragment = new HistoryStatistics_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_historystatistics;
    }

    @Override
    protected void initView() {
        top_title.setText("历史营业统计");
    }


    /**
     * Starts in the 7-day state, the same as tapping the 7-day tab, so the first request asks for
     * 7 days with no explicit dates.
     */
    @Override
    protected void initData() {
        tv_7days.setSelected(true);
        tv_range.setText(String.format(getString(R.string.historystatist_range), "近7日"));
        mvpPresenter.getMoneyStatList(MyApplication.getInstance().getToken(), 7, null, null);
    }

    @Override
    protected void setupListener() {

    }

    /**
     * Clearing all three tabs first leaves the tapped one as the only selected tab. The preset
     * ranges pass a day count with null dates. The custom tab sends nothing itself and leaves the
     * request to the dialog's confirm button.
     */
    @OnClick({R.id.tv_7days_historystatistics, R.id.tv_30days_historystatistics, R.id.tv_custom_historystatistics})
    protected void selectFilterDays(View view) {
        tv_7days.setSelected(false);
        tv_30days.setSelected(false);
        tv_custom.setSelected(false);

        switch (view.getId()) {
            case R.id.tv_7days_historystatistics://7天
                tv_7days.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近7日"));
                mvpPresenter.getMoneyStatList(MyApplication.getInstance().getToken(), 7, null, null);
                break;
            case R.id.tv_30days_historystatistics://30天
                tv_30days.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近30日"));
                mvpPresenter.getMoneyStatList(MyApplication.getInstance().getToken(), 30, null, null);

                break;
            case R.id.tv_custom_historystatistics://自定义
                tv_custom.setSelected(true);
                showFilterDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the custom-range dialog and fills its two date buttons from an earlier choice, or
     * with a prompt string if none was made. Each button is hooked to a date picker that updates
     * the shared date fields.
     */
    private void showFilterDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .title("选择统计时间")
                .customView(R.layout.layout_custom_datepicker, false)
                .positiveText("确定")
                .neutralText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Checks run in order: missing start, then missing end, then start after
                        // end. A request goes out only when all three pass. The order test is
                        // String.compareTo on the two formatted date strings.
                        if (TextUtils.isEmpty(startDate)) {
                            ToastUtil.showShort(mActivity, R.string.begindateTimedSales);
                        } else if (TextUtils.isEmpty(endDate)) {
                            ToastUtil.showShort(mActivity, R.string.enddateTimedSales);
                        } else if (startDate.compareTo(endDate) > 0) {
                            ToastUtil.showShort(mActivity, "开始日期不能晚于结束日期");
                        } else {
                            // A day count of 0 together with both dates marks the custom request;
                            // the label shows the two dates joined by a tilde.
                            mvpPresenter.getMoneyStatList(MyApplication.getInstance().getToken(), 0, startDate, endDate);
                            tv_range.setText(String.format(getString(R.string.historystatist_range), startDate + "~" + endDate));


                        }
                    }
                })
                .build();

        // The custom layout's views are reached through the dialog after build() and before
        // show(), so their texts and listeners are set before the user sees them.
        btn_begindate = (Button) dialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) dialog.findViewById(R.id.tv_endDate_timepicker_layout);
        if (!TextUtils.isEmpty(startDate)) {
            btn_begindate.setText(startDate);
        } else {
            btn_begindate.setText(R.string.begindateTimedSales);
        }
        if (!TextUtils.isEmpty(endDate)) {
            btn_endDate.setText(endDate);
        } else {
            btn_endDate.setText(R.string.enddateTimedSales);
        }
        btn_begindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(true);
            }
        });
        btn_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(false);
            }
        });
        dialog.show();
    }

    private void showDatePickerDialog(final boolean isBeginDate) {
        // The picker opens on today's year, month and day.
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = getString(R.string.date);
                if (isBeginDate) {
                    // DatePicker months start at 0, so one is added: picking March gives
                    // monthOfYear 2, and the stored text shows 3.
                    startDate = String.format(date, year, monthOfYear + 1, dayOfMonth);
                    btn_begindate.setText(startDate);
                } else {
                    endDate = String.format(date, year, monthOfYear + 1, dayOfMonth);
                    btn_endDate.setText(endDate);
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        dateDialog.setCancelable(true); // 返回键是否取消显示
        dateDialog.setCanceledOnTouchOutside(false); // 触摸区域外是否取消显示
        DatePicker picker = dateDialog.getDatePicker();
        // 最大可选日期为当前时间
        picker.setMaxDate(System.currentTimeMillis() - 1000);

        dateDialog.show();
    }

    @OnClick(R.id.back)
    protected void backOnClick() {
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

    /**
     * Shows the message text; msgCode is not used here.
     */
    @Override
    public void onFailure(int msgCode, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this);
    }

    /**
     * Current amounts use the amount_unit format, and order counts become text by concatenation
     * with an empty string. Each previous-period line formats the day gap from getDiffDay()
     * together with the matching value from getPre(): amounts use one template and counts another.
     */
    @Override
    public void getMoneyStatListSuccess(BusinessStatisticsModel model) {
        tv_turnover.setText(String.format(getString(R.string.amount_unit), model.getCurrent().getTurnover()));
        tv_expand.setText(String.format(getString(R.string.amount_unit), model.getCurrent().getExpend()));
        tv_income.setText(String.format(getString(R.string.amount_unit), model.getCurrent().getIncome()));
        tv_unitPrice.setText(String.format(getString(R.string.amount_unit), model.getCurrent().getUnitOrderPrice()));
        tv_ordernum.setText("" + model.getCurrent().getOrderNumber());
        tv_invaildOrderNum.setText("" + model.getCurrent().getInvalidOrderNumber());

        int diff = model.getDiffDay();

        tv_preTurnover.setText(String.format(getString(R.string.businessststist_preamount_history), diff, model.getPre().getTurnover()));
        tv_preExpand.setText(String.format(getString(R.string.businessststist_preamount_history), diff, model.getPre().getExpend()));
        tv_preIncome.setText(String.format(getString(R.string.businessststist_preamount_history), diff, model.getPre().getIncome()));
        tv_preUnitPrice.setText(String.format(getString(R.string.businessststist_preamount_history), diff, model.getPre().getUnitOrderPrice()));
        tv_preOrdernum.setText(String.format(getString(R.string.businessststist_precount), diff, model.getPre().getOrderNumber()));
        tv_preInvaildOrderNum.setText(String.format(getString(R.string.businessststist_precount), diff, model.getPre().getInvalidOrderNumber()));

    }

    @Override
    public void getComStatListSuccess(FoodStstisticsModel model) {

    }

    @Override
    public void getUserStatListSuccess(UserStatisticsModel model) {

    }
}
