/*
 * Lets the user pick a front, back and hand-held identity photo, shows each one and uploads it,
 * then sends all three together once each has a server resource id. initData preloads any photos
 * already on the user model. A tap on a photo row goes through the permission dispatcher to the
 * Matisse picker, with FRONT, BACK or FACE as the request code. onActivityResult shows the picked
 * image and passes its file to updateIDCardImg. The three id fields carry state from one upload to
 * the next, so the final submit happens on whichever upload completes the set.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jalberia.onemoreagain.trade.rxjava.ApiException;
import com.jalberia.onemoreagain.trade.rxjava.BaseResponse;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;
import com.jalberia.onemoreagain.trade.util.GlideEngine;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.jalberia.onemoreagain.trade.util.UriUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IDCardLicenseFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {
    @BindView(R.id.img_front_idcardlicense)
    ImageView img_front;
    @BindView(R.id.img_back_idcardlicense)
    ImageView img_back;
    @BindView(R.id.img_face_idcardlicense)
    ImageView img_face;
    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * 正面
     */
    private final int FRONT = 1;
    /**
     * 背面
     */
    private final int BACK = 2;
    /**
     * 手持
     */
    private final int FACE = 3;

    /**
     * Last image returned by the picker; each new result overwrites it.
     */
    private Uri uri;

    /**
     * Server resource ids of the three photos, where 0 means not uploaded yet. The upload chain
     * submits only when none of them is 0.
     */
    private long idcardFrontResId;
    private long idcardContraryResId;
    private long idcardHandResId;

    /**
     * The argument bundle is empty and nothing reads it.
     */
    public static IDCardLicenseFragment newInstance() {
        Bundle args = new Bundle();
        IDCardLicenseFragment fragment = new IDCardLicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public IDCardLicenseFragment() {
        // Required empty public constructor
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_idcardlicense;
    }

    @Override
    protected void initView() {
        top_title.setText("个人身份验证");
    }

    /**
     * For each photo whose URL on the user model is non-empty, loads it with a placeholder and
     * center crop and copies its resource id. A photo uploaded in an earlier visit therefore
     * counts toward the three. An empty URL leaves that id at 0.
     */
    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getIdcardFrontResUrl())){
            Glide.with(this).load(MyApplication.getInstance().getUserModel().getIdcardFrontResUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_broken_image_grey_500_36dp).centerCrop()).into(img_front);
            idcardFrontResId = MyApplication.getInstance().getUserModel().getIdcardFrontResId();
        }
        if(!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getIdcardHandResUrl())){
            idcardHandResId = MyApplication.getInstance().getUserModel().getIdcardHandResId();
            Glide.with(this).load(MyApplication.getInstance().getUserModel().getIdcardHandResUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_broken_image_grey_500_36dp).centerCrop()).into(img_face);
        }
        if(!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getIdcardContraryResUrl())){
            Glide.with(this).load(MyApplication.getInstance().getUserModel().getIdcardContraryResUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_broken_image_grey_500_36dp).centerCrop()).into(img_back);
            idcardContraryResId = MyApplication.getInstance().getUserModel().getIdcardContraryResId();
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.rl_back_icon)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_front_idcardlicense)
    protected void selectIDCardFront() {
        // The constant passed here becomes the picker's request code, and onActivityResult uses it
        // to choose the target view and id field.
        IDCardLicenseFragmentPermissionsDispatcher.openCameraWithPermissionCheck(IDCardLicenseFragment.this, FRONT);
    }

    @OnClick(R.id.rl_back_idcardlicense)
    protected void selectIDCardBack() {
        IDCardLicenseFragmentPermissionsDispatcher.openCameraWithPermissionCheck(IDCardLicenseFragment.this, BACK);
    }

    @OnClick(R.id.rl_face_idcardlicense)
    protected void selectIDCardFace() {
        IDCardLicenseFragmentPermissionsDispatcher.openCameraWithPermissionCheck(IDCardLicenseFragment.this, FACE);
    }

    /**
     * Reached only after the dispatcher has confirmed camera and storage-read permission.
     * maxSelectable(1) means the result list holds a single entry. flag is passed straight through
     * as the request code.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openCamera(int flag) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选的最大数
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//图片加载引擎
                .forResult(flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, so nothing is shown or uploaded.
        if (resultCode != Activity.RESULT_OK) return;
        // Only one image can be selected, so the first entry is the picked one.
        uri = Matisse.obtainResult(data).get(0);

        switch (requestCode) {
            case FRONT:
                Glide.with(this).load(uri).into(img_front);
                break;

            case BACK:
                Glide.with(this).load(uri).into(img_back);
                break;

            case FACE:
                Glide.with(this).load(uri).into(img_face);
                break;
        }

        // UriUtil turns the content URI into a file path so the image can be sent as a multipart
        // file.
        File file = new File(UriUtil.getFilePathFromUri(uri.toString()));
        updateIDCardImg(file, requestCode);
    }

    /**
     * Uploads one file, stores the returned resource id by flag, and either stops with code 10 or
     * chains the combined updateIdcard request. Callbacks run on the main thread.
     */
    private void updateIDCardImg(File file, final int flag) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The multipart part is named "file" and carries the local file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final API api = RetrofitService.createRetrofitService(API.class);
        api.upload(MyApplication.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<UploadModel>, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> apply(BaseResponse<UploadModel> uploadModelBaseResponse) throws Exception {
                        switch (flag) {
                            case FRONT:
                                idcardFrontResId = uploadModelBaseResponse.getData().getResourceId();
                                break;

                            case BACK:
                                idcardContraryResId = uploadModelBaseResponse.getData().getResourceId();
                                break;

                            case FACE:
                                idcardHandResId = uploadModelBaseResponse.getData().getResourceId();
                                break;
                        }

                        // 如果三种照片是不全的，则继续上传操作，直到三种照片全部提供
                        if (idcardContraryResId == 0 || idcardHandResId == 0 || idcardFrontResId == 0) {
                            throw new ApiException(10, "上传成功，请继续添加身份证照片");
                        }
                        return api.updateIdcard(MyApplication.getInstance().getToken(),
                                idcardFrontResId,
                                idcardContraryResId,
                                idcardHandResId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse model) throws IOException {
                        ToastUtil.showShort(mActivity,"上传成功");
                        Log.d(TAG, "身份资料更新成功");
                        // Posts "yes" on the default EventBus to notify any registered subscriber
                        // that the identity data changed.
                        EventBus.getDefault().post(new MessageEventBus("yes"));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.d(TAG, msg);
                        // Code 10 is the "keep adding photos" signal thrown above, so it gets a
                        // short toast instead of the failure dialog.
                        if(code ==10){
                            ToastUtil.showShort(mActivity,msg);
                        } else {
                            showFailedDialog(null, msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }

    /**
     * Forwards results to the dispatcher so a picker request held while permission was asked can
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IDCardLicenseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * ShopContract.View callbacks that this screen has no use for are left empty.
     */
    @Override
    public void updateBusStatusSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

    }

    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {

    }

    @Override
    public void updateShopNoticeSuccess() {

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
        showFailedDialog(null, msg);
    }

    /**
     * Presenter path: passes the uploaded resource id to updateBusinessLicense. The photo uploads
     * above call the API directly and don't go through here.
     */
    @Override
    public void uploadSuccess(UploadModel model) {
        mvpPresenter.updateBusinessLicense(MyApplication.getInstance().getToken(), model.getResourceId());
    }

    /**
     * After the presenter reports success, shows a toast and pops this fragment off the back
     * stack.
     */
    @Override
    public void updateBusinessLicenseSuccess() {
        ToastUtil.showShort(mActivity, "设置成功");
        getFragmentManager().popBackStack();
    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    @Override
    public void updatePredetermineResult(boolean result) {

    }
}
