/*
 * Lets a shop create one of four promotion kinds, chosen by the integer type given to newInstance.
 * initView shows only the input rows that type uses. initData asks ActivityPresenter for a product
 * list and a gift list, and the success callbacks cache them in productmodel and giftmodel for the
 * picker dialogs. A date-range dialog opens two DatePickerDialogs that write startDate and endDate
 * directly. submit validates the fields for the current type, fills a parameter map and calls one
 * of three presenter methods; the matching success callback then notifies any registered
 * createActivityCallback.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityContract;
import com.jalberia.onemoreagain.trade.feature.activity.ActivityPresenter;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Serves as ActivityContract.View for ActivityPresenter; the callbacks for activity lists, join
 * and delete are left empty because this screen only loads commodity lists and adds activities.
 */
public class ShopActivityAddFragment extends BaseMvpFragment<ActivityPresenter> implements
        ActivityContract.View {
    @BindView(R.id.tv_buyname_shopactivityadd)
    TextView tv_buyname;
    @BindView(R.id.tv_giftname_shopactivityadd)
    TextView tv_giftnane;
    @BindView(R.id.tv_date_shopactivityadd)
    TextView tv_date;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.add_textview1)
    TextView addtextview1;
    @BindView(R.id.add_relat1)
    RelativeLayout addrelat1;
    @BindView(R.id.add_textview2)
    TextView addtextview2;
    @BindView(R.id.add_relat2)
    RelativeLayout addrelat2;
    @BindView(R.id.add_textview3)
    TextView addtextview3;
    @BindView(R.id.add_relat3)
    RelativeLayout addrelat3;
    @BindView(R.id.add_textview4)
    TextView addtextview4;
    @BindView(R.id.add_relat4)
    RelativeLayout addrelat4;

    @BindView(R.id.add_relat5)
    RelativeLayout add_relat5;
    @BindView(R.id.tv_edit_ku_cun)
    EditText tv_edit_ku_cun;
    @BindView(R.id.tv_edit_shou_mian)
    EditText tv_edit_shoumian;
    @BindView(R.id.tv_edit_zhe_kou)
    EditText tv_edit_zhekou;
    @BindView(R.id.add_textview5)
    TextView add_textview5;
    /**
     * Commodity id of the chosen product; 0 means none chosen yet, which submit rejects for types
     * 1, 3 and 4.
     */
    private long buyId;
    /**
     * Commodity id of the chosen gift; it stays 0 until a gift is picked, and type 1 requires it
     * to be non-zero.
     */
    private long giftId = 0;
    /**
     * Both are null until their list callbacks arrive, and each name click handler asks for its
     * list again while the model is still null.
     */
    private CommodityListModel productmodel, giftmodel;
    /**
     * Set only by showDatePickerDialog; null until picked, and checkDate blocks every submit
     * branch while either date is empty.
     */
    private String startDate;// 起始时间
    private String endDate;// 结束时间
    /**
     * Reassigned each time showFilterDialog builds its dialog, so the date-picker callback writes
     * the picked text into the buttons currently shown.
     */
    private Button btn_begindate; // 起始时间
    private Button btn_endDate;// 结束日期
    /**
     * Optional listener told about a successful add; it may stay null, so each success callback
     * checks it first.
     */
    createActivityCallback createActivityCallback;
    /**
     * Promotion type read from the arguments in initView; it picks both the visible rows and the
     * branch that submit takes.
     */
    private int typethis;

    /**
     * The type is stored in the argument Bundle under "type", which is the key initView reads.
     */
    public static ShopActivityAddFragment newInstance(int types) {
        Bundle args = new Bundle();
        args.putInt("type", types);
        ShopActivityAddFragment fragment = new ShopActivityAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_activityadd;
    }

    @Override
    protected void initView() {
        // Falls back to 1 when no type argument was set. A value outside 1 to 4 matches no branch
        // and leaves every row as the layout declares it.
        typethis = getArguments().getInt("type", 1);
        // Type 1 keeps rows 1 and 2 and type 2 keeps only row 3. Types 3 and 4 keep rows 1 and 4
        // and also reveal row 5; they differ only in their title and the label of row 4.
        if (typethis == 1) {
            top_title.setText("立买即赠");
            addtextview3.setVisibility(View.GONE);
            addrelat3.setVisibility(View.GONE);
            addtextview4.setVisibility(View.GONE);
            addrelat4.setVisibility(View.GONE);

        } else if (typethis == 2) {
            top_title.setText("首单立减");
            addtextview1.setVisibility(View.GONE);
            addrelat1.setVisibility(View.GONE);
            addtextview2.setVisibility(View.GONE);
            addrelat2.setVisibility(View.GONE);
            addtextview4.setVisibility(View.GONE);
            addrelat4.setVisibility(View.GONE);
        } else if (typethis == 3) {
            top_title.setText("折扣商品");
            addtextview2.setVisibility(View.GONE);
            addrelat2.setVisibility(View.GONE);
            addtextview3.setVisibility(View.GONE);
            addrelat3.setVisibility(View.GONE);
            add_textview5.setVisibility(View.VISIBLE);
            add_relat5.setVisibility(View.VISIBLE);
            addtextview4.setText("折扣商品（5-9.99折）");

        } else if (typethis == 4) {
            top_title.setText("特价商品");
            addtextview2.setVisibility(View.GONE);
            addrelat2.setVisibility(View.GONE);
            addtextview3.setVisibility(View.GONE);
            addrelat3.setVisibility(View.GONE);
            add_textview5.setVisibility(View.VISIBLE);
            add_relat5.setVisibility(View.VISIBLE);
            addtextview4.setText("特价商品（00.1-4.99折）");

        }
        // Limits the discount field to one digit after the decimal point by checking where an edit
        // lands relative to the dot already in the text.
        tv_edit_zhekou.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                //source:当前输入的字符
                // start:输入字符的开始位置
                //end:输入字符的结束位置
                //dest：当前已显示的内容
                // dstart:当前光标开始位置
                //dend:当前光标结束位置
                // 小数点后最多保留一位
                String dettext = dest.toString();
                // Example: dest "8." has its dot at index 1, and typing at the end gives dend 2,
                // so len 1 is allowed and the text becomes "8.5". A further digit at dend 3 gives
                // len 2 and is rejected. Edits before the dot give len 0 or less and pass.
                if (dettext.contains(".")) {
                    int index = dettext.indexOf(".");
                    int len = dend - index;
                    if (len > 1) {
                        return "";
                    }
                }

                // Returning null accepts the input unchanged, while the empty string above drops
                // it.
                return null;
            }

        }});
    }


    @Override
    protected void initData() {
        // The progress dialog shown here is closed through hideLoading. Both lists are requested
        // at once with the stored token, and their results arrive separately in
        // getCommodityListSuccess and getActivityComListSuccess.
        showLoading();
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null, 0, Constant.ROWS);
        mvpPresenter.getActivityComList(MyApplication.getInstance().getToken(), false);   //刷新赠送商品列表
    }

    @Override
    protected void setupListener() {

    }


    @OnClick(R.id.tv_buyname_shopactivityadd)
    protected void buyNameOnClick() {
        // When the list has not arrived yet or its request failed, the handler requests it again
        // so that a later click can open the picker.
        if (productmodel == null) {
            ToastUtil.showShort(mActivity, "获取数据失败，请稍候再试");
            mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null, 0, Constant.ROWS);
        } else {
            // Names are added in getData() order, so the dialog's which index points back to the
            // same DataBean.
            List<String> items = new ArrayList<>();
            for (CommodityListModel.DataBean model : productmodel.getData()) {
                items.add(model.getName());
            }

            new MaterialDialog.Builder(mActivity).title("选择商品")
                    .items(items).itemsCallback(
                    new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which,
                                                CharSequence text) {
                            // The id is stored for submit, and the shown name is reused there as
                            // arg3 and in the title.
                            buyId = productmodel.getData().get(which).getCommodityId();
                            tv_buyname.setText(text);

                        }
                    }).show();
        }

    }

    @OnClick(R.id.tv_giftname_shopactivityadd)
    protected void giftNameOnClick() {
        // Same recovery as for the product list: without a gift list, only a toast and a fresh
        // request happen.
        if (giftmodel == null) {
            ToastUtil.showShort(mActivity, "获取数据失败，请稍候再试");
            mvpPresenter.getActivityComList(MyApplication.getInstance().getToken(), false);
        } else {
            List<String> items = new ArrayList<>();
            for (CommodityListModel.DataBean model : giftmodel.getData()) {
                items.add(model.getName());
            }

            new MaterialDialog.Builder(mActivity).title("选择赠送商品")
                    .items(items).itemsCallback(
                    new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which,
                                                CharSequence text) {
                            giftId = giftmodel.getData().get(which).getCommodityId();
                            tv_giftnane.setText(text);

                        }
                    }).show();
        }

    }


    @OnClick(R.id.tv_date_shopactivityadd)
    protected void showFilterDialog() {
        // The positive button writes "start~end" into tv_date only when both dates are set; it
        // does not compare them, because checkDate does that at submit.
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity).title("选择活动时间")
                .customView(R.layout.layout_custom_datepicker, false)
                .positiveText("确定").neutralText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog md, @NonNull DialogAction action) {
                        if (TextUtils.isEmpty(startDate)) {
                            ToastUtil.showShort(mActivity, R.string.begindateTimedSales);
                        } else if (TextUtils.isEmpty(endDate)) {
                            ToastUtil.showShort(mActivity, R.string.enddateTimedSales);
                        } else {
                            tv_date.setText(startDate + "~" + endDate);
                        }
                    }
                }).build();
        // The buttons live in the custom view, so they are looked up after build() and before
        // show(), and kept in fields for the date-picker callback.
        btn_begindate = (Button) dialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) dialog.findViewById(R.id.tv_endDate_timepicker_layout);
        // Pre-fills each button with the date chosen earlier, or with a hint text when no date has
        // been chosen.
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
        // A date picked here goes into startDate or endDate at once, even if this range dialog is
        // then cancelled; only tv_date waits for the positive button.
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

    @OnClick(R.id.btn_submit_shopactivityadd)
    protected void submit() {
        // The token and the dates go in first for every type. The dates get day-start and day-end
        // times so that the range covers both whole days, for example "<start> 00:00:00" to "<end>
        // 23:59:59". The map reaches the presenter only after checkDate passes.
        Map<String, Object> map = new ArrayMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("startDate", startDate + " 00:00:00");
        map.put("endDate", endDate + " 23:59:59");

        // Type 1 needs a product, then a gift, then a valid date range, and each failed check
        // shows its own hint.
        if (typethis == 1) {
            if (buyId == 0) {
                ToastUtil.showShort(mActivity, R.string.shopactivityadd_buy_hint);
            } else if (giftId == 0) {
                ToastUtil.showShort(mActivity, R.string.shopactivityadd_gift_hint);
            } else if (checkDate()) {
                // arg1 and arg2 carry the two commodity ids, and arg3 and arg4 carry their
                // displayed names; the title joins both names.
                map.put("arg1", buyId);
                map.put("arg2", giftId);
                map.put("arg3", tv_buyname.getText().toString());
                map.put("arg4", tv_giftnane.getText().toString());
                map.put("kind", "2");
                map.put("title", "买" + tv_buyname.getText().toString() + "赠" + tv_giftnane.getText().toString());

                mvpPresenter.shopActivityAdd(map);
            }
        } else if (typethis == 2) {
            // Type 2 needs only the amount text and the dates; arg1 is fixed at "0" and the amount
            // is sent unparsed as arg2.
            String shoujian = tv_edit_shoumian.getText().toString();
            if (shoujian.length() <= 0) {
                ToastUtil.showShort(mActivity, R.string.shopactivityadd_shoujianhine);
            } else if (checkDate()) {
                map.put("arg1", "0");
                map.put("arg2", shoujian);
                map.put("kind", "4");
                map.put("title", "首单立减" + shoujian + "元");

                mvpPresenter.addShouDan(map);
            }

        } else if (typethis == 3) {
            // Type 3 checks the product first, then the discount text, the range, the stock and
            // finally the dates; any failure shows a toast and sends nothing.
            if (buyId == 0) {
                ToastUtil.showShort(mActivity, R.string.shopactivityadd_buy_hint);
            } else {
                map.put("arg1", buyId);
                map.put("arg3", tv_buyname.getText().toString());
                map.put("kind", "6");
                String zhekouString = tv_edit_zhekou.getText().toString();
                String kucun = tv_edit_ku_cun.getText().toString();
                if (zhekouString.length() > 0) {
                    //判断小数点是否在末尾
                    if (zhekouString.contains(".")) {
                        int index = zhekouString.indexOf(".");
                        if (index == zhekouString.length() - 1) {
                            ToastUtil.showShort(mActivity, R.string.shopactivityadd_zhekoue);
                            return;
                        }
                    }
                    float zhekou = Float.parseFloat(zhekouString);
                    // Accepts 5 up to but not including 10: "9.99" passes, while "10" and "4.5"
                    // get the range message.
                    if (zhekou >= 5 && zhekou < 10) {
                        map.put("arg2", zhekouString);

                        // Stock is required; the early return skips the title and the date check.
                        if (kucun.length() > 0) {
                            map.put("arg4", kucun);
                        } else {
                            ToastUtil.showShort(mActivity, R.string.shopactivityadd_kucun);
                            return;
                        }
                        map.put("title", tv_buyname.getText().toString() + zhekouString + "折");
                        // Dates are checked last, so a date error appears only after every other
                        // field has passed.
                        if (checkDate()) {
                            mvpPresenter.addCommodityActivity(map);
                        }
                    } else {
                        ToastUtil.showShort(mActivity, "请输入正确范围折扣（5-9.99）");
                    }

                } else {
                    ToastUtil.showShort(mActivity, R.string.shopactivityadd_zhekoue);
                }
            }


        } else if (typethis == 4) {
            // Type 4 follows the same steps as type 3 but sends a different kind and allows a
            // lower discount range.
            if (buyId == 0) {
                ToastUtil.showShort(mActivity, R.string.shopactivityadd_buy_hint);
            } else {
                map.put("arg1", buyId);
                map.put("arg3", tv_buyname.getText().toString());
                map.put("kind", "3");
                String zhekouString = tv_edit_zhekou.getText().toString();
                String kucun = tv_edit_ku_cun.getText().toString();
                if (zhekouString.length() > 0) {
                    if (zhekouString.contains(".")) {
                        int index = zhekouString.indexOf(".");
                        if (index == zhekouString.length() - 1) {
                            ToastUtil.showShort(mActivity, R.string.shopactivityadd_zhekoue);
                            return;
                        }
                    }
                    float zhekou = Float.parseFloat(zhekouString);
                    // Accepts values above 0 and below 5: "0.5" passes, while "0" and "5" are
                    // rejected.
                    if (zhekou > 0 && zhekou < 5) {
                        map.put("arg2", zhekouString);
                        if (kucun.length() > 0) {
                            map.put("arg4", kucun);
                        } else {
                            ToastUtil.showShort(mActivity, R.string.shopactivityadd_kucun);
                            return;
                        }
                        map.put("title", tv_buyname.getText().toString() + zhekouString + "折");
                        if (checkDate()) {
                            mvpPresenter.addCommodityActivity(map);
                        }
                    } else {
                        ToastUtil.showShort(mActivity, "请输入正确范围特价折扣（0-4.99）");
                    }

                } else {
                    ToastUtil.showShort(mActivity, R.string.shopactivityadd_zhekoue);
                }
            }
        }

    }

    /**
     * 活动时间须已选择，且结束日期不早于开始日期
     */
    private boolean checkDate() {
        // Shows a toast and returns false on the first failing rule, so the caller only has to
        // test the result.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            ToastUtil.showShort(mActivity, "请选择活动时间");
            return false;
        } else if (startDate.compareTo(endDate) > 0) {
            ToastUtil.showShort(mActivity, "开始日期不能晚于结束日期");
            return false;
        }
        return true;
    }

    /**
     * 选择活动起始或结束日期
     *
     * @param begindate true 为起始日期，false 为结束日期
     */

    private void showDatePickerDialog(final boolean begindate) {

        // 初始日期
        Calendar mCalendar = Calendar.getInstance();

        // The picker opens on tomorrow's day (DAY_OF_MONTH + 1), and the chosen month is
        // zero-based, which is why one is added before formatting.
        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert,
                new DatePickerDialog.OnDateSetListener() {

                    // 重写onDataSet方法，当点击确定后进行的处理
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // R.string.date is used as a format pattern that takes year, month and day
                        // in that order, and the same result both fills the field and labels its
                        // button.
                        String date = getString(R.string.date);
                        if (begindate) {
                            // 月份为0-11，因此需加1
                            startDate = String.format(date, year, monthOfYear + 1,
                                    dayOfMonth);
                            btn_begindate.setText(startDate);
                        } else {
                            endDate = String.format(date, year, monthOfYear + 1,
                                    dayOfMonth);
                            btn_endDate.setText(endDate);
                        }

                    }
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH) + 1);

        // The back key cancels the picker, but a touch outside it does not.
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(false);
        DatePicker mDatePicker = dateDialog.getDatePicker();
        // The minimum is the current time, so days before today cannot be chosen.
        mDatePicker.setMinDate(System.currentTimeMillis());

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
    public void onFailure(int code, String msg) {

        // Shows the presenter's message as given; the code argument is not used here.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getUnjoinActivityListSuccess(ActivityModel model) {

    }

    @Override
    public void getJoinedActivityListSuccess(ActivityModel model) {

    }

    @Override
    public void getCommodityListSuccess(CommodityListModel model) {
        // Cached for buyNameOnClick; a later reload replaces it.
        productmodel = model;
    }

    @Override
    public void getActivityComListSuccess(CommodityListModel model) {
        // Cached for giftNameOnClick; until this arrives, the gift click only retries the request.
        giftmodel = model;

    }

    @Override
    public void shopActivityAddSuccess() {
        // Each add-success callback shows its toast, closes the progress dialog and tells the
        // optional callback that creation succeeded.
        ToastUtil.showShort(mActivity, "添加买赠成功");
        hideLoading();
        if (createActivityCallback != null)
            createActivityCallback.createActivityResult(true);
    }

    @Override
    public void joinActivitySuccess(int pos) {

    }

    @Override
    public void deleteActivitySuccess(int pos) {

    }

    @Override
    public void addCommodityActivitySuccess(int pos) {
        ToastUtil.showShort(mActivity, "添加折扣成功");
        hideLoading();
        if (createActivityCallback != null)
            createActivityCallback.createActivityResult(true);
    }

    @Override
    public void addShouDanSuccess(int pos) {
        ToastUtil.showShort(mActivity, "添加收单立减成功");
        hideLoading();
        if (createActivityCallback != null)
            createActivityCallback.createActivityResult(true);
    }

    /**
     * Registers the listener for add results; passing null switches the notification off.
     */
    public void setCreateActivityCallback(ShopActivityAddFragment.createActivityCallback createActivityCallback) {
        this.createActivityCallback = createActivityCallback;
    }

    /**
     * Implemented by the host to learn that an activity was created; only true is ever passed from
     * this class.
     */
    public interface createActivityCallback {
        void createActivityResult(boolean success);
    }
}
