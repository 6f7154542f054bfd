/*
 * View callbacks for the loading state and for failures reported as a code plus message.
 */
package com.jalberia.onemoreagain.trade.base;

/**
 * MVP中基础View接口，将View的操作抽离出来
 * 方便统一调用和使用
 */
public interface BaseView {
    void showLoading();
    void hideLoading();
    void onFailure(int code, String msg);
}
