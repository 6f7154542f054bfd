/*
 * Fragment counterpart of BaseMvpActivity: creates its presenter in onCreate after the base
 * class's own setup and detaches it in onDestroy.
 */
package com.jalberia.onemoreagain.trade.base;

import android.os.Bundle;

/**
 * MVP模式的Fragment基类，持有Presenter
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // The null check covers a subclass whose createPresenter returned null.
            mvpPresenter.detachView();
        }
    }
}
