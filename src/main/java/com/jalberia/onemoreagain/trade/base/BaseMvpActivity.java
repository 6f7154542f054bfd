/*
 * Adds a presenter to BaseActivity. createPresenter runs before the base onCreate, and the
 * presenter's detachView runs on destroy.
 */
package com.jalberia.onemoreagain.trade.base;

import android.os.Bundle;

/**
 * MVP模式的Activity基类，持有Presenter
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because that call runs initView and initData, which can
        // then use mvpPresenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
