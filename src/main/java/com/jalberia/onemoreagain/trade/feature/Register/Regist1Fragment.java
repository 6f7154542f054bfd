/*
 * First registration step: collects account, password, captcha and phone fields, then moves on to
 * Regist2Fragment. A picture captcha is drawn by codeUtils and redrawn on tap. reg_getphone checks
 * the captcha and the phone length, then posts the phone number to request an SMS code. next
 * checks the whole form, stores the values in myMap and passes them to Regist2Fragment wrapped in
 * mySerializableMap.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseRegFragment;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistContract;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistPresenter;
import com.jalberia.onemoreagain.trade.util.CodeUtils;
import com.jalberia.onemoreagain.trade.util.SerializableMap;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.jalberia.onemoreagain.trade.widget.CodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 第一步填写账号信息
 */

public class Regist1Fragment extends BaseRegFragment<RegistPresenter> implements RegistContract.View {
    //用户表单验证
    @BindView(R.id.reg_name)
    EditText reg_name;
    @BindView(R.id.reg_password)
    EditText reg_password;
    @BindView(R.id.reg_surepassword)
    EditText reg_surepassword;

    //手机验证
    @BindView(R.id.reg_phpassword)
    EditText reg_phpassword;
    @BindView(R.id.reg_phone)
    EditText reg_phone;
    @BindView(R.id.reg_getphonepassword)
    EditText reg_getphonepassword;

    @BindView(R.id.reg_imageview)
    ImageView reg_imageview;
    @BindView(R.id.reg_getphone)
    Button reg_getphone;

    /**
     * Holds the current picture captcha; getCodemessage is read at click time, so each check uses
     * whatever codeUtils holds then.
     */
    private CodeUtils codeUtils;
    private String codemessage;
    private Regist2Fragment regist2Fragment;
    private Regist1Fragment instance;

    private SerializableMap mySerializableMap;
    /**
     * A raw HashMap reused across calls to next, so a repeated next overwrites the same six keys.
     */
    private Map myMap;
    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    @Override
    public void getlistSuccess(GroupModelclass<ClassfyModel> model) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    /**
     * Arguments are empty; the fragment takes no parameters.
     */
    public static Regist1Fragment newInstance() {
        Bundle args = new Bundle();
        Regist1Fragment fragment = new Regist1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_regist1;
    }

    @Override
    protected void initView() {
        instance = this;
    }

    @Override
    protected void initData() {
        codeUtils = new CodeUtils();
        // codeUtils must exist before this first bitmap and before any click handler reads
        // getCodemessage.
        Bitmap bitmap = codeUtils.createBitmap();
        reg_imageview.setImageBitmap(bitmap);
        mySerializableMap = new SerializableMap();
        myMap = new HashMap();
    }

    @Override
    protected void setupListener() {

    }

    //图片验证码点击更新
    @OnClick(R.id.reg_imageview)
    public void reg_imageview() {
        reg_imageview.setImageBitmap(codeUtils.createBitmap());
    }

    @OnClick(R.id.reg_getphone)
    public void reg_getphone() {
        final String mephpassword = reg_phpassword.getText().toString();//图片证验码
        final String meregphone = reg_phone.getText().toString();//手机号码


        codemessage = codeUtils.getCodemessage();
        // Case is ignored, so "aB3d" matches "AB3D"; the captcha is checked before the phone
        // number.
        if (!codemessage.equalsIgnoreCase(mephpassword)) {//忽略字母大小写
            ToastUtil.showShort(getContext(), "图片验证码错误");
            return;
        }
        // Only the length is checked: any 11-character text passes, while a 10-digit number is
        // rejected.
        if (meregphone.length() != 11) {
            ToastUtil.showShort(getContext(), "请输入正确手机号");
            return;
        }

        RequestParams params = new RequestParams(Constant.serverUrl("https://dashboard.shop.example/app/m/sendMsgCode.json"));
        // The phone number goes in the request body under mobilePhone.
        params.addBodyParameter("mobilePhone", meregphone);
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "1" counts as sent; otherwise the server's msg is shown. A
                    // missing key or bad JSON throws JSONException, which is only printed, so the
                    // user sees no toast.
                    if (jsonObject.getString("status").equals("1")) {
                        ToastUtil.showShort(getContext(), "验证码发送成功");
                        //倒计时
                        CodeCountDownTimer timer = new CodeCountDownTimer(60000, 1000, reg_getphone, "获取验证码", true);
                        timer.start();
                    } else {
                        ToastUtil.showShort(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//请求异常后的回调方法
                // Network or server errors show a generic failure toast, and the countdown is not
                // started.
                ToastUtil.showShort(getContext(), "获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //下一步跳转前的校验
    @OnClick(R.id.reg_next)
    public void next() {
        String meaccount = reg_name.getText().toString();//账号

        String mepassword = reg_password.getText().toString();//密码

        String mesurepassword = reg_surepassword.getText().toString();//确认密码

        String mephpassword = reg_phpassword.getText().toString();//图片证验码

        String meregphone = reg_phone.getText().toString();//手机号码

        String mereg_getphonepassword = reg_getphonepassword.getText().toString();//手机验证码
        // Checks run in order; the first failure shows its toast and returns, so only one message
        // appears per tap.
        if (TextUtils.isEmpty(meaccount)) {
            ToastUtil.showShort(getContext(), "请输入您的账户名");
            return;
        } else if (TextUtils.isEmpty(mepassword)) {
            ToastUtil.showShort(getContext(), "请输入您的密码");
            return;
        } else if (mepassword.length() < 6) {
            ToastUtil.showShort(getContext(), "密码不能少于6位");
            return;
        } else if (TextUtils.isEmpty(mesurepassword)) {
            ToastUtil.showShort(getContext(), "请再次输入您的密码");
            return;
        } else if (TextUtils.isEmpty(mephpassword)) {
            ToastUtil.showShort(getContext(), "请输入图片验证码");
            return;
        } else if (TextUtils.isEmpty(meregphone)) {
            ToastUtil.showShort(getContext(), "请输入您的手机号码");
            return;
        } else if (TextUtils.isEmpty(mereg_getphonepassword)) {
            ToastUtil.showShort(getContext(), "请输入您的短信验证码");
            return;
        } else if (!mepassword.equals(mesurepassword)) {
            ToastUtil.showShort(getContext(), "密码输入不一致");
            return;
        }

        // The captcha is compared last, after every field check, with case ignored.
        codemessage = codeUtils.getCodemessage();
        if (!mephpassword.equalsIgnoreCase(codemessage)) {//忽略字母大小写
            ToastUtil.showShort(getContext(), "图片验证码错误");
            return;
        }

        // These six keys are what mySerializableMap carries into Regist2Fragment.
        myMap.put("meaccount", meaccount);
        myMap.put("mepassword", mepassword);
        myMap.put("mesurepassword", mesurepassword);
        myMap.put("mephpassword", mephpassword);
        myMap.put("meregphone", meregphone);
        myMap.put("mereg_getphonepassword", mereg_getphonepassword);

        gotoFragment2();
    }

    private void gotoFragment2() {

        mySerializableMap.setMap(myMap);
        // The first call builds regist2Fragment from mySerializableMap; later calls add that same
        // instance again instead of a new one.
        if (regist2Fragment != null) {
            addFragment(regist2Fragment, getFragmentManager());
        } else {
            regist2Fragment = Regist2Fragment.newInstance(mySerializableMap);
            addFragment(regist2Fragment, getFragmentManager());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
