/*
 * Lets the shop set whether it accepts pre-orders, how far ahead (1 to 12 hours) and how early to
 * be reminded (30 to 120 minutes). `initData` copies the saved hour, remind time and flag from the
 * user model held by `MyApplication` into fields and views. The switch and both picker dialogs
 * send these values through `ShopPresenter.updatePredetermine` with the app token.
 * `updatePredetermineResult` stores the flag the presenter returns and posts a
 * `MessageEventBus("yes")`. `isPredetermine` is the last known state, and every path compares
 * against it or sets it before moving the switch.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopContract;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopPresenter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.MessageEventBus;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预订单view
 */

public class PreOrderFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_range_preorder)
    TextView tv_range;
    @BindView(R.id.tv_remind_preorder)
    TextView tv_remind;
    @BindView(R.id.sw_preorder)
    SwitchCompat sw_preorder;

    private EditText et_range;
    private EditText et_remind;
    //接受预约时间范围
    private int range;
    //提前预定提醒时间
    private int remind;

    /**
     * Set from the user model, from the presenter result, and by a dialog just before it checks
     * the switch; `onCheckedChange` ignores any switch change equal to it.
     */
    private boolean isPredetermine;//是否显示支持预定 false不支持

    public PreOrderFragment() {
    }

    public static PreOrderFragment newInstance() {
        Bundle args = new Bundle();
        PreOrderFragment fragment = new PreOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_preorder;
    }

    @Override
    protected void initView() {
        top_title.setText("预订单");
    }

    @Override
    protected void initData() {
        // A zero hour or remind time counts as unset and blocks turning the switch on.
        range = MyApplication.getInstance().getUserModel().getHour();
        remind = MyApplication.getInstance().getUserModel().getRemindTime();
        tv_range.setText(range + "");
        tv_remind.setText(remind + "");
        isPredetermine = MyApplication.getInstance().getUserModel().isPredetermine();
        sw_preorder.setChecked(isPredetermine);
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }


    /**
     * 是否支持预定
     */
    @OnCheckedChanged(R.id.sw_preorder)
    protected void onCheckedChange(boolean isChecked) {
        // `setChecked` from code also reaches this method, so a change matching the stored state
        // sends nothing. For example, a dialog sets `isPredetermine` to true and then checks the
        // switch; this returns, and the dialog sends its own request.
        if (isChecked == isPredetermine) {
            return;
        }
        // Enabling needs both values non-zero. Resetting the switch re-enters this method with
        // false, which equals `isPredetermine` here, so no request goes out.
        if (isChecked) {
            if (range == 0) {
                ToastUtil.showShort(mActivity, "请设定预定时间");
                sw_preorder.setChecked(false);
                return;
            }
            if (remind == 0) {
                ToastUtil.showShort(mActivity, "请设定预定提醒时间");
                sw_preorder.setChecked(false);
                return;
            }
        }
        // `isPredetermine` is not changed here; it is updated only when the presenter reports back
        // through `updatePredetermineResult`.
        mvpPresenter.updatePredetermine(MyApplication.getInstance().getToken(), isChecked, range, remind);
    }

    @OnClick(R.id.img_top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_range_preorder)
    protected void rangeOnClick() {
        List<String> list = new ArrayList<>();
        // The list holds the items "1 小时" to "12 小时", so the picked position p gives a range of
        // p+1 hours (position 0 gives 1 hour).
        for (int i = 1; i <= 12; i++) {
            list.add(i + " 小时");
        }
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .title("预定时间范围")
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        range = position + 1;
                        tv_range.setText(range + "小时");
                        // `range` is already stored, so a later reminder pick can enable
                        // pre-orders with it.
                        if (remind == 0) {//提醒时间未设定，先不开启预定
                            ToastUtil.showShort(mActivity, "请设定预定提醒时间");
                            return;
                        }
                        // Setting the flag before checking the switch makes `onCheckedChange`
                        // return early, so only the request below is sent.
                        isPredetermine = true;
                        sw_preorder.setChecked(true);
                        if (sw_preorder.isChecked()) {
                            mvpPresenter.updatePredetermine(MyApplication.getInstance().getToken(),
                                    sw_preorder.isChecked(), range, remind);
                        }

                    }
                })
                .build();

        materialDialog.show();
    }

    @OnClick(R.id.rl_remind_preorder)
    protected void remindOnClick() {
        String[] reminds = new String[]{
                "30分钟",
                "40分钟",
                "50分钟",
                "60分钟",
                "90分钟",
                "120分钟"
        };

        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .title("预定提醒时间")
                .items(reminds)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The two-character suffix "分钟" is cut from the chosen text and the rest
                        // parsed, e.g. "90分钟" gives "90" and then `remind` = 90.
                        String tmp = text.subSequence(0, text.length() - 2).toString();
                        remind = Integer.parseInt(tmp);
                        tv_remind.setText(remind + "分钟");
                        // `remind` stays set even when this returns, so a later range pick can use
                        // it.
                        if (range == 0) {//预定时间未设定，先不开启预定
                            ToastUtil.showShort(mActivity, "请设定预定时间");
                            return;
                        }
                        isPredetermine = true;
                        sw_preorder.setChecked(true);
                        if (sw_preorder.isChecked()) {
                            mvpPresenter.updatePredetermine(MyApplication.getInstance().getToken(),
                                    sw_preorder.isChecked(), range, remind);
                        }
                    }
                })
                .build();

        materialDialog.show();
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
    public void onFailure(int status, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getMemberDetailSuccess(UserModel userModel) {

    }

    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {

    }

    @Override
    public void updateShopNoticeSuccess() {

    }

    @Override
    public void uploadSuccess(UploadModel uploadModel) {

    }

    @Override
    public void updateBusinessLicenseSuccess() {

    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    @Override
    public void updatePredetermineResult(boolean data) {
        // Stores the presenter's returned flag as the state that `onCheckedChange` compares
        // against.
        isPredetermine = data;
        ToastUtil.showShort(mActivity, "预订单更新成功");
        // Tells event-bus subscribers that the pre-order settings changed.
        EventBus.getDefault().post(new MessageEventBus("yes"));
    }
}
