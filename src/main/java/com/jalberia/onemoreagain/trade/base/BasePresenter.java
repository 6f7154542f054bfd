/*
 * Presenter contract: a BaseView is supplied with attachView and released with detachView.
 */
package com.jalberia.onemoreagain.trade.base;

/**
 * MVP中基础Presenter接口
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);
    void detachView();
}
