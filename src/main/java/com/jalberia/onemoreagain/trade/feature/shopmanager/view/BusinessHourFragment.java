/*
 * Edits the shop's opening hours, either as 24-hour service or as a list of start~end rows.
 * Arguments from newInstance set the switch and the rows in initData. Each row is a LinearLayout
 * built by createCustomView, whose start and end TextViews carry the ids tv_start and tv_end that
 * submit later looks up. On submit, the rows are read back into list, checked for order and
 * overlap, joined into a string such as 10:00-14:00,17:00-21:00 and sent through ShopPresenter. On
 * success the screen closes and an EventBus message is posted.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopContract;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopPresenter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.BusinessHourModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.MessageEventBus;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessHourFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.ll_content_businesshour)
    LinearLayout ll_content;
    @BindView(R.id.sw_businesshour)
    SwitchCompat sw_businesshour;
    @BindView(R.id.ll_custom_businesshour)
    LinearLayout ll_custom;
    /**
     * Working list of ranges; submit clears it and rebuilds it from the rows on screen, so the
     * entries initData adds are not used for the checks.
     */
    private List<BusinessHourModel> list = new ArrayList<>();

    /**
     * businessHour uses the same comma-separated start-end format that submit produces; is24Hour
     * sets the switch state.
     */
    public static BusinessHourFragment newInstance(String businessHour, boolean is24Hour) {
        Bundle args = new Bundle();
        args.putString("businessHour", businessHour);
        args.putBoolean("is24Hour", is24Hour);

        BusinessHourFragment fragment = new BusinessHourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_businesshour;
    }

    @Override
    protected void initView() {
        top_title.setText("营业时间");
    }

    @Override
    protected void initData() {
        String businessHour = getArguments().getString("businessHour");
        boolean is24Hour = getArguments().getBoolean("is24Hour");
        sw_businesshour.setChecked(is24Hour);
        if (is24Hour) {
            ll_custom.setVisibility(View.GONE);
        } else {
            ll_custom.setVisibility(View.VISIBLE);
        }
        // Removes existing rows before rebuilding, so running this again never duplicates them.
        ll_content.removeAllViews();
        if (TextUtils.isEmpty(businessHour)) {                      // 不能使用split 切割空字串

            createCustomView("10:00", "14:00");

        } else {
            String[] hours = businessHour.split(",");
            // split drops trailing empty strings, so an input made only of commas such as ",,"
            // yields an empty array and falls back to the default 10:00~14:00 row.
            if (hours.length <= 0) {
                createCustomView("10:00", "14:00");
            } else {
                for (String s : hours) {
                    // A segment such as 10:00-14:00 splits into start and end; a segment without a
                    // dash is skipped, so if every segment is malformed no row is shown at all.
                    String[] time = s.split("-");
                    if (time.length >= 2) {
                        BusinessHourModel model = new BusinessHourModel(time[0], time[1]);
                        list.add(model);
                        createCustomView(time[0], time[1]);
                    }
                }
            }
        }

    }

    @Override
    protected void setupListener() {

    }

    @OnCheckedChanged(R.id.sw_businesshour)
    protected void is24HourCheckedChanged(boolean checked) {
        if (checked) {
            ll_custom.setVisibility(View.GONE);
        } else {
            ll_custom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_submit_businesshour)
    protected void submit() {
        // Custom rows are read and checked only when the 24-hour switch is off; otherwise the
        // hours are sent as null.
        if (!sw_businesshour.isChecked()) {
            int count = ll_content.getChildCount();
            String result = "";
            list.clear();
            // HH:mm parses each time onto the same day, so comparing Dates orders by time of day;
            // a range across midnight such as 22:00-02:00 is therefore rejected.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            for (int i = 0; i < count; i++) {
                String hour = "";
                LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
                TextView tv_start = (TextView) linearLayout.findViewById(R.id.tv_start);
                TextView tv_end = (TextView) linearLayout.findViewById(R.id.tv_end);
                if (tv_start != null)
                    hour = tv_start.getText().toString();
                hour = hour + "-";
                if (tv_end != null)
                    hour = hour + tv_end.getText().toString();

                BusinessHourModel model = new BusinessHourModel(tv_start.getText().toString(), tv_end.getText().toString());
                list.add(model);
                // Appends start-end and a comma per row, e.g. two rows give
                // 10:00-14:00,17:00-21:00, before the final comma is removed below.
                result = result + hour;
                result = result + ",";

                //时间比较
                try {
                    Date startDate = df.parse(model.getBeginTime());
                    Date end = df.parse(list.get(i).getEndTime());
                    // Equal times are rejected too: 10:00-10:00 gives compareTo 0 and stops the
                    // submit.
                    if (startDate.compareTo(end) >= 0) {
                        ToastUtil.showShort(mActivity, "开始时间必须早于结束时间");
                        return;
                    }
                } catch (ParseException e) {
                    // A time that is not in HH:mm form is only logged, so that row skips this
                    // check and is still sent.
                    e.printStackTrace();
                }
            }


            //判断是否重叠
            int size = list.size();
            boolean flag = false;
            // Compares each row i with every earlier row j (the j != i and j <= i tests together
            // mean j < i), so each pair is checked once.
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    for (int j = 0; j < size; j++) {
                        if (j != i) {
                            if (j <= i) {
                                Date startDate = null, endDate = null;
                                int compare = 0;

                                try {
                                    startDate = df.parse(list.get(i).getBeginTime());
                                    endDate = df.parse(list.get(i).getEndTime());
                                    Log.d(TAG, "submit: " + startDate.compareTo(endDate));
                                    if (startDate.compareTo(endDate) >= 0) {
                                        ToastUtil.showShort(mActivity, "开始时间必须结束时间");
                                        return;
                                    }
                                    // A negative compare means row i starts before row j ends;
                                    // together with the test below that j starts before i ends,
                                    // this is an overlap. Example: 10:00-14:00 then 13:00-15:00
                                    // overlap, while 10:00-14:00 then 14:00-18:00 give 0 and are
                                    // accepted.
                                    compare = startDate.compareTo(df.parse(list.get(j).getEndTime()));
                                    // Example: with j = 17:00-21:00 and i = 10:00-14:00, i's start
                                    // of 10:00 is before j's end of 21:00, but j begins at 17:00,
                                    // after i ends at 14:00, so this test clears compare.
                                    if (df.parse(list.get(j).getBeginTime()).compareTo(endDate) >= 0) {
                                        compare = 0;//第j段在第i段结束后才开始，不重叠
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (compare < 0) {
                                    flag = true;
                                    // break leaves only the j loop; the flag check below then
                                    // stops the i loop.
                                    break;
                                }
                            }
                        }
                    }
                }
                if (flag) {
                    break;
                }
            }

            if (flag) {
                ToastUtil.showShort(mActivity, "很抱歉，时间段设置不可重叠");
                return;
            } else {
                Log.d(TAG, "submit: 无重叠");
            }

            // result is empty only when no rows remain, e.g. after every row was deleted, in which
            // case the loops above did nothing.
            if (result.length() == 0) {
                ToastUtil.showShort(mActivity, "时间不能为空");
                return;
            }

            // Strips the trailing comma so the string matches the format initData parses.
            result = result.substring(0, result.length() - 1);
            mvpPresenter.updateBusinessHour(MyApplication.getInstance().getToken(), result, false);

        } else {
            mvpPresenter.updateBusinessHour(MyApplication.getInstance().getToken(), null, true);
        }

    }

    @OnClick(R.id.tv_add_businesshour)
    protected void addBusinessHour() {
        createCustomView("10:00", "14:00");
    }

    /**
     * Builds one row in code: start time, a ~ separator, end time and a delete icon, appended to
     * ll_content. The start and end views share weighted params, so they split the row width
     * equally, and their ids are how submit reads the row back.
     */
    private void createCustomView(String start, String end) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        TextView tv_startDate = new TextView(mActivity);
        TextView tv_endDate = new TextView(mActivity);
        TextView tv_line = new TextView(mActivity);
        ImageView img_delete = new ImageView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.height_40dp));
        tv_startDate.setText(start);
        tv_endDate.setText(end);
        params.weight = 1;
        tv_line.setText("~");
        tv_startDate.setLayoutParams(params);
        tv_endDate.setLayoutParams(params);
        tv_startDate.setGravity(Gravity.CENTER);
        tv_endDate.setGravity(Gravity.CENTER);
        tv_startDate.setId(R.id.tv_start);
        tv_endDate.setId(R.id.tv_end);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        img_delete.setLayoutParams(imgParams);
        img_delete.setImageResource(R.drawable.ic_delete_forever_grey_500_24dp);
        img_delete.setContentDescription("删除");

        linearLayout.addView(tv_startDate);
        linearLayout.addView(tv_line);
        linearLayout.addView(tv_endDate);
        linearLayout.addView(img_delete);
        ll_content.addView(linearLayout);

        tv_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(tv_startDate);
            }
        });
        tv_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(tv_endDate);
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole row, so submit, which reads only ll_content's children, no
                // longer sees that range.
                ll_content.removeView(linearLayout);
            }
        });
    }

    /**
     * Writes the picked time into the given field by formatting hour and minute with the time
     * string resource; that text must parse as HH:mm for submit's order and overlap checks to
     * apply to it.
     */
    private void showTimePickerDialog(final TextView textView) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = getString(R.string.time);
                //将要显示的文本框内容设置为上方定制出来的文本
                textView.setText(String.format(time, hourOfDay, minute));
            }
            //后面依次是初始的时，分和是否为二十四小时模式，这里为时间初始化。
        }, 10, 10, true);
        timePickerDialog.show();
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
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
        // Shows the message from the presenter in a failure dialog; the code is not used.
        showFailedDialog(null, msg);
    }

    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel user) {

    }

    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {

    }

    @Override
    public void updateShopNoticeSuccess() {

    }

    @Override
    public void uploadSuccess(UploadModel data) {

    }

    @Override
    public void updateBusinessLicenseSuccess() {

    }

    @Override
    public void updateBusinessHourSuccess() {
        ToastUtil.showShort(mActivity, "营业时间更新成功");
        getFragmentManager().popBackStack();
        //修改掉营业时间即刷新首页营业时间
        EventBus.getDefault().post(new MessageEventBus("yes"));
    }

    @Override
    public void updatePredetermineResult(boolean isPredetermine) {

    }
}
