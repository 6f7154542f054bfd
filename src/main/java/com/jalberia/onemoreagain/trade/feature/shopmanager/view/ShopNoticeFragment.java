/*
 * Lets the shop owner edit the shop notice: the text box is prefilled from the cached user model,
 * a counter tracks its length, and submitting sends the text through
 * ShopPresenter.updateShopNotice. On success it shows a toast, pops itself off the back stack and
 * posts a MessageEventBus on the default EventBus. Every other ShopContract.View callback is left
 * empty here.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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

public class ShopNoticeFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {
    @BindView(R.id.title)
    TextView top_title;
    @BindView(R.id.et_content_shopnotice)
    EditText et_content;
    @BindView(R.id.tv_count_shopnotice)
    TextView tv_count;


    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    public static ShopNoticeFragment newInstance() {
        Bundle args = new Bundle();
        ShopNoticeFragment fragment = new ShopNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopnotice;
    }

    @Override
    protected void initView() {
        top_title.setText("店铺公告");
    }

    @Override
    protected void initData() {
        // Prefills from the cached user model; this screen does not write the new notice back into
        // that model after a successful update.
        et_content.setText(MyApplication.getInstance().getUserModel().getShopNotice());
    }

    @Override
    protected void setupListener() {

    }
    @OnTextChanged(R.id.et_content_shopnotice)
    protected void contentInput(CharSequence input){
        // Only the counter text changes here; e.g. 12 typed characters shows "12/140".
        tv_count.setText(input.length()+"/140");
    }

    @OnClick(R.id.tv_submit_shopnotice)
    protected void submit(){
        String content = et_content.getText().toString();
        // TextUtils.isEmpty rejects only zero-length text, so a notice of spaces alone is still
        // sent.
        if(TextUtils.isEmpty(content)){
            ToastUtil.showShort(mActivity,"请输入公告内容");
            return;
        }else{
            mvpPresenter.updateShopNotice(MyApplication.getInstance().getToken(),content);
        }
    }

    @OnClick(R.id.img_back)
    protected void backOnClick(){
        // Back goes through the host activity's back handling rather than popping this fragment
        // directly.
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
        ToastUtil.showShort(mActivity,msg);
    }

    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

    }

    @Override
    public void updateShopNoticeSuccess() {
        ToastUtil.showShort(mActivity,"公告更新成功");
        // Popping the back stack closes this screen before the event is posted; the notice text
        // itself is not included in the event.
        getFragmentManager().popBackStack();
        // Listeners registered on the default EventBus receive a MessageEventBus carrying "yes"
        // after a successful update.
        EventBus.getDefault().post(new MessageEventBus("yes"));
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
    public void updateOrderPhoneSuccess(String orderPhone) {

    }

    @Override
    public void updatePredetermineResult(boolean isSuccess) {

    }
}
