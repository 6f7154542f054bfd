/*
 * Lets a shop owner view and replace the business license image stored for the signed-in user. On
 * load it shows the current image URL from the application's user model. Tapping the picker area
 * goes through the permissions dispatcher to openCamera, which opens Matisse for one JPEG or PNG,
 * with camera capture enabled. The chosen file is previewed at once and uploaded through
 * ShopPresenter. uploadSuccess then sends the returned resource id to updateBusinessLicense, and
 * updateBusinessLicenseSuccess closes the screen and posts a MessageEventBus event. The two calls
 * must run in that order, because the update needs the resource id that the upload returns.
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
import com.jalberia.onemoreagain.trade.util.GlideEngine;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BusinessLicenseFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View {

    /**
     * Set by BusinessLicenseFragment_ViewBinding and cleared to null on unbind, so it is only
     * usable between those two points.
     */
    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * Shows either the stored license URL or the file just picked, and is the target of both Glide
     * loads.
     */
    @BindView(R.id.img_businesslicense)
    ImageView img_businesslicense;

    private Uri uri;

    /**
     * Passes an empty arguments bundle, because the screen reads everything it needs from
     * MyApplication rather than from arguments.
     */
    public static BusinessLicenseFragment newInstance() {
        Bundle args = new Bundle();
        BusinessLicenseFragment fragment = new BusinessLicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ShopPresenter createPresenter() {
        // The presenter reports results back through this fragment's ShopContract.View callbacks,
        // such as uploadSuccess and onFailure.
        return new ShopPresenter(this);
    }

    @Override
    public int setContentView() {
        // The same layout id is used by FoodLicenseFragment, so both screens bind the same view
        // ids.
        return R.layout.fragment_businesslicense;
    }

    @Override
    protected void initView() {
        top_title.setText("营业执照");
    }

    @Override
    protected void initData() {
        // Loads only when a URL is present, and shows the placeholder drawable while the request
        // is pending; with no URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getBusinessLicenseResUrl())) {
            Glide.with(this)
                    .load(MyApplication.getInstance().getUserModel().getBusinessLicenseResUrl())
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
        // Goes through the dispatcher instead of calling openCamera directly, so the camera and
        // storage permission check always runs first.
        BusinessLicenseFragmentPermissionsDispatcher.openCameraWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        // Allows one selection with capture enabled; captured photos go through a FileProvider
        // whose authority is the package name plus ".cameraFileProvider", and that must match a
        // provider declared for the app. Request code 0 comes back in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, mActivity.getApplication()
                        .getPackageName() + ".cameraFileProvider"))
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK delivered to this fragment is read as
        // a Matisse result; a cancel does nothing.
        if (resultCode == Activity.RESULT_OK) {
            // obtainPathResult gives file paths, and with maxSelectable(1) the first entry is the
            // only one.
            List<String> path = Matisse.obtainPathResult(data);
            Log.d(TAG, path.get(0));
            File file = new File(path.get(0));
            // The preview appears before the upload finishes, so the new picture is shown even
            // while the server call is still pending.
            Glide.with(this)
                    .load(file)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop()))
                    .into(img_businesslicense);
            showProgressDialog();

            // Step one of two: the upload result arrives in uploadSuccess, which starts the
            // license update.
            mvpPresenter.upload(MyApplication.getInstance().getToken(), file);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so that the dispatcher can call openCamera once the user
        // approves.
        BusinessLicenseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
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
        // Shows the server or network message in the failure dialog; the code is ignored.
        showFailedDialog(null, msg);
    }

    /**
     * This screen ignores this callback and the other empty ones below; they exist only to satisfy
     * ShopContract.View.
     */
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
    public void updateBusStatusSuccess() {

    }

    @Override
    public void uploadSuccess(UploadModel model) {
        // Step two: links the uploaded file's resource id to the business license, using the same
        // token as the upload.
        mvpPresenter.updateBusinessLicense(MyApplication.getInstance()
                .getToken(), model.getResourceId());
    }

    @Override
    public void updateBusinessLicenseSuccess() {
        // Shows a toast, removes this fragment from the back stack, then posts
        // MessageEventBus("yes") for any subscriber that needs to refresh.
        ToastUtil.showShort(mActivity, "设置成功");
        getFragmentManager().popBackStack();
        EventBus.getDefault().post(new MessageEventBus("yes"));
    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    @Override
    public void updatePredetermineResult(boolean result) {

    }
}
