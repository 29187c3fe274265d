/*
 * Supplies the live course list and the player token to the presenter. getCurrentListMain returns
 * an Observable whose subscribe step calls getPostData. getPostData posts the datetime and
 * classify fields to getLiveMainData. getOldData then reshapes the reply into day titles and a
 * day-to-course-list map, and emits that result through the same emitter. A failed request is
 * handed to that emitter as an error. getBjyToken simply returns the service call.
 */
package com.baijiayun.wenheng.module_course.mvp.model;

import android.util.Log;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_course.api.CourseApiService;
import com.baijiayun.wenheng.module_course.bean.BjyTokenBean;
import com.baijiayun.wenheng.module_course.bean.LiveMainBean;
import com.baijiayun.wenheng.module_course.bean.LiveMainData;
import com.baijiayun.wenheng.module_course.bean.LiveMainListBean;
import com.baijiayun.wenheng.module_course.bean.LiveMianListData;
import com.baijiayun.wenheng.module_course.mvp.contract.LiveMainContranct;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveMainModel implements LiveMainContranct.LiveMainModel{


    @Override
    public Observable<LiveMianListData> getCurrentListMain(final String time, final String classify) {

        // Observable.create sends no request until someone subscribes, and it sends a fresh
        // request on each subscription.
        return Observable.create(new ObservableOnSubscribe<LiveMianListData>() {
            @Override
            public void subscribe(ObservableEmitter<LiveMianListData> e) throws Exception {
                getPostData(time,classify,e);
            }
        });
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String key, boolean isDown) {

        // The key is passed as both service arguments. isDown is not used here; the presenter
        // hands it back to the view with the result.
        return HttpManager.newInstance().getService(CourseApiService.class).getBjyVideoToken(key,key);


    }


    /**
     * 获取后台  首页数据
     */
    private void getPostData(String time,String classify ,final ObservableEmitter<LiveMianListData> e) {


        Map<String ,String> map = new HashMap<>();
        map.put("datetime",time);
        map.put("classify",classify);

        HttpManager.newInstance().getService(CourseApiService.class).getLiveMainData(map)
                .subscribe(new Observer<Result<LiveMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<LiveMainBean> value) {


                        // The payload is unwrapped from Result and passed with the outer emitter.
                        // Whatever getOldData emits therefore reaches the subscriber of
                        // getCurrentListMain.
                        getOldData(value.getData(),e);



                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Hands the failure on, so the presenter's failure branch runs.
                        e.onError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Walks the list in order and builds two outputs. titles keeps every day, repeats included.
     * The LinkedHashMap keeps first-insertion key order, and a repeated day replaces its earlier
     * course list. For example, days A, B, A give titles [A, B, A] and the map keys A and B, with
     * A holding the last list.
     */
    private void getOldData(LiveMainBean liveMainBean, ObservableEmitter<LiveMianListData> e) {

        Log.e("被调用次数","---");

        List<String> times = new ArrayList<>();
        LinkedHashMap<String, List<LiveMainListBean>> map = new LinkedHashMap<String, List<LiveMainListBean>>();


        for (LiveMainData liveMainData : liveMainBean.getList()) {
            Log.e("这个是加入的时间",liveMainData.getDays());
            times.add(liveMainData.getDays());
            map.put(liveMainData.getDays(),liveMainData.getCourseList());

        }

        LiveMianListData liveMianListData = new LiveMianListData();
        liveMianListData.setMap(map);
        liveMianListData.setTitles(times);

        // Emits once per server reply.
        e.onNext(liveMianListData);

    }


}
