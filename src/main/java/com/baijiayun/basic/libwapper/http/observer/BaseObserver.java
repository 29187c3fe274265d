package com.baijiayun.basic.libwapper.http.observer;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observer;
import retrofit2.HttpException;

/**
 * Turns a request's outcome into onSuccess or onFail: a Result whose status is not 200, an HTTP
 * error and a network error all arrive at onFail as an ApiException.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);

    @Override
    public void onNext(T t) {
        if (t instanceof Result && ((Result) t).getStatus() != 200) {
            onFail(new ApiException(((Result) t).getStatus(), ((Result) t).getMsg()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFail(new ApiException(((HttpException) e).code(), "服务器错误(" + ((HttpException) e).code() + ")"));
        } else if (e instanceof IOException) {
            onFail(new ApiException(-1, "网络连接失败，请检查网络"));
        } else {
            onFail(new ApiException(-2, "数据错误：" + e.getMessage()));
        }
    }
}
