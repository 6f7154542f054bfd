/*
 * Adapts an ApiCallback to RxJava's DisposableObserver. It calls onStart at subscription,
 * onSuccess for each emitted item and onCompleted on completion. On an error it also calls
 * onCompleted, then maps the throwable to a code and a Chinese user message for onFailure.
 */
package com.jalberia.onemoreagain.trade.rxjava;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.util.NetWorkUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * RxJava2 observer that forwards results and errors to an ApiCallback.
 */
public class SubscriberCallBack<T>  extends DisposableObserver<T> {
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiCallback.onStart();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // onCompleted runs before the failure branch, so callers see completion on both paths. A
        // NetWorkUtil type of 0 is checked first and overrides whatever the exception was.
        apiCallback.onCompleted();
        if (NetWorkUtil.getAPNType(MyApplication.getInstance()) == 0) {
            apiCallback.onFailure(0, "网络错误，请检查您的网络连接");
        }
        else if (e instanceof ApiException) {
            // Code 4 goes to the application's login-failure handler instead of the callback, so
            // onFailure is not called for it.
            if (((ApiException) e).getCode() == 4)//token超时
                MyApplication.getInstance().onLoginFailure(e.getMessage());
            else
                apiCallback.onFailure(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0, "服务器连接超时");
        }else if ("connect timed out".equals(e.getMessage())){
            apiCallback.onFailure(0, "服务器连接超时");
        } else if (e instanceof HttpException||e instanceof UnknownHostException) {// HTTP错误
            apiCallback.onFailure(0, "网络异常,请稍候再试");
        } else {
            // Any other throwable passes its own message through with code 0, and that message may
            // be null.
            apiCallback.onFailure(0,e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T t) {
        try {
            // An IOException from onSuccess is only printed; it does not reach onError, and the
            // stream continues.
            apiCallback.onSuccess(t);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
