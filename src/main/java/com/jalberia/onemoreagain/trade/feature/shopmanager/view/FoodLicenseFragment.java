/*
 * Shows and replaces the food safety image for the signed-in user, reusing the business license
 * layout. Picking works through Matisse without camera capture. The returned content Uri is turned
 * into a file path by UriUtil. The upload and the updateFoodResId call run in one RxJava chain
 * built here, not through the presenter. On success it shows a toast and posts a MessageEventBus
 * event, but stays on screen. The presenter and the view callbacks still exist, but the upload in
 * this file does not use them.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.jalberia.onemoreagain.trade.util.GlideEngine;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.jalberia.onemoreagain.trade.util.UriUtil;
import com.jalberia.onemoreagain.trade.widget.SquareImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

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

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with FoodLicenseFragmentPermissionsDispatcher, which asks only for camera and read-storage
 * permissions before calling openCamera.
 */
@RuntimePermissions
public class FoodLicenseFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * Declared as SquareImageView; the binding casts the layout's view to that class, so the
     * shared layout must use that widget.
     */
    @BindView(R.id.img_businesslicense)
    SquareImageView img_businesslicense;

    /**
     * Keeps the last picked content Uri, from which the upload file path is taken.
     */
    private Uri uri;

    public static FoodLicenseFragment newInstance() {
        Bundle args = new Bundle();
        FoodLicenseFragment fragment = new FoodLicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_businesslicense;
    }

    @Override
    protected void initView() {
        top_title.setText("食品安全");
    }

    @Override
    protected void initData() {
        // Same rule as the business license screen, but reads getFoodResUrl; an empty URL leaves
        // the image view as the layout sets it.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getFoodResUrl())) {
            Glide.with(this)
                    .load(MyApplication.getInstance().getUserModel().getFoodResUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_broken_image_grey_500_36dp))
                    .into(img_businesslicense);
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.ll_selectimg_businesslicense)
    protected void selectBusinessLicense() {
        FoodLicenseFragmentPermissionsDispatcher.openCameraWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openCamera() {
        // Capture is off, so only existing images can be picked; one JPEG or PNG, with request
        // code 0 returned to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK is read as a Matisse result; a cancel
        // does nothing.
        if (resultCode == Activity.RESULT_OK) {
            // obtainResult gives content Uris rather than paths, so a file path must be worked out
            // from the Uri before upload.
            List<Uri> list = Matisse.obtainResult(data);
            uri = list.get(0);
            Glide.with(this)
                    .load(list.get(0))
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop()))
                    .into(img_businesslicense);
            // UriUtil is given the Uri's string form and returns the path used to build the File
            // sent in the multipart body.
            File file = new File(UriUtil.getFilePathFromUri(uri.toString()));
            upload(file);
        }
    }

    private void upload(File file) {
        // Sends the whole file as one form part named "file", keeping the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Builds the API client directly, so this upload does not go through ShopPresenter or its
        // uploadSuccess callback.
        final API api = RetrofitService.createRetrofitService(API.class);

        // The first call uploads the file; flatMap starts updateFoodResId only after the upload
        // emits, using the resource id from the response data. The second call runs on the io
        // scheduler because of the observeOn before it. The switch to the main thread before
        // subscribing lets the callbacks touch views and show dialogs.
        api.upload(MyApplication.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<UploadModel>, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> apply(BaseResponse<UploadModel> uploadModelBaseResponse) throws Exception {
                        return api.updateFoodResId(MyApplication.getInstance().getToken(), uploadModelBaseResponse.getData().getResourceId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SubscriberCallBack<BaseResponse>(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse model) throws IOException {
                        ToastUtil.showShort(mActivity, "上传成功");
                        Log.d(TAG,"上传成功");
                        // Unlike the business license screen, this does not pop the back stack;
                        // the user stays on the screen with the new preview.
                        EventBus.getDefault().post(new MessageEventBus("yes"));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Logs the message, then shows it in the failure dialog.
                        Log.d(TAG,msg);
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
        // Forwards the grant result so that the dispatcher can open the picker once the user
        // approves.
        FoodLicenseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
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
     * This screen ignores this callback and the other empty ones below; they exist only to satisfy
     * ShopContract.View.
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
    public void uploadSuccess(UploadModel model) {
        mvpPresenter.updateBusinessLicense(MyApplication.getInstance()
                .getToken(), model.getResourceId());
    }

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
