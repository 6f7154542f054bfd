/*
 * Base class for the steps of merchant registration. It reuses the MVP presenter as myPresenter
 * and reports itself to the host activity on each start so back presses can be routed to the
 * visible step. It adds a message variant of the base progress dialog and pushes further steps
 * into the registration container with a back-stack entry.
 */
package com.jalberia.onemoreagain.trade.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.Register.view.BackHandleInterface;

/**
 * 商家注册各步骤的Fragment基类：持有Presenter，告知RegActivity当前Fragment，在注册页的容器中切换
 */
public abstract class BaseRegFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected P myPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied after super.onCreate has created mvpPresenter, so both fields refer to the same
        // object.
        myPresenter = mvpPresenter;
    }

    @Override
    public void onStart() {
        // The host activity must implement BackHandleInterface or this cast throws
        // ClassCastException. Repeating it on every start keeps the host pointed at whichever step
        // is visible.
        super.onStart();
        ((BackHandleInterface) getActivity()).setSelectedFragment(this);
    }

    /**
     * 展示带提示文字的进度条
     */
    protected void showProgressDialog(String message) {
        // progressDialog belongs to the base class, and the message is set only if
        // showProgressDialog actually produced one.
        showProgressDialog();
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * 返回键处理，返回true表示Fragment已处理
     */
    public abstract boolean onBackPressed();

    @Override
    protected void addFragment(@NonNull Fragment fragment, @NonNull FragmentManager fragmentManager) {
        // The class's simple name serves as both tag and back-stack name, so popping returns to
        // the previous step. commitAllowingStateLoss lets the step be added even after state has
        // been saved.
        fragmentManager.beginTransaction()
                .add(R.id.reg_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
