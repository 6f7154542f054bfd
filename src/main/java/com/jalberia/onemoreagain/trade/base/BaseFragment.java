/*
 * Base for fragments that supply a layout id and three setup hooks. onCreateView inflates the
 * layout once and keeps it in rootView. onViewCreated then binds views with ButterKnife, registers
 * with EventBus, and runs initView, initData and setupListener in that order, so the hooks can use
 * bound fields. The host Activity is held in mActivity from onAttach until onDestroy. The dialog
 * helpers do nothing while it is null.
 */
package com.jalberia.onemoreagain.trade.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public String TAG;
    protected ProgressDialog progressDialog;
    protected View rootView = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context, so a host that is not an Activity throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; if the view is created again for the same instance, the
        // cached rootView is returned instead of a new inflation.
        if(rootView == null){
            rootView = inflater.inflate(setContentView(),container,false);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.TAG = getClass().getSimpleName();

        ButterKnife.bind(this, rootView);

        // The guard matters because onViewCreated can run more than once for one instance, and
        // EventBus throws when the same object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        initData();

        setupListener();

        // The back button is optional: layouts without a view with id top_back get no handler.
        ImageView top_back = (ImageView) rootView.findViewById(R.id.top_back);
        if (top_back != null) {
            top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mActivity turns later showProgressDialog, hideProgressDialog and
        // showFailedDialog calls into no-ops.
        mActivity = null;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String object) {

    }

    public abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setupListener();

    /**
     * 展示进度条
     */
    protected void showProgressDialog() {
        // The dialog is built once and reused; the user cannot cancel it, so it stays up until
        // hideProgressDialog runs.
        if (mActivity != null && getUserVisibleHint()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("请稍候...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    protected void hideProgressDialog() {
        if (mActivity != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 失败对话框
     */
    protected void showFailedDialog(String title, String msg) {
        if (mActivity != null && getUserVisibleHint()) {
            try {
                // A null or empty title falls back to the default title text; failures while
                // building or showing the dialog are printed, not thrown.
                title = TextUtils.isEmpty(title) ? "很抱歉" : title;
                new MaterialDialog.Builder(mActivity)
                        .title(title)
                        .content(msg)
                        .positiveText("知道了")
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void addFragment(@NonNull Fragment fragment, @NonNull FragmentManager fragmentManager) {
        // The fragment's simple class name serves as both its tag and its back-stack name. The
        // host layout must contain R.id.content_fragment, and commitAllowingStateLoss lets the
        // commit go through even after the activity state is saved.
        fragmentManager.beginTransaction()
                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

}
