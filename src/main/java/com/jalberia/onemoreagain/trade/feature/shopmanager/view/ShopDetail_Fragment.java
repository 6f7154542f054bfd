/*
 * Shows the signed-in shop's profile and lets the owner change the avatar or open editors for
 * hours, phone, notice, preorder and licences. initData, each swipe-to-refresh and each EventBus
 * message of "yes" call the presenter's getMemberDetail with the app token. The details come back
 * through getMemberDetailSuccess, which caches the model in MyApplication and fills the text
 * views. Tapping the avatar row goes through ShopDetail_FragmentPermissionsDispatcher to the
 * Matisse picker. onActivityResult compresses the chosen image, and updateAvater uploads it and
 * sets it as head image in one Rx chain.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopContract;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopPresenter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.MessageEventBus;
import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.BaseResponse;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;
import com.jalberia.onemoreagain.trade.util.GlideCircleTransform;
import com.jalberia.onemoreagain.trade.util.GlideEngine;
import com.jalberia.onemoreagain.trade.util.ImgCompressor;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * @des 店铺详情
 */
@RuntimePermissions
public class ShopDetail_Fragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {
    /**
     * ShopDetail_Fragment_ViewBinding fills each of these view fields from the layout and sets
     * them back to null in unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_businesstime_shopdetail)
    TextView tv_businesstime;
    @BindView(R.id.img_avater_shopdetail)
    ImageView img_avater;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_shopname_shopdetail)
    TextView tv_shopname;
    @BindView(R.id.tv_shopaddress_shopdetail)
    TextView tv_shopaddress;
    @BindView(R.id.tv_merchantid_shopdetail)
    TextView tv_merchantId;
    @BindView(R.id.tv_orderingphone_shopdetail)
    TextView tv_orderphone;
    @BindView(R.id.tv_notice_shopdetail)
    TextView tv_notice;
    @BindView(R.id.tv_developer_shopdetail)
    TextView tv_developer;
    @BindView(R.id.tv_preorder_shopdetail)
    TextView tv_preorder;
    @BindView(R.id.tv_classify_shopdetail)
    TextView tv_classify;
    @BindView(R.id.tv_businesslicense_shopdetail)
    TextView tv_businessLicense;
    @BindView(R.id.tv_foodlicense_shopdetail)
    TextView tv_foodLicense;
    @BindView(R.id.tv_idcard_shopdetail)
    TextView tv_idcardLicense;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Android re-creates fragments through a public no-argument constructor, so this must stay
     * even though newInstance is the normal entry point.
     */
    public ShopDetail_Fragment() {
    }

