/*
 * Shows a food-item statistics screen. It holds a date filter (today, 7 days, 30 days or a custom
 * range), a sort choice from a spinner, and a list of rows. Each filter or sort change sends a
 * request through StatisticsPresenter.getComStatList with the token, recentDay, startDate, endDate
 * and order. The presenter answers through the View callbacks: getComStatListSuccess fills the
 * adapter, and showLoading, hideLoading and onFailure handle progress and errors. The custom range
 * is picked in a MaterialDialog that opens two DatePickerDialogs; those pickers write startDate
 * and endDate, which the dialog's confirm button then checks.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.jalberia.onemoreagain.trade.feature.statistics.adapter.FoodStatistics_Adapter;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.Calendar;

/**
 * The base class builds the presenter through createPresenter and calls setContentView, initView,
 * initData and setupListener; the bodies here assume the bound views exist by then.
 */
public class FoodStatistics_Fragment extends BaseMvpFragment<StatisticsPresenter>
        implements StstisticsContract.View {


    @BindView(R.id.tv_today_foodstatistics)
    TextView tv_today;
    @BindView(R.id.tv_7days_foodstatistics)
    TextView tv_7days;
    @BindView(R.id.tv_30days_foodstatistics)
    TextView tv_30days;
    @BindView(R.id.tv_custom_foodstatistics)
    TextView tv_custom;
    @BindView(R.id.tv_range_foodstatist)
    TextView tv_range;
    @BindView(R.id.tv_title)
    TextView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.spinner_sort_foodstatistics)
    AppCompatSpinner spinner_sort;


    /**
     * Built in initData, so any callback that reaches it before initData runs would find it null.
     */
    private FoodStatistics_Adapter foodStatistics_adapter;



    //自定义日期选择器
    private Button btn_begindate;
    /**
     * These two buttons belong to whichever custom-range dialog was opened last; the date pickers
     * write their labels through these fields.
     */
    private Button btn_endDate;
    /**
     * Null until a date is picked, then formatted with R.string.date. The value is kept and sent
     * with every later request, including preset ones.
     */
    private String startDate;
    private String endDate;
    /**
     * A 1-based sort index taken from the spinner: position 0 gives 1, position 2 gives 3.
     */
    private int order = 1;
    /**
     * Set to 1, 7 or 30 by the preset filters and to 0 when the custom range is chosen. initData
     * overwrites this starting value of 7 with 1 before the first request.
     */
    private Integer recentDay = 7;


    /**
     * The arguments Bundle is empty; it is attached only so the fragment has one.
     */
    public static FoodStatistics_Fragment newInstance() {
        Bundle args = new Bundle();
        FoodStatistics_Fragment fragment = new FoodStatistics_Fragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int setContentView() {
        return R.layout.fragment_foodstatistics;
    }

    @Override
    protected void initView() {
        top_title.setText("菜品分析");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {

        // Starts with no data; the empty-state layout is shown until getComStatListSuccess
        // supplies rows.
        foodStatistics_adapter = new FoodStatistics_Adapter(null);
        foodStatistics_adapter.bindToRecyclerView(recyclerView);
        foodStatistics_adapter.setEmptyView(R.layout.layout_empty);

        //默认搜索今日数据
        tv_today.setSelected(true);
        // The first request uses the today preset, so the label, the selected tab and recentDay =
        // 1 are set before the call.
        tv_range.setText(String.format(getString(R.string.historystatist_range), "今日"));
        recentDay = 1;
        mvpPresenter.getComStatList(MyApplication.getInstance().getToken(),
                recentDay,
                startDate,
                endDate,
                order);
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this);
    }

    @Override
    protected void setupListener() {
        spinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the zero-based spinner position to the 1-based order the request
                // expects.
                order = position + 1;
                //排序条件发生变化时，重新请求数据
                mvpPresenter.getComStatList(MyApplication.getInstance().getToken(),
                        recentDay,
                        startDate,
                        endDate,
                        order);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @OnClick(R.id.back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.tv_today_foodstatistics, R.id.tv_7days_foodstatistics,
             R.id.tv_30days_foodstatistics, R.id.tv_custom_foodstatistics})
    protected void selectFilterDays(View v) {

        // Reset first so the custom case keeps 0, while each preset case sets its own value before
        // requesting.
        recentDay = 0;

        // All four tabs are cleared, so exactly one ends up selected after the switch below.
        tv_today.setSelected(false);
        tv_7days.setSelected(false);
        tv_30days.setSelected(false);
        tv_custom.setSelected(false);


        switch (v.getId()) {
            case R.id.tv_today_foodstatistics:
                tv_today.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "今日"));
                recentDay = 1;
                mvpPresenter.getComStatList(MyApplication.getInstance().getToken(),
                        recentDay,
                        startDate,
                        endDate,
                        order);
                break;
            case R.id.tv_7days_foodstatistics:
                tv_7days.setSelected(true);
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近7日"));
                recentDay = 7;
                mvpPresenter.getComStatList(MyApplication.getInstance().getToken(),
                        recentDay,
                        startDate,
                        endDate,
                        order);
                break;
            case R.id.tv_30days_foodstatistics:
                tv_30days.setSelected(true);
                recentDay = 30;
                tv_range.setText(String.format(getString(R.string.historystatist_range), "近30日"));
                mvpPresenter.getComStatList(MyApplication.getInstance().getToken(),
                        recentDay,
                        startDate,
                        endDate,
                        order);
                break;
            case R.id.tv_custom_foodstatistics:
                tv_custom.setSelected(true);
                // No request is sent here; the request waits until the dialog's confirm button
                // passes its checks.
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
                        // The checks run in order: missing start date, missing end date, then
                        // start later than end; only when all pass is the range label updated and
                        // a request sent. The start and end comparison uses String.compareTo on
                        // the two formatted strings, so the result follows the character layout of
                        // R.string.date.
                        if (TextUtils.isEmpty(startDate)) {
                            ToastUtil.showShort(mActivity, R.string.begindateTimedSales);
                        } else if (TextUtils.isEmpty(endDate)) {
                            ToastUtil.showShort(mActivity, R.string.enddateTimedSales);
                        } else if (startDate.compareTo(endDate) > 0) {
                            ToastUtil.showShort(mActivity, "开始日期不能晚于结束日期");
                        } else {
                            tv_range.setText(String.format(getString(R.string.historystatist_range), startDate + "~" + endDate));
                            // recentDay is 0 at this point, because selectFilterDays cleared it
                            // before opening the dialog.
                            mvpPresenter.getComStatList(MyApplication.getInstance().getToken(), recentDay, startDate, endDate, order);

                        }

                    }
                })
                .build();


        // The custom view already exists after build(), so its buttons can be looked up and wired
        // before show().
        btn_begindate = (Button) dialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) dialog.findViewById(R.id.tv_endDate_timepicker_layout);
        // The labels show the last chosen dates, or placeholder prompts when none have been chosen
        // yet.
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
     * 自定义时间功能
     * 选择自定义时间后的日期选择器
     */
    private void showDatePickerDialog(final boolean isBeginDate) {
        // The picker opens on the current year, month and day.
        final Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = getString(R.string.date);
                        if (isBeginDate) {
                            // DatePicker months are zero-based, so a pick in March arrives as 2
                            // and is written as 3. The value is stored at once, even if the range
                            // dialog is later dismissed without confirming.
                            startDate = String.format(date, year, monthOfYear + 1, dayOfMonth);
                            btn_begindate.setText(startDate);
                        } else {
                            endDate = String.format(date, year, monthOfYear + 1, dayOfMonth);
                            btn_endDate.setText(endDate);
                        }
                    }
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        // The back key can dismiss the picker, but a tap outside it cannot.
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(false);
        DatePicker datePicker = dateDialog.getDatePicker();
        // Caps selection at just before the current moment, so no future day can be chosen.
        datePicker.setMaxDate(System.currentTimeMillis() - 1000);
        dateDialog.show();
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
    public void onFailure(int errCode, String errMsg) {
        // Only the message is shown; errCode is not used.
        ToastUtil.showShort(mActivity, errMsg);
    }

    @Override
    public void getMoneyStatListSuccess(BusinessStatisticsModel data) {

    }

    @Override
    public void getComStatListSuccess(FoodStstisticsModel data) {
        // Replaces all rows with the latest result instead of appending to them.
        foodStatistics_adapter.setNewData(data.getData());
    }

    @Override
    public void getUserStatListSuccess(UserStatisticsModel data) {

    }
}
