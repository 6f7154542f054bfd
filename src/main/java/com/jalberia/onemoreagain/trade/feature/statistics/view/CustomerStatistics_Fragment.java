/*
 * Shows customer counts for a chosen period. Four filter tabs pick today, the last 7 days, the
 * last 30 days or a custom date range. Each choice updates the range caption and asks
 * StatisticsPresenter for user statistics using the login token. Custom ranges go through a dialog
 * whose two buttons open date pickers, and the picked dates stay in startDate and endDate between
 * dialog openings. The presenter answers through the contract callbacks, and
 * getUserStatListSuccess writes the current totals, the new and old counts and the previous-period
 * comparison into the bound text views.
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

public class CustomerStatistics_Fragment extends BaseMvpFragment<StatisticsPresenter> implements StstisticsContract.View {
    @BindView(R.id.tv_30days_userstatistics)
    TextView tv_30days;
    @BindView(R.id.tv_7days_userstatistics)
    TextView tv_7days;
    @BindView(R.id.tv_custom_userstatistics)
    TextView tv_custom;
    @BindView(R.id.tv_range_userstatist)
    TextView tv_range;
    @BindView(R.id.tv_today_userstatistics)
    TextView tv_today;
    @BindView(R.id.tv_totaluser_userstatistics)
    TextView tv_totalUser;
    @BindView(R.id.tv_preolduser_userstatistics)
    TextView tv_preOldUser;
    @BindView(R.id.tv_pretotaluser_userstatistics)
    TextView tv_preTotalUser;
    @BindView(R.id.tv_prenewuser_userstatistics)
    TextView tv_preNewUser;
    @BindView(R.id.tv_newuser_userstatistics)
    TextView tv_newUser;
    @BindView(R.id.tv_olduser_userstatistics)
    TextView tv_oldUser;
    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * Point at the buttons of the most recently built filter dialog; the date picker callback
     * writes into whichever pair is current at that moment.
     */
    private Button btn_begindate;
    private Button btn_endDate;
    /**
     * Custom range ends, formatted with R.string.date; null until picked, and kept for later
     * openings of the filter dialog.
     */
    private String startDate;
    private String endDate;
    public static CustomerStatistics_Fragment newInstance() {
        // The arguments bundle stays empty, since the screen reads no input from it.
        Bundle args = new Bundle();
        CustomerStatistics_Fragment fragment = new CustomerStatistics_Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_customerstatistics;
    }
    @Override
    protected void initView() {
        top_title.setText("顾客统计");
    }
    @Override
    protected void initData() {
        //默认今日
        tv_today.setSelected(true);
        tv_range.setText(String.format(getString(R.string.historystatist_range), "今日"));
        // Same request as the today branch of selectFilterDays, so the first load matches the tab
        // preselected just above.
        mvpPresenter.getUserStatList(MyApplication.getInstance().getToken(), 1, null, null);
    }
    @Override
    protected void setupListener() {
    }
    /**
     * Bound to all four filter tabs; clearing every tab first leaves exactly one selected after
     * the switch.
     */
    @OnClick({R.id.tv_30days_userstatistics, R.id.tv_7days_userstatistics, R.id.tv_today_userstatistics, R.id.tv_custom_userstatistics})
    protected void selectFilterDays(View view) {
        tv_today.setSelected(false);
        tv_7days.setSelected(false);
        tv_30days.setSelected(false);
        tv_custom.setSelected(false);
        switch (view.getId()) {
            case R.id.tv_today_userstatistics:
                tv_today.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "今日"));
                // The second argument is the day count: 1, 7 or 30 for the preset tabs, and 0 for
                // a custom range, where the two dates are passed instead of null.
                mvpPresenter.getUserStatList(MyApplication.getInstance().getToken(), 1, null, null);
                break;
            case R.id.tv_7days_userstatistics:
                tv_7days.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近7日"));
                mvpPresenter.getUserStatList(MyApplication.getInstance().getToken(), 7, null, null);
                break;
            case R.id.tv_30days_userstatistics:
                tv_30days.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近30日"));
                mvpPresenter.getUserStatList(MyApplication.getInstance().getToken(), 30, null, null);
                break;
            case R.id.tv_custom_userstatistics:
                tv_custom.setSelected(true);
                // Only the tab is highlighted here; the caption and the shown data keep the
                // previous range until the dialog's positive button passes validation.
                showFilterDialog();
                break;
        }
    }
    private void showFilterDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .title("选择统计时间")
                .customView(R.layout.layout_custom_datepicker, false)
                .positiveText("确定")
                .neutralText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The start date is checked before the end date, so when both are missing
                        // only the start prompt appears.
                        if (TextUtils.isEmpty(startDate)) {
                            ToastUtil.showShort(mActivity, R.string.begindateTimedSales);
                        } else if (TextUtils.isEmpty(endDate)) {
                            ToastUtil.showShort(mActivity, R.string.enddateTimedSales);
                        } else {
                            tv_range.setText(String.format(getString(R.string.historystatist_range), startDate + "~" + endDate));
                            mvpPresenter.getUserStatList(MyApplication.getInstance().getToken(), 0, startDate, endDate);
                        }
                    }
                })
                .build();
        // Lookups run after build(), once the custom date layout is part of the dialog; the fields
        // are reassigned on every opening.
        btn_begindate = (Button) dialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) dialog.findViewById(R.id.tv_endDate_timepicker_layout);
        // When the dialog is reopened it shows the earlier picks, and otherwise the prompt
        // strings.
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
    /**
     * isBeginDate chooses whether the picked day goes to startDate and btn_begindate or to endDate
     * and btn_endDate.
     */
    private void showDatePickerDialog(boolean isBeginDate) {
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = getString(R.string.date);
                if (isBeginDate) {
                    // DatePicker months are zero-based, hence the +1: picking the third month
                    // gives 3 in the formatted string.
                    startDate = String.format(date, year, (monthOfYear + 1), dayOfMonth);
                    btn_begindate.setText(startDate);
                } else {
                    endDate = String.format(date, year, (monthOfYear + 1), dayOfMonth);
                    btn_endDate.setText(endDate);
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(false);
        DatePicker picker = dateDialog.getDatePicker();
        // Caps selectable dates at one second before now, so no future day can be chosen.
        picker.setMaxDate(System.currentTimeMillis() - 1000);
        dateDialog.show();
    }
    @OnClick(R.id.top_btn_back)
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
    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown; the error code is not used here.
        ToastUtil.showShort(mActivity, msg);
    }
    @Override
    protected StatisticsPresenter createPresenter() {
        // Passing this fragment lets the presenter call back through the StstisticsContract.View
        // methods below.
        return new StatisticsPresenter(this);
    }
    @Override
    public void getMoneyStatListSuccess(BusinessStatisticsModel data) {
    }
    @Override
    public void getComStatListSuccess(FoodStstisticsModel data) {
    }
    @Override
    public void getUserStatListSuccess(UserStatisticsModel data) {
        // Nothing changes when current is null. The previous-period labels are filled only when
        // pre is present as well, and otherwise they keep their earlier text.
        if (data.getCurrent() != null) {
            tv_totalUser.setText(data.getCurrent().getUserNumber() + "");
            tv_newUser.setText(data.getCurrent().getNewNumber() + "");
            tv_oldUser.setText(data.getCurrent().getOldNumber() + "");
            if (data.getPre() != null) {
                // userststist_pre receives the day span from getDiffDay and the matching
                // previous-period count.
                tv_preTotalUser.setText(String.format(getString(R.string.userststist_pre), data.getDiffDay(), data.getPre().getUserNumber()));
                tv_preNewUser.setText(String.format(getString(R.string.userststist_pre), data.getDiffDay(), data.getPre().getNewNumber()));
                tv_preOldUser.setText(String.format(getString(R.string.userststist_pre), data.getDiffDay(), data.getPre().getOldNumber()));
            }
        }
    }
}
