/*
 * Collects the shop details for the last registration step and submits the whole merchant
 * registration in one form post. Account and identity values from earlier steps arrive in a
 * serialized map passed through newInstance. This step adds a shop name, an uploaded shop image, a
 * category, a four-level region, a street address, coordinates and a starting order price.
 * Categories come from the presenter through getlistSuccess, regions from a local helper, the
 * upload result fills resourceId and ishead, and coordinates return through onActivityResult.
 * nextsure checks the fields in a fixed order and posts only when all pass; a success status opens
 * the login screen.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseRegFragment;
import com.jalberia.onemoreagain.trade.feature.Register.model.AddressBean;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.DataHelper;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.feature.Register.view.PickAddressView;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistContract;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistPresenter;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.setting.view.ServiceAgreementActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the view side of the registration contract: the presenter built in createPresenter
 * loads the category list and drives the loading dialog through showLoading, hideLoading,
 * onFailure and getlistSuccess.
 */
public class Regist3Fragment extends BaseRegFragment<RegistPresenter> implements RegistContract.View {

    @BindView(R.id.reg_shopname)
    EditText reg_shopname;
    @BindView(R.id.reg_shopimage)
    ImageView reg_shopimage;
    @BindView(R.id.reg_showX)
    EditText reg_showX;
    @BindView(R.id.reg_showY)
    EditText reg_showY;

    /**
     * Four-level region picker, filled in initData from the address data and read when its confirm
     * button is tapped.
     */
    @BindView(R.id.reg_fourPicker)
    PickAddressView reg_fourPicker;
    /**
     * Overlay that holds the region picker; tapping the overlay itself hides it without changing
     * the selection.
     */
    @BindView(R.id.reg_bottom_pcxj)
    RelativeLayout reg_bottom_pcxj;
    @BindView(R.id.reg_showpcy)
    TextView reg_showpcy;
    @BindView(R.id.reg_shopAdress)
    EditText reg_shopAdress;

    @BindView(R.id.reg_showclassfy)
    TextView reg_showclassfy;
    /**
     * Category list whose rows are built in getlistSuccess in the same order as the list field, so
     * a row position indexes straight into that list.
     */
    @BindView(R.id.reg_bottom_listview)
    ListView reg_bottom_listview;
    @BindView(R.id.reg_bottom_list)
    RelativeLayout reg_bottom_list;

    @BindView(R.id.reg_getStartprice)
    EditText reg_getStartprice;
    @BindView(R.id.reg_Agreement_imageview)
    ImageView reg_Agreement_imageview;
    @BindView(R.id.reg_getXY)
    LinearLayout reg_getXY;
    @BindView(R.id.reg_getclassfiy)
    RelativeLayout reg_getclassfiy;
    @BindView(R.id.reg_getpcx)
    RelativeLayout reg_getpcx;
    /**
     * Bottom sheet for choosing the image source; each of its buttons, and a tap on the sheet
     * itself, hides it again.
     */
    @BindView(R.id.reg_bottom_my)
    RelativeLayout reg_bottom_my;

    @BindView(R.id.reg_fourPicker_sure)
    Button reg_fourPicker_sure;


    /**
     * Code of the chosen category; it is set only by tapping a list row, and while it is empty
     * nextsure refuses to submit.
     */
    private String categoryCode;
    /**
     * Path of the image file last picked or saved from the camera; uploadImag reads the file from
     * this path.
     */
    private String photo_path;
    /**
     * Server id returned by the image upload and sent as headImageResId; it is meaningful only
     * once ishead is true.
     */
    private long resourceId;
    /**
     * Longitude and latitude text returned by the coordinate picker activity, copied into the two
     * editable coordinate fields.
     */
    private String jingdustr;
    private String weidustr;

    /**
     * Category models from the presenter, or null before the first successful load.
     */
    private List<ClassfyModel> list;

