/*
 * Edits the shop's ordering phone numbers, up to three rows that add checks. initData builds one
 * editable row per comma-separated number from the user model, or one blank row when there is
 * none. The add button appends rows, and each row's delete icon removes it. submit joins the
 * non-empty numbers with commas and hands them to the presenter. On success the screen shows a
 * toast, pops itself and posts a MessageEventBus event.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopContract;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopPresenter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.MessageEventBus;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderPhoneFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * Holds one RelativeLayout row per phone. Its child count is what the three-row limit in
     * addOnClick checks.
     */
    @BindView(R.id.ll_content_orderphone)
    LinearLayout ll_content;

    public static OrderPhoneFragment newInstance() {
        Bundle args = new Bundle();
        OrderPhoneFragment fragment = new OrderPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public OrderPhoneFragment() {
        // Required empty public constructor
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_orderphone;
    }

    @Override
    protected void initView() {
        top_title.setText("订餐电话");
    }

    @Override
    protected void initData() {
        String orderPhone = MyApplication.getInstance().getUserModel().getOrderingPhone();
        // Cleared first so that running initData again doesn't duplicate rows.
        ll_content.removeAllViews();
        if (TextUtils.isEmpty(orderPhone)) {
            createCustomView(null);
        } else {
            // Example: "123,456" gives two rows, and "123," gives one, because split drops
            // trailing empty strings. A value of only commas, such as ",,", splits to length 0 and
            // gets a single blank row. "123,,456" gives a blank middle row.
            String[] phones = orderPhone.split(",");
            if (phones.length <= 0) {
                createCustomView(null);
            } else {
                for (String phone : phones) {
                    createCustomView(phone);
                }
            }
        }
    }

    /**
     * 创建view
     * @param phone 电话号码
     */
    private void createCustomView(String phone) {
        final RelativeLayout rl = new RelativeLayout(mActivity);
        final EditText et_phone = new EditText(mActivity);
        final ImageView img_delete = new ImageView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.height_40dp));
        et_phone.setLayoutParams(params);
        et_phone.setBackground(null);
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phone.setPadding(20, 0, 0, 0);
        et_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.body2_txtsize));
        // A null or empty number leaves the field blank with a hint instead of text.
        if(TextUtils.isEmpty(phone)) {
            et_phone.setHint("请输入订餐电话");
        }else{
            et_phone.setText(phone);
        }
        et_phone.setId(R.id.et_orderphone);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        img_delete.setLayoutParams(imgParams);
        img_delete.setImageResource(R.drawable.ic_delete_forever_grey_500_24dp);
        img_delete.setContentDescription("删除");

        rl.addView(et_phone);
        rl.addView(img_delete);

        ll_content.addView(rl);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole row that this icon belongs to, captured as rl when the row was
                // built.
                ll_content.removeView(rl);
            }
        });
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.rl_back_icon)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.img_add_orderphone)
    protected void addOnClick() {
        // Blank rows count toward the limit of three too.
        if (ll_content.getChildCount() >= 3) {
            ToastUtil.showShort(mActivity, "您最多只能添加3个订餐电话");
        } else {
            createCustomView(null);
        }
    }

    @OnClick(R.id.btn_submit)
    protected void submit() {
        // Example: rows "123", "" and "456" build "123,456," and send "123,456". If every row is
        // empty or deleted, an empty string is sent.
        int count = ll_content.getChildCount();
        String result = "";
        for (int i = 0; i < count; i++) {
            // Searched inside each row because all the EditTexts share one id. A row without it
            // contributes nothing.
            EditText et_phone = ll_content.getChildAt(i).findViewById(R.id.et_orderphone);
            String phone = "";
            if (et_phone != null) {
                phone = et_phone.getText().toString();
            }
            if (!TextUtils.isEmpty(phone)) {
                result += phone + ",";
            }
        }
        // drop the trailing separator; all rows may have been deleted
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        mvpPresenter.updateOrderPhone(MyApplication.getInstance().getToken(), result);
    }

    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

    }

    /**
     * Pops this screen, then posts "yes" on the default EventBus so any subscriber can refresh the
     * shown numbers.
     */
    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {
        ToastUtil.showShort(mActivity, "订餐电话更新成功");
        getFragmentManager().popBackStack();
        EventBus.getDefault().post(new MessageEventBus("yes"));
    }

    @Override
    public void updateShopNoticeSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Failures appear only as a toast. The loading callbacks above are empty, so no progress
     * indicator is shown.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void uploadSuccess(UploadModel model) {

    }

    @Override
    public void updateBusinessLicenseSuccess() {

    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    @Override
    public void updatePredetermineResult(boolean result) {

    }
}
