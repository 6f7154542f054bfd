/*
 * Base presenter that holds the attached view, one API proxy per instance, and a
 * CompositeDisposable. Every request started through addSubscription goes into that container, so
 * detachView can cancel all pending requests together.
 */
package com.jalberia.onemoreagain.trade.base;

import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter基类：持有View和API，管理请求的订阅
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V mView;
    protected API api = RetrofitService.createRetrofitService(API.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // clear disposes the pending requests but leaves the container usable for later
        // addSubscription calls. mView remains set.
        compositeDisposable.clear();
    }

    /**
     * 在io线程请求，主线程回调，先由HttpResultFunc取出data
     */
    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, DisposableObserver observer) {
        // map comes after observeOn, so HttpResultFunc runs on the main thread just before the
        // observer. subscribeWith returns the observer itself, which is what the container tracks
        // and later disposes.
        compositeDisposable.add((DisposableObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc())
                .subscribeWith(observer));
    }
}
