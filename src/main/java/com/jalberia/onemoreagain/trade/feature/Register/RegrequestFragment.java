/*
 * Shows fragment_regrequest, asks for camera and storage permissions when the application's check
 * fails, and on a reg_begin click adds Regist1Fragment through the base class's addFragment. It
 * builds a RegistPresenter for itself but leaves the contract's list, loading and failure
 * callbacks with empty bodies.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseRegFragment;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistContract;
import com.jalberia.onemoreagain.trade.feature.Register.view.RegistPresenter;

public class RegrequestFragment extends BaseRegFragment<RegistPresenter> implements RegistContract.View {

    private RegrequestFragment instance;
    /**
     * Checked as one array in initData, and if the application helper's check fails the whole
     * array is requested.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static RegrequestFragment newInstance() {
        Bundle args = new Bundle();
        RegrequestFragment fragment = new RegrequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_regrequest;
    }

    @Override
    protected void initView() {
        instance = this;
    }

    @Override
    protected void initData() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
            // 321 is the request code the result callback carries. The request goes through the
            // host activity, so that activity's onRequestPermissionsResult receives the answer.
            ActivityCompat.requestPermissions(getActivity(), permissions, 321);
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.reg_begin)
    public void onclick() {
        // getFragmentManager is the manager this fragment belongs to, so Regist1Fragment is added
        // alongside it rather than as a child.
        addFragment(Regist1Fragment.newInstance(), getFragmentManager());
    }

    @Override
    public void getlistSuccess(GroupModelclass<ClassfyModel> datas) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int tag, String msg) {

    }


}
