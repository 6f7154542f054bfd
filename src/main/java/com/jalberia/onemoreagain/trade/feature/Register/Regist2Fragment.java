/*
 * Runs the second page of a registration flow. It collects the responsible person's name and
 * 18-character ID number, plus four document photos: ID front, ID back, business license and
 * industry permit. A map passed in under the "map" argument carries earlier data forward. This
 * page adds the person's two fields to it and, for each uploaded photo, the server resource id
 * under a key and the local file path under that key with "1" appended. Tapping a photo slot
 * checks permissions, opens the bottom picker sheet and records the slot in buttonId. The camera
 * or gallery result then reaches onActivityResult, which stores the path, starts uploadFile for
 * that slot and shows a thumbnail. nextGo validates the inputs and uploads before adding
 * Regist3Fragment with the same map.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseRegFragment;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistContract;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistPresenter;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.BaseResponse;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;
import com.jalberia.onemoreagain.trade.util.CaptureUtils;
import com.jalberia.onemoreagain.trade.util.SerializableMap;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.jalberia.onemoreagain.trade.util.fileutils.BitmapUtil;
import com.jalberia.onemoreagain.trade.util.fileutils.DateTimeUtil;
import com.jalberia.onemoreagain.trade.util.fileutils.FileUtil;
import com.jalberia.onemoreagain.trade.util.fileutils.ImageSize;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @des 注册第二页
 */
public class Regist2Fragment extends BaseRegFragment<RegistPresenter> implements RegistContract.View {

    /**
     * Bottom picker sheet with camera, gallery and cancel choices. It is shown only when a photo
     * slot is tapped with all permissions granted, and hidden by any of its buttons or by a tap on
     * the sheet itself.
     */
    @BindView(R.id.reg_bottom_my)
    RelativeLayout reg_bottom_my;

    /**
     * The four photo slots double as click targets and as thumbnail displays; onActivityResult
     * sets each one's image once a file for that slot is chosen.
     */
    @BindView(R.id.reg_idzheng)
    ImageView reg_idzheng;
    @BindView(R.id.reg_idfan)
    ImageView reg_idfan;
    @BindView(R.id.reg_License)
    ImageView reg_License;
    @BindView(R.id.reg_permit)
    ImageView reg_permit;
    /**
     * Read and validated only in nextGo; the trimmed text is not used, so surrounding spaces count
     * toward the ID number's length.
     */
    @BindView(R.id.reg_personname)
    EditText reg_personname;
    @BindView(R.id.reg_personnumber)
    EditText reg_personnumber;


    private Regist2Fragment instance;
    /**
     * Rebuilt on every successful nextGo, so each pass creates and adds a fresh third page.
     */
    private Regist3Fragment regist3Fragment;
    /**
     * Slot that the next picked image belongs to: 1 ID front, 2 ID back, 3 license, 4 permit, 0
     * none. It is set by the slot clicks and reset to 0 by cancel. With 0, onActivityResult
     * neither uploads nor shows the image.
     */
    private int buttonId = 0;


    /**
     * Each flag turns true only inside the matching upload's onSuccess. initData resets all four,
     * and nextGo consults them only when the map lacks one of the four resource ids.
     */
    private boolean isbutton1, isbutton2, isbutton3, isbutton4;
    /**
     * Wrapper read from the fragment arguments; myMap is its inner map and is the single store
     * shared by nextGo, the upload callbacks and gotoThrees.
     */
    private SerializableMap mySerializableMap;
    /**
     * photo_path holds the most recently picked image; the four per-slot fields are copied from it
     * and are what uploadFile reads, so each must be set before its upload starts.
     */
    private String photo_path, idpath, idfanpath, licepath, permitpath;
    private Map myMap;

