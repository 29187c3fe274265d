package com.baijiayun.basic.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the model; requests added with addSubscribe are disposed in onDestroy, which
 * the screen calls when it goes.
 */
public abstract class IBasePresenter<V, M> {
    protected V mView;
    protected M mModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void onDestroy() {
        mDisposables.clear();
    }
}