    public static ShopDetail_Fragment newInstance() {
        // The Bundle is left empty because this screen reads everything it shows from the
        // member-detail request rather than from arguments.
        Bundle args = new Bundle();
        ShopDetail_Fragment fragment = new ShopDetail_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopdetail;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.shopdetail_title);
    }


    @Override
    protected void initData() {
        // This is the first load when the fragment starts; the refresh listener repeats the same
        // call with the same arguments.
        mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(),false);
    }

    @Override
    protected void setupListener() {
        // The spinner started by the pull gesture is stopped only in hideLoading, which calls
        // setRefreshing(false).
        swipeRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(), false));
    }

    /**
     * 返回页面
     */
    @OnClick(R.id.back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * 营业执照
     */
    @OnClick(R.id.rl_businesslicense_shopdetail)
    protected void businessLicense() {
        // Each licence row opens its own editor fragment on this fragment's FragmentManager; the
        // row here shows only whether a licence URL exists.
        addFragment(BusinessLicenseFragment.newInstance(),getFragmentManager());
    }

    /**
     * 身份证
     */
    @OnClick(R.id.rl_idcardlicense_shopdetail)
    protected void idcardLicense() {
        addFragment(IDCardLicenseFragment.newInstance(),getFragmentManager());
    }

    /**
     * 食品许可证
     */
    @OnClick(R.id.rl_foodlicense_shopdetail)
    protected void foodLicense() {
        addFragment(FoodLicenseFragment.newInstance(),getFragmentManager());
    }

    /**
     * 选择头像
     */
    @OnClick(R.id.rl_avater_shopdetail)
    protected void selectAvater() {
        // Routing through the dispatcher makes the permission check happen first, so showCamera
        // never runs without camera and storage access.
        ShopDetail_FragmentPermissionsDispatcher.showCameraWithPermissionCheck(this); // 选择头像
    }

    /**
     * Package-private so the dispatcher in the same package can call it, both directly and after
     * the user grants the permissions.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showCamera() {
        // Allows exactly one image, offers taking a photo with the camera, stores captured photos
        // through the FileProvider authority given here, and returns the pick under request code 0
        // to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage()) // 选择mime的类型
                .countable(false)
                .maxSelectable(1) // 图片选择的最多数量
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine()) // 使用的图片加载引擎
                .capture(true) // 要使用相机功能
                .captureStrategy(new CaptureStrategy(true, "com.jalberia.onemoreagain.trade.fileprovider")) //存储到哪里
                .forResult(0); // 请求码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled pick leaves the current avatar untouched.
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // Index 0 is the only entry, because the picker was limited to one selection.
            Uri uri = mSelected.get(0);
            List<String> mPaths = Matisse.obtainPathResult(data);
            String onepath = mPaths.get(0);
            // The original file is kept final so the compression listener can fall back to it.
            final File file = new File(onepath);
            // The compressor is started with the picked path and the three numeric settings passed
            // to starCompress, and reports back through onCompressEnd.
            ImgCompressor.getInstance(mActivity).withListener(new ImgCompressor.CompressListener() {
                @Override
                public void onCompressStart() {
                }

                @Override
                public void onCompressEnd(ImgCompressor.CompressResult compressResult) {
                    // An empty output path means no compressed copy was produced, so the
                    // uncompressed original is uploaded instead.
                    if (!TextUtils.isEmpty(compressResult.getOutPath())) {
                        Log.d(TAG, "onCompressEnd: 压缩成功");
                        updateAvater(new File(compressResult.getOutPath()));
                    } else {
                        updateAvater(file);
                    }
                    Log.d(TAG, "onCompressEnd: " + compressResult.getOutPath());

                }
            }).starCompress(onepath, 720, 1080, 1024);

        }
    }

    /**
     * 更新头像
     */
    private void updateAvater(final File file) {
        // The file is sent as a multipart form part named "file" that carries the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The same API instance is used for both requests, which is why it is final and captured
        // by the flatMap function.
        final API api = RetrofitService.createRetrofitService(API.class);
        // The upload and the follow-up request both run on the io scheduler, and only the final
        // result is moved to the main thread for the callbacks.
        api.upload(MyApplication.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<UploadModel>, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> apply(BaseResponse<UploadModel> uploadModelBaseResponse) throws Exception {
                        // The second request starts only after the upload responds, and it takes
                        // its resource id from the upload response's data.
                        return api.updateHeadImage(MyApplication.getInstance().getToken(), uploadModelBaseResponse.getData().getResourceId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // The progress dialog stays up through both requests until onCompleted
                        // hides it.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse model) throws IOException {
                        // Receivers registered with LocalBroadcastManager for the "update_user"
                        // action in this process are told that the user data changed.
                        Intent br = new Intent();
                        br.setAction("update_user");
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(br);
                        ToastUtil.showShort(mActivity, "更新成功");
                        // The avatar is drawn from the local file, cropped to a circle, instead of
                        // fetching the new head image URL from the server.
                        Glide.with(mActivity)
                                .load(file)
                                .apply(new RequestOptions().transforms(new GlideCircleTransform(mActivity)))
                                .into(img_avater);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.d(TAG, msg);
                        // Avatar errors show a dialog, while presenter errors that reach onFailure
                        // below only show a toast.
                        showFailedDialog(null, msg);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher would never see the grant, and the picker would
        // not open after the user allows access.
        ShopDetail_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Stopping the refresh spinner here ends a pull-to-refresh gesture as well as hiding the
        // progress dialog.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {
        // The cached model is what businessHourOnClick later reads to prefill the hours editor.
        MyApplication.getInstance().setUserModel(model);
        // When there is no head image URL, the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(model.getHeadImageUrl())) {
            Glide.with(this)
                    .load(model.getHeadImageUrl())
                    .apply(new RequestOptions().transform(new GlideCircleTransform(mActivity)))
                    .into(img_avater);
        }
        tv_shopname.setText(model.getShopName());
        // The address parts are joined with no separator; for example "P", "C", "A", "T" and "12
        // Road" give "PCAT12 Road".
        tv_shopaddress.setText(model.getProvince() + model.getCity() + model.getArea() + model.getTown() + model.getAddress());
        // Concatenation turns the merchant id into a String, so setText receives text.
        tv_merchantId.setText(model.getMerchantId()+"");
        tv_businesstime.setText(model.getBusinessTime());
        tv_orderphone.setText(model.getOrderingPhone());
        tv_notice.setText(model.getShopNotice());
        // The developer's name and phone are shown separated by two spaces; with an empty name the
        // field is blanked.
        if (!TextUtils.isEmpty(model.getDeveloperName())&&!model.getDeveloperName().equals(null)) {
            tv_developer.setText(model.getDeveloperName()+"  "+model.getDeveloperPhone());
        }else {
            tv_developer.setText("");
        }
        tv_classify.setText(model.getTopCategoryName());
        // For example, getHour() of 3 gives "提前3小时预定"; when preordering is off the row shows
        // "未设置".
        if (model.isPredetermine()){
            tv_preorder.setText("提前"+model.getHour()+"小时预定");
        }else {
            tv_preorder.setText("未设置");
        }

        if (TextUtils.isEmpty(model.getBusinessLicenseResUrl())) {
            tv_businessLicense.setText("未上传");
        } else {
            tv_businessLicense.setText("已上传");
        }

        if (TextUtils.isEmpty(model.getFoodResUrl())) {
            tv_foodLicense.setText("未上传");
        } else {
            tv_foodLicense.setText("已上传");
        }
        // Only the front ID card URL decides whether the ID card row reads as uploaded.
        if (TextUtils.isEmpty(model.getIdcardFrontResUrl())) {
            tv_idcardLicense.setText("未上传");
        } else {
            tv_idcardLicense.setText("已上传");
        }


    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    /**
     * 营业时间
     */
    @OnClick(R.id.rl_businesstime_shopdetail)
    protected void businessHourOnClick() {
        // The hours editor is prefilled from the model cached in MyApplication, so this depends on
        // setUserModel having stored one, as getMemberDetailSuccess does.
        addFragment(BusinessHourFragment.newInstance(MyApplication.getInstance().getUserModel().getBusinessTime(),
                MyApplication.getInstance().getUserModel().isBus24Hour()), getFragmentManager());
    }

    /**
     * 订餐电话
     */
    @OnClick(R.id.rl_orderingphone_shopdetail)
    protected void setOrderPhone() {
        addFragment(OrderPhoneFragment.newInstance(), getFragmentManager());
    }

    /**
     * 店铺公告
     */
    @OnClick(R.id.tv_notice_relativiel)
    protected void noticeOnClick() {
        // The click is bound to the surrounding row id tv_notice_relativiel, not to the notice
        // TextView itself.
        addFragment(ShopNoticeFragment.newInstance(), getFragmentManager());
    }

    /**
     * 预定
     */
    @OnClick(R.id.rl_preorder_shopdetail)
    protected void preOrder() {
        addFragment(PreOrderFragment.newInstance(), getFragmentManager());
    }


    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {
        ToastUtil.showShort(mActivity, "订餐电话修改成功");
        // The new phone is shown directly, without reloading the member details.
        tv_orderphone.setText(orderPhone);
    }

    @Override
    public void updateShopNoticeSuccess() {

    }

    /**
     * 图片上传成功
     */
    @Override
    public void uploadSuccess(UploadModel model) {

    }

    @Override
    public void updateBusinessLicenseSuccess() {

    }

    @Override
    public void updatePredetermineResult(boolean result) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEventBus eventBus){
        // Only the message "yes" triggers a reload; any other message is ignored, and the
        // main-thread mode keeps the presenter call on the UI thread.
        if ("yes".equals(eventBus.getMessage())){
            mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(), false);
        }
    }
}