    /**
     * Checked before the picker sheet opens. If any one is missing, the click requests all three
     * with code 321 and does not show the sheet, so the user must tap the slot again after
     * granting.
     */
    private String[] permissions = {
            permission.CAMERA
            , permission.WRITE_EXTERNAL_STORAGE
            , permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Stores the map under the "map" key, which initView reads back. Creating the fragment any
     * other way leaves getArguments without that key.
     */
    public static Regist2Fragment newInstance(SerializableMap map) {
        Bundle args = new Bundle();
        args.putSerializable("map", map);
        Regist2Fragment fragment = new Regist2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_regist2;
    }


    /**
     * Unwraps the incoming map. A null inner map is replaced by an empty HashMap so that the later
     * puts in nextGo and the upload callbacks always have a target.
     */
    @Override
    protected void initView() {
        instance = this;
        mySerializableMap = (SerializableMap) getArguments().getSerializable("map");
        myMap = mySerializableMap.getMap();
        if (myMap == null) {
            myMap = new HashMap<>();
        }

    }

    /**
     * Starts every page instance with no photo counted as uploaded.
     */
    @Override
    protected void initData() {
        isbutton1 = false;
        isbutton2 = false;
        isbutton3 = false;
        isbutton4 = false;


    }

    /**
     * Clicks are bound by the OnClick annotations below instead of here.
     */
    @Override
    protected void setupListener() {

    }

    /**
     * Back navigation is handed to the host activity rather than popping a fragment directly.
     */
    @OnClick(R.id.retryturn)
    public void retryturn() {
        getActivity().onBackPressed();
    }

    /**
     * ID front slot. Without permissions it only requests them. With them, it shows the sheet and
     * marks slot 1 for the coming result.
     */
    @OnClick(R.id.reg_idzheng)
    public void reg_idzheng() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            ActivityCompat.requestPermissions
                    (getActivity(), permissions, 321);

        } else {
            reg_bottom_my.setVisibility(View.VISIBLE);
            buttonId = 1;
        }
    }

    /**
     * Same flow as the ID front slot, marking slot 2 for the ID back.
     */
    @OnClick(R.id.reg_idfan)
    public void reg_idfan() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            ActivityCompat.requestPermissions
                    (getActivity(), permissions, 321);

        } else {
            reg_bottom_my.setVisibility(View.VISIBLE);
            buttonId = 2;
        }
    }

    /**
     * Same flow, marking slot 3 for the business license.
     */
    @OnClick(R.id.reg_License)
    public void reg_License() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            ActivityCompat.requestPermissions
                    (getActivity(), permissions, 321);

        } else {
            reg_bottom_my.setVisibility(View.VISIBLE);
            buttonId = 3;
        }
    }

    /**
     * Same flow, marking slot 4 for the industry permit.
     */
    @OnClick(R.id.reg_permit)
    public void reg_permit() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            ActivityCompat.requestPermissions
                    (getActivity(), permissions, 321);

        } else {
            reg_bottom_my.setVisibility(View.VISIBLE);
            buttonId = 4;
        }
    }

    /**
     * Hides the sheet before launching the camera. buttonId is kept so that the result under
     * request code 2 can be routed to the chosen slot.
     */
    @OnClick(R.id.reg_bottom_Taketophone)
    public void reg_bottom_Taketophone() {
        reg_bottom_my.setVisibility(View.GONE);
        getImageFromCamera();
    }

    /**
     * Gallery path. The result comes back under request code 1 with buttonId still set.
     */
    @OnClick(R.id.reg_bottom_Gettophone)
    public void reg_bottom_Gettophone() {
        reg_bottom_my.setVisibility(View.GONE);
        openImageFile();
    }

    /**
     * Clearing buttonId detaches any later result from every slot.
     */
    @OnClick(R.id.reg_bottom_cancle)
    public void reg_bottom_cancle() {
        reg_bottom_my.setVisibility(View.GONE);
        buttonId = 0;
    }

    /**
     * A tap on the sheet area behaves exactly like cancel.
     */
    @OnClick(R.id.reg_bottom_my)
    public void reg_bottom_my() {
        reg_bottom_my.setVisibility(View.GONE);
        buttonId = 0;
    }


    /**
     * Checks run in a fixed order: name not empty, ID number not empty, ID number exactly 18
     * characters. Only the length is tested, with no format or checksum check. Each failure shows
     * a toast and returns before the map is touched.
     */
    @OnClick(R.id.nextGo)
    public void nextGo() {
        String personname = reg_personname.getText().toString();
        String personnumber = reg_personnumber.getText().toString();
        if (TextUtils.isEmpty(personname)) {
            ToastUtil.showShort(getContext(), "请输入负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(personnumber)) {
            ToastUtil.showShort(getContext(), "请输入负责人身份证号码");
            return;
        }
        if (personnumber.length() != 18) {
            ToastUtil.showShort(getContext(), "请输入正确的身份证号码");
            return;
        }
        // The person fields are written to the map even when a photo check below stops the flow,
        // so a later retry overwrites them.
        myMap.put("personname", personname);
        myMap.put("personnumber", personnumber);

        // If the map already holds all four resource-id keys, from uploads on this page or from
        // the incoming map, the flags are skipped. Otherwise the flags are checked in slot order
        // and the first missing one is reported; for example, with the front and back uploaded but
        // not the license, the license toast appears and nothing advances.
        if (myMap.get("idpath") != null && myMap.get("idfanpath") != null && myMap.get("licepath") != null
                && myMap.get("permitpath") != null) {
            //上传成功
            gotoThrees();
        } else {
            if (!isbutton1) {
                ToastUtil.showShort(getContext(), "请上传身份证正面照");
                return;
            }
            if (!isbutton2) {
                ToastUtil.showShort(getContext(), "请上传身份证反面照");
                return;
            }
            if (!isbutton3) {
                ToastUtil.showShort(getContext(), "请上传营业执照");
                return;
            }
            if (!isbutton4) {
                ToastUtil.showShort(getContext(), "请上传行业许可证");
                return;
            }
            gotoThrees();
        }


    }

    /**
     * Wraps the accumulated map in a new SerializableMap for Regist3Fragment's arguments and adds
     * that page through the base class's addFragment with this fragment's manager.
     */
    private void gotoThrees() {
        SerializableMap serializableMap2 = new SerializableMap();
        serializableMap2.setMap(myMap);
        regist3Fragment = Regist3Fragment.newInstance(serializableMap2);
        addFragment(regist3Fragment, getFragmentManager());
    }


    /**
     * The code selects which path field and map keys are used: 1 ID front, 2 ID back, 3 license, 4
     * permit; any other value does nothing. The upload is asynchronous, so the caller goes on to
     * draw the thumbnail at once, and the flag and map update later only in onSuccess.
     */
    private void uploadFile(int code) {
        //创建RequestBody，用于封装请求RequestBody
        if (code == 1) {//身份证正面照片
            // A missing file gets a toast and no request, so the flag stays false and nextGo keeps
            // asking for this photo.
            if (FileUtil.exists(idpath)) {
                File file = new File(idpath);
                // The file is sent as a single multipart part named "file", using its own file
                // name, through API.uploadreg.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                API api = RetrofitService.createRetrofitService(API.class);
                // The request subscribes on the io scheduler and delivers callbacks on the Android
                // main thread, so the dialog and map updates in the callbacks run on the UI
                // thread.
                api.uploadreg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack<BaseResponse>(
                                new ApiCallback<BaseResponse>() {
                                    @Override
                                    public void onStart() {
                                        showProgressDialog("正在上传身份证正面照...");
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse model) throws IOException {
                                        // On a non-null response, the server's resource id goes
                                        // into the map under "idpath" and the local path under
                                        // "idpath1". nextGo only tests that the id key is
                                        // non-null. Setting isbutton1 here is what lets the flag
                                        // check pass.
                                        if (model != null) {
                                            UploadModel uploadModel = (UploadModel) model.getData();
                                            // The long id is boxed into the map, so it stays
                                            // non-null even when its value is 0.
                                            long resourceId = uploadModel.getResourceId();
                                            isbutton1 = true;
                                            myMap.put("idpath", resourceId);
                                            myMap.put("idpath1", idpath);
                                            hideProgressDialog();
                                        }
                                    }

                                    // A failed upload leaves both the flag and the map keys
                                    // unchanged and shows the server message in a failure dialog.
                                    // Picking the photo again retries it.
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.d(TAG, msg);
                                        hideProgressDialog();
                                        showFailedDialog(null, msg);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // hideLoading is empty in this class, so the progress
                                        // dialog is closed only by the onSuccess and onFailure
                                        // paths.
                                        hideLoading();
                                    }
                                }));
            } else {
                ToastUtil.showShort(getContext(), "身份证正面照片路径不存在");
            }


        } else if (code == 2) {//身份证反面照片
            // Same request and callbacks as code 1 for the ID back, filling "idfanpath",
            // "idfanpath1" and isbutton2.
            if (FileUtil.exists(idfanpath)) {
                File file = new File(idfanpath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                API api = RetrofitService.createRetrofitService(API.class);
                api.uploadreg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack<BaseResponse>(
                                new ApiCallback<BaseResponse>() {
                                    @Override
                                    public void onStart() {
                                        showProgressDialog("正在上传身份证反面照...");
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse model) throws IOException {
                                        if (model != null) {
                                            UploadModel uploadModel = (UploadModel) model.getData();
                                            long resourceId = uploadModel.getResourceId();
                                            isbutton2 = true;
                                            myMap.put("idfanpath", resourceId);
                                            myMap.put("idfanpath1", idfanpath);
                                            hideProgressDialog();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.d(TAG, msg);
                                        hideProgressDialog();
                                        showFailedDialog(null, msg);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }
                                }));
            } else {
                ToastUtil.showShort(getContext(), "身份证反面照片路径不存在");

            }
        } else if (code == 3) {//营业执照照片
            // Same request and callbacks for the business license, filling "licepath", "licepath1"
            // and isbutton3.
            if (FileUtil.exists(licepath)) {
                File file = new File(licepath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                API api = RetrofitService.createRetrofitService(API.class);
                api.uploadreg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack<BaseResponse>(
                                new ApiCallback<BaseResponse>() {
                                    @Override
                                    public void onStart() {
                                        showProgressDialog("正在上传营业执照...");
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse model) throws IOException {
                                        if (model != null) {
                                            UploadModel uploadModel = (UploadModel) model.getData();
                                            long resourceId = uploadModel.getResourceId();
                                            isbutton3 = true;
                                            myMap.put("licepath", resourceId);
                                            myMap.put("licepath1", licepath);
                                            hideProgressDialog();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.d(TAG, msg);
                                        hideProgressDialog();
                                        showFailedDialog(null, msg);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }
                                }));
            } else {
                ToastUtil.showShort(getContext(), "营业执照路径不存在");

            }
        } else if (code == 4) {//行业许可证
            // Same request and callbacks for the industry permit, filling "permitpath",
            // "permitpath1" and isbutton4.
            if (FileUtil.exists(permitpath)) {
                File file = new File(permitpath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                API api = RetrofitService.createRetrofitService(API.class);
                api.uploadreg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack<BaseResponse>(
                                new ApiCallback<BaseResponse>() {
                                    @Override
                                    public void onStart() {
                                        showProgressDialog("正在上传行业许可证...");
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse model) throws IOException {
                                        if (model != null) {
                                            UploadModel uploadModel = (UploadModel) model.getData();
                                            long resourceId = uploadModel.getResourceId();
                                            isbutton4 = true;
                                            myMap.put("permitpath", resourceId);
                                            myMap.put("permitpath1", permitpath);
                                            hideProgressDialog();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.d(TAG, msg);
                                        hideProgressDialog();
                                        showFailedDialog(null, msg);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }
                                }));
            } else {
                ToastUtil.showShort(getContext(), "行业许可证路径不存在");

            }
        }

    }

    /**
     * The camera opens only when external storage reports mounted; otherwise a toast asks for an
     * SD card. No output Uri is passed, so onActivityResult under code 2 must get the image from
     * the returned data Uri or from the bitmap in the "data" extra.
     */
    private void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            startActivityForResult(getImageByCamera, 2);
        } else {
            ToastUtil.showShort(getContext(), "请插入SD卡！");
        }
    }

    /**
     * ACTION_PICK filtered to images and wrapped in a chooser titled "相册". The result arrives
     * under request code 1.
     */
    private void openImageFile() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "相册");
        this.startActivityForResult(wrapperIntent, 1);
    }

    // 获取打开照片、相机返回的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here; canceled or failed picks skip straight to the
        // super call and leave buttonId as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The gallery path is resolved in up to three steps. First the MediaStore DATA
                // column of the returned Uri is read. If that value is null, CaptureUtils.getPath
                // is used. If the query gives no cursor or no row, the Uri's own path is taken.
                // The cursor is closed on both branches.
                case 1:
                    // 获取路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                        photo_path = cursor.getString(columnIndex);
                        if (photo_path == null) {
                            photo_path = CaptureUtils.getPath(getActivity(), data.getData());
                        }
                        cursor.close();
                    } else {
                        if (cursor != null) {
                            cursor.close();
                        }
                        photo_path = data.getData().getPath();
                    }
                    Log.v("---photo_path_get", String.valueOf(photo_path));
                    // Only a path that exists as a file continues. The slot field is set before
                    // uploadFile because uploadFile reads that field, and the thumbnail is decoded
                    // at 96 by 96 so the full image is not loaded into the view.
                    if (FileUtil.exists(photo_path)) {
                        if (buttonId == 1) {
                            idpath = photo_path;
                            uploadFile(1);
                            // 转成bitmap
                            Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                            reg_idzheng.setImageBitmap(b);
                        } else if (buttonId == 2) {
                            idfanpath = photo_path;
                            uploadFile(2);
                            // 转成bitmap
                            Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                            reg_idfan.setImageBitmap(b);
                        } else if (buttonId == 3) {
                            licepath = photo_path;
                            uploadFile(3);
                            // 转成bitmap
                            Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                            reg_License.setImageBitmap(b);
                        } else if (buttonId == 4) {
                            permitpath = photo_path;
                            uploadFile(4);
                            // 转成bitmap
                            Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                            reg_permit.setImageBitmap(b);
                        }

                    }
                    break;
                // A camera result may carry a Uri, an extras bundle or both. The Uri path is tried
                // first as a decodable file, and the "data" extra bitmap is the fallback; if
                // neither gives a bitmap, nothing is saved or uploaded.
                case 2:
                    Uri uri = null;
                    if (data.getData() == null && data.getExtras() == null) {// 检查是否有照片
                        //从相机取图片可能不会生成data.getData()，只需要data.getExtras()里的就可以
                        ToastUtil.showShort(getContext(), "No pic");
                    } else {
                        Bitmap imagePhoto = null;
                        uri = data.getData();
                        if (uri != null) {
                            imagePhoto = BitmapFactory.decodeFile(uri.getPath());
                        }
                        if (imagePhoto == null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                imagePhoto = (Bitmap) bundle.get("data");
                            } else {
                                ToastUtil.showShort(getContext(), "No pic");
                            }
                        }

                        if (imagePhoto != null) {
                            // The bitmap is written to a file named "temp_" plus a timestamp down
                            // to the second in the app's image directory, because uploadFile and
                            // the thumbnail decode both need a file path rather than a bitmap.
                            photo_path = MyApplication.getInstance().getImgPath() + "temp_" + DateTimeUtil.format(DateTimeUtil.getNowDateTime(), "yyyyMMddHHmmss") + ".jpg";
                            BitmapUtil.saveImage(imagePhoto, photo_path);
                            Log.v("---photo_path_take", photo_path);
                            // The same slot routing as the gallery branch, now using the saved
                            // file. Recycling the captured bitmap after this block is possible
                            // because the thumbnail is decoded again from the file instead of
                            // reusing it.
                            if (buttonId == 1) {
                                idpath = photo_path;
                                uploadFile(1);
                                // 转成bitmap
                                Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                                reg_idzheng.setImageBitmap(b);
                            } else if (buttonId == 2) {
                                idfanpath = photo_path;
                                uploadFile(2);
                                // 转成bitmap
                                Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                                reg_idfan.setImageBitmap(b);
                            } else if (buttonId == 3) {
                                licepath = photo_path;
                                uploadFile(3);
                                // 转成bitmap
                                Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                                reg_License.setImageBitmap(b);
                            } else if (buttonId == 4) {
                                permitpath = photo_path;
                                uploadFile(4);
                                // 转成bitmap
                                Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                                reg_permit.setImageBitmap(b);
                            }
							/* 释放不再使用的图片 */
                            imagePhoto.recycle();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every request code and result after this page's own handling, so the base class
        // still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always returns false; this page adds no back-press handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * The presenter is bound to this fragment as its view; the contract callbacks below are where
     * it reports back.
     */
    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    /**
     * Empty, so presenter loading calls and each upload's onCompleted change nothing on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter failures are not shown on this page; upload failures are reported by their own
     * callbacks instead.
     */
    @Override
    public void onFailure(int code, String msg) {

    }

    /**
     * This page does not use list results from the presenter.
     */
    @Override
    public void getlistSuccess(GroupModelclass<ClassfyModel> model) {

    }
}
