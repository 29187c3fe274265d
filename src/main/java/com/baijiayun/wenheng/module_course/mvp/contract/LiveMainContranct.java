package com.baijiayun.wenheng.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.wenheng.module_course.bean.BjyTokenBean;
import com.baijiayun.wenheng.module_course.bean.BjyTokenData;
import com.baijiayun.wenheng.module_course.bean.LiveMianListData;

import io.reactivex.Observable;

/**
 * 公开直播课
 */
public interface LiveMainContranct {


    /**
     * Data source for the public live course list and the playback/download token.
     */
    interface LiveMainModel extends BaseModel{

        /**
         * 获取页面初始数据
         * @param times
         * @param key
         * @return
         */
        Observable<LiveMianListData> getCurrentListMain(String times, String key);

        /**
         * 获取播放或下载token
         * @param key
         * @param isDown
         * @return
         */
        Observable<Result<BjyTokenBean>> getBjyToken(String key, boolean isDown);

    }

    /**
     * The view receives the grouped list and the token result.
     */
    interface LiveMainView extends MultiStateView{

        void SuccessData(LiveMianListData data);

        /**
         * 获取到token数据
         * @param data
         * @param isDown
         */
        void SuccessBjyToken(BjyTokenData data,boolean isDown);

    }

    /**
     * Owns the view and the model; subclasses issue the requests.
     */
    abstract class LiveMainPresenter extends IBasePresenter<LiveMainView,LiveMainModel>{

        /**
         * When isFirst is true, no loading dialog is shown, and failures go to the error state
         * instead of a toast.
         */
        public abstract void getCurrentListMain(String times, String key, boolean isFirst);

        /**
         * The boolean comes back unchanged as isDown in SuccessBjyToken.
         */
        public abstract void getBjyToken(String key, boolean isDown);
    }

}
