/*
 * Builds Retrofit API services with Gson conversion and RxJava 2 call adapters, and runs their
 * observables with results delivered on the main thread. init must run first, because the base URL
 * is read through the stored application context. One Retrofit instance is shared by all
 * HttpManager objects and is rebuilt whenever the configured base URL changes.
 */
package com.baijiayun.basic.libwapper.http;

import android.content.Context;

import com.baijiayun.basic.R;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the app's API. The base URL is the setting "api_base_url" in the
 * SharedPreferences file "settings", else the string resource api_base_url.
 */
public class HttpManager {
    public static final String SETTINGS = "settings";
    public static final String KEY_BASE_URL = "api_base_url";
    private static Context sContext;
    private static Retrofit sRetrofit;

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so this static field does not
        // hold on to an activity.
        sContext = context.getApplicationContext();
    }

    public static HttpManager newInstance() {
        return new HttpManager();
    }

    public <T> T getService(Class<T> service) {
        // The URL is read on every call, so a changed setting takes effect at the next getService.
        String baseUrl = sContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, sContext.getString(R.string.api_base_url));
        // Locked so that concurrent callers neither build two instances nor use one that is half
        // assigned.
        synchronized (HttpManager.class) {
            if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
                sRetrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            return sRetrofit.create(service);
        }
    }

    /**
     * Runs the request on the io scheduler and hands its result to the observer on the main thread.
     */
    public <T> void commonRequest(Observable<T> observable, BaseObserver<T> observer) {
        if (observer instanceof BJYNetObserver) {
            ((BJYNetObserver<T>) observer).onPreRequest();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