    private Regist3Fragment instance;
    /**
     * Province, city, area and town from the picker, in that order; null until the picker's
     * confirm button is tapped, which nextsure and reg_getXY both check.
     */
    private String[] adressStrings;
    private List<AddressBean> addressBeanList;

    private LocationClient mLocationClient = null;
    private BDLocationListener mBDLocationListener;
    private SerializableMap serializableMap;
    private Map map;
    /**
     * Agreement checkbox state; initData sets it to true and each tap on the agreement text flips
     * it.
     */
    private boolean isAgreeWithTest;
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Becomes true only when an image upload succeeds; nextsure blocks submission while it is
     * false.
     */
    private boolean ishead=false;

    /**
     * Stores the map under the key "map", which initData reads back and casts without a check, so
     * the fragment has to be built through this method.
     */
    public static Regist3Fragment newInstance(SerializableMap serializableMap) {
        Bundle args = new Bundle();
        args.putSerializable("map", serializableMap);
        Regist3Fragment fragment = new Regist3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_regist3;
    }

    @Override
    protected void initView() {
        instance = this;
    }

    @Override
    protected void initData() {
        // The map holds the values written by earlier steps; nextsure reads them by key when
        // building the request.
        serializableMap = (SerializableMap) getArguments().getSerializable("map");
        map = serializableMap.getMap();

        isAgreeWithTest = true;

        //分类数据获取
        myPresenter.getlist();
        //地址数据获取
        addressBeanList = DataHelper.getAddress(getContext());
        // Region data is loaded locally and synchronously, so the picker is ready as soon as the
        // view is set up.
        reg_fourPicker.setData(addressBeanList);


        reg_bottom_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen name in the highlight color, keeps its code for submission and
                // closes the list.
                reg_showclassfy.setText(list.get(position).getName());
                reg_showclassfy.setTextColor(getResources().getColor(R.color.regback_3));
                categoryCode = list.get(position).getCategoryCode();
                reg_bottom_list.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setupListener() {

    }

    /**
     * 点击确认
     */


    @OnClick(R.id.reg_sure)
    public void nextsure() {
        // The agreement must be accepted before any field is validated.
        if (isAgreeWithTest == false) {
            ToastUtil.showShort(getContext(), "请同意一下单平台商家入驻协议");
        } else {
            String shopname = reg_shopname.getText().toString();
            String price = reg_getStartprice.getText().toString();
            String adressX = reg_shopAdress.getText().toString();
            String jingdus = reg_showX.getText().toString().trim();
            String weidus = reg_showY.getText().toString().trim();


            // The first failing check shows its message and stops there: for example, an empty
            // name together with a missing image shows only the shop-name message.
            if (TextUtils.isEmpty(shopname)) {
                ToastUtil.showShort(getContext(), "请输入店铺名");
            } else if (ishead!=true) {
                ToastUtil.showShort(getContext(), "请选择店铺图像");
            } else if (TextUtils.isEmpty(categoryCode)) {
                ToastUtil.showShort(getContext(), "请选择店铺分类");
            } else if(adressStrings==null){
                ToastUtil.showShort(getContext(), "请选择开通城市");
            }else if (TextUtils.isEmpty(adressStrings[0])) {
                ToastUtil.showShort(getContext(), "请选择开通城市");
            } else if (TextUtils.isEmpty(adressX)) {
                ToastUtil.showShort(getContext(), "请输入详细地址");
            } else if (TextUtils.isEmpty(jingdus)) {
                ToastUtil.showShort(getContext(), "请获取经度或输入经度");
            } else if (TextUtils.isEmpty(weidus)) {
                ToastUtil.showShort(getContext(), "请获取维度或输入维度");
            } else if (TextUtils.isEmpty(price)) {
                ToastUtil.showShort(getContext(), "请输入起送价格");
            } else {

                // Builds a form post that merges the earlier steps' values with this step's
                // fields.
                final RequestParams params = new RequestParams(Constant.serverUrl("https://dashboard.shop-portal.example/app/m/regist.json"));

                // The account fields are cast to String, and the four document ids are unboxed
                // with a long cast; a missing key or a value of another type makes the cast throw
                // here.
                params.addBodyParameter("userName", (String) map.get("meaccount"));
                params.addBodyParameter("passWord", (String) map.get("mepassword"));
                params.addBodyParameter("mobilePhone", (String) map.get("meregphone"));
                params.addBodyParameter("realName", (String) map.get("personname"));
                params.addBodyParameter("idCard", (String) map.get("personnumber"));
                params.addBodyParameter("idcardFrontResId", "" + (long) map.get("idpath"));
                params.addBodyParameter("idcardContraryResId", "" + (long) map.get("idfanpath"));
                params.addBodyParameter("businessLicenseResId", "" + (long) map.get("licepath"));
                params.addBodyParameter("foodResId", "" + (long) map.get("permitpath"));

                params.addBodyParameter("name", shopname);
                // The uploaded image id, converted to text by string concatenation.
                params.addBodyParameter("headImageResId", "" + resourceId);
                params.addBodyParameter("topCategroyCode", categoryCode);
                // All four parts of the region array are sent as separate fields.
                params.addBodyParameter("province", adressStrings[0]);
                params.addBodyParameter("city", adressStrings[1]);
                params.addBodyParameter("area", adressStrings[2]);
                params.addBodyParameter("town", adressStrings[3]);
                params.addBodyParameter("address", adressX);

                params.addBodyParameter("longitude", jingdus);
                params.addBodyParameter("latitude", weidus);
                params.addBodyParameter("startPrice", price);



                // Because onCache returns false, a cached copy is not accepted and the network
                // response is still awaited.
                x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            // The response must be JSON with "status" and "msg"; status "1" shows
                            // the message and opens login, any other status only shows the
                            // message, and a parse error is just printed.
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                ToastUtil.showShort(getContext(), jsonObject.getString("msg"));
                                LoginActivity.Companion.startActivity(getContext());
                            } else {
                                ToastUtil.showShort(getContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network or server errors show a generic registration-failed message.
                        ToastUtil.showShort(getContext(), "注册失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        }

    }

    /**
     * 点击返回
     */

    @OnClick(R.id.threeback)
    public void threeback() {
        // Hands back navigation to the host activity, which returns to the previous step.
        getActivity().onBackPressed();
    }


    /**
     * 点击服务条款
     */
    @OnClick(R.id.reg_Agreement)
    public void reg_Agreement() {
        ServiceAgreementActivity.startActivity(mActivity);
    }

    /**
     * 点击选择店铺分类
     */
    @OnClick(R.id.reg_getclassfiy)
    public void reg_getclassfiy() {

        // Shows the list when categories are loaded; otherwise it asks for them again, and the
        // user has to tap once more after they arrive.
        if (list != null && list.size() > 0) {
            reg_bottom_list.setVisibility(View.VISIBLE);
        } else {
            myPresenter.getlist();
        }
    }


    /**
     * 点击协议选择
     */
    @OnClick(R.id.reg_Agreement_textview)
    public void reg_Agreement_textview() {
        // Flips the agreement flag and swaps the checkbox drawable to match.
        if (isAgreeWithTest) {
            isAgreeWithTest = false;
            reg_Agreement_imageview.setBackgroundResource(R.drawable.sureagreement1);

        } else {
            isAgreeWithTest = true;
            reg_Agreement_imageview.setBackgroundResource(R.drawable.sureagreement2);

        }
    }


    /**
     * 点击相册，相机拍照片
     */

    @OnClick(R.id.reg_shopimage)
    public void reg_shopimage() {
        // Opens the source sheet; the camera and album buttons close it and start the matching
        // activity.
        reg_bottom_my.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.reg_bottom_taketophone)
    public void reg_bottom_Taketophone() {
        reg_bottom_my.setVisibility(View.GONE);
        getImageFromCamera();

    }

    @OnClick(R.id.reg_bottom_gettophone)
    public void reg_bottom_Gettophone() {
        reg_bottom_my.setVisibility(View.GONE);
        openImageFile();
    }


    @OnClick(R.id.reg_bottom_cancle)
    public void reg_bottom_cancle() {
        reg_bottom_my.setVisibility(View.GONE);

    }

    @OnClick(R.id.reg_bottom_my)
    public void reg_bottom_my() {
        reg_bottom_my.setVisibility(View.GONE);

    }

    @OnClick(R.id.reg_bottom_list)
    public void reg_bottom_list() {
        reg_bottom_list.setVisibility(View.GONE);
    }


    /**
     * The camera is started only while external storage is mounted; request code 2 routes the
     * result to case 2 in onActivityResult.
     */
    private void getImageFromCamera() {

        // 判斷儲存卡是否可以用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            startActivityForResult(getImageByCamera, 2);

        } else {
            ToastUtil.showShort(getContext(), "请插入SD卡！");
        }

    }

    /**
     * 点击选择省市区街道
     */
    @OnClick(R.id.reg_getpcx)
    public void reg_getpcx() {
        // Opens the region picker overlay; the selection is taken only when its confirm button is
        // tapped.
        reg_bottom_pcxj.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.reg_bottom_pcxj)
    public void reg_bottom_pcxj() {
        reg_bottom_pcxj.setVisibility(View.GONE);
    }

    @OnClick(R.id.reg_fourPicker_sure)
    public void reg_fourPicker_sure() {

        reg_bottom_pcxj.setVisibility(View.GONE);
        // Reads the four picker values and shows them joined without separators: for example,
        // parts "A", "B", "C" and "D" display as "ABCD".
        adressStrings = reg_fourPicker.getText();
        reg_showpcy.setText(adressStrings[0] + adressStrings[1] + adressStrings[2] + adressStrings[3]);
        reg_showpcy.setTextColor(getResources().getColor(R.color.regback_3));

    }

    /**
     * 点击获得经纬度 值
     */

    @OnClick(R.id.reg_getXY)
    public void reg_getXY() {
        // The coordinate picker opens only after a region and a street address are entered; its
        // result comes back with result code 1000.
        String adress = reg_shopAdress.getText().toString();
        if (adressStrings == null) {
            ToastUtil.showShort(getContext(), "请选择城市地址");
        } else if (adress.length() == 0) {
            ToastUtil.showShort(getContext(), "请输入详细地址");
        } else {
            Intent intent = new Intent(getContext(), BaiduGetActivity.class);
            startActivityForResult(intent, 101);
        }


    }
    //打开相册

    /**
     * 选择手机中图片方法
     */
    private void openImageFile() {
        // Album pick for any image type, wrapped in a chooser; request code 1 routes the result to
        // case 1.
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "相册");
        startActivityForResult(wrapperIntent, 1);
    }

    /**
     * Dispatches results by request code for the two image sources, and by result code 1000 for
     * coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1:
                    // Resolves a file path for the picked URI: first the media DATA column, then
                    // CaptureUtils if that column is null, and the raw URI path when the query
                    // gives no row.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 获取游标
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 最后根据索引值获取图片路径
                        photo_path = cursor.getString(column_index);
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
                    // The image is uploaded and shown as a 96 by 96 thumbnail only if the resolved
                    // path points to an existing file; otherwise nothing changes.
                    if (FileUtil.exists(photo_path)) {
                        uploadImag();
                        Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                        reg_shopimage.setImageBitmap(b);


                    }
                    break;
                case 2:
                    Bitmap imagePhoto = null;
                    // A camera result may carry a file URI or a small bitmap in the "data" extra;
                    // the URI is decoded first and the extra is used only when that gives no
                    // bitmap.
                    if (data.getData() == null && data.getExtras() == null) {
                        ToastUtil.showShort(getContext(), "No pic");
                    } else {
                        Uri uri = data.getData();
                        if (uri != null) {
                            imagePhoto = BitmapFactory.decodeFile(uri.getPath());
                        }
                        if (imagePhoto == null) {
                            Bundle bundlePic = data.getExtras();
                            if (bundlePic != null) {
                                imagePhoto = (Bitmap) bundlePic.get("data");
                            } else {
                                ToastUtil.showShort(getContext(), "No pic");
                            }
                        }
                    }

                    if (imagePhoto != null) {
                        // The bitmap is saved under the app image folder as "temp_" plus a
                        // yyyyMMddHHmmss timestamp and ".jpg", so uploadImag can read it from disk
                        // like an album pick.
                        photo_path = MyApplication.getInstance().getImgPath() + "temp_" +
                                DateTimeUtil.format(DateTimeUtil.getNowDateTime(), "yyyyMMddHHmmss") + ".jpg";
                        // 将得到的bitmap图片(手机拍的图片直接存到文件中)
                        BitmapUtil.saveImage(imagePhoto, photo_path);

                        Log.v("---photo_path_take", photo_path);
                        Bitmap b = BitmapUtil.getImage(photo_path, new ImageSize(96, 96));
                        uploadImag();
                        reg_shopimage.setImageBitmap(b);

                        // The original bitmap is recycled only after it is saved and the thumbnail
                        // has been decoded from the saved file.
                        imagePhoto.recycle();
                    }
                    break;
                default:
                    break;
            }

        } else if (resultCode == 1000) {
            jingdustr = data.getStringExtra("jingdustr");
            weidustr = data.getStringExtra("weidustr");
            reg_showX.setText(jingdustr);
            reg_showY.setText(weidustr);
        }
        // The base class is called after this fragment's own handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 上传照片头像
     */
    private void uploadImag() {
        // Sends the file as a multipart part named "file" and delivers callbacks on the main
        // thread; only onSuccess sets resourceId and marks the image as uploaded.
        if (FileUtil.exists(photo_path)) {
            File file = new File(photo_path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            API api = RetrofitService.createRetrofitService(API.class);
            api.uploadreg(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
                        @Override
                        public void onStart() {
                            showProgressDialog("正在上传店铺图片...");
                        }

                        @Override
                        public void onSuccess(BaseResponse model) throws IOException {
                            // A null response leaves ishead false, so a later submission still
                            // asks for an image.
                            if (model != null) {
                                UploadModel uploadModel = (UploadModel) model.getData();
                                resourceId = uploadModel.getResourceId();
                                ishead=true;
                                hideProgressDialog();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Log.d(TAG, msg);
                            hideProgressDialog();
                            // A failed upload leaves any earlier successful id and flag as they
                            // were and shows the server message in a dialog.
                            showFailedDialog(null, msg);
                        }

                        @Override
                        public void onCompleted() {
                            // Hides the progress dialog at the end of the stream, including after
                            // a null success response.
                            hideLoading();
                        }
                    }));
        } else {
            ToastUtil.showShort(getContext(), "店铺图片路径不存在");
        }
    }

    @Override
    public void onDestroy() {
        // The location listener is removed only when a client exists, before the base teardown.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        super.onDestroy();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    /**
     * Called by the presenter while it loads categories, so this message names the category list.
     */
    @Override
    public void showLoading() {
        showProgressDialog("正在获取分类列表");
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Presenter errors appear as a short toast on the host activity.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    /**
     * Keeps the category models and fills the list view with their names through an adapter on the
     * row layout; when the data is null, the list field becomes null and the view keeps its
     * previous adapter.
     */
    @Override
    public void getlistSuccess(GroupModelclass<ClassfyModel> model) {
        list = model.getData();
        if (list == null) {
            return;
        } else {
            List<String> liststrings = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                liststrings.add(list.get(i).getName());
            }

            ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.fragment_rigist3_item, R.id.reg_f3_item_text, liststrings);

            reg_bottom_listview.setAdapter(adapter);

        }

    }


}
