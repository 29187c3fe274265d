package com.baijiayun.wenheng.module_course.call;

import com.baijiayun.wenheng.module_course.bean.LiveMainListBean;

/**
 * A tapped course of the list.
 */
public interface LiveMainCall {
    void getLiveMainOb(LiveMainListBean liveMainListBean);
}
