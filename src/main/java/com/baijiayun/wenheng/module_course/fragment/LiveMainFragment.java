/*
 * Shows a calendar of live courses for one day and tag, and opens a live room or a replay when a
 * list item is tapped. On lazy view creation it builds the calendar and list, requests today's
 * list and subscribes to tag changes on RxBus. Date clicks and tag events both reload through the
 * presenter using the shared day and tag fields. The presenter answers through SuccessData, which
 * rebuilds the list, and SuccessBjyToken, which routes by token type. The subscription ends in
 * onDestroyViewLazy.
 */
package com.baijiayun.wenheng.module_course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.fragment.MvpFragment;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.rxbus.RxBus;
import com.baijiayun.wenheng.module_course.R;
import com.baijiayun.wenheng.module_course.activity.CourseSelectClassActivity;
import com.baijiayun.wenheng.module_course.adapter.ArticleAdapter;
import com.baijiayun.wenheng.module_course.bean.BjyTokenData;
import com.baijiayun.wenheng.module_course.bean.LiveMainListBean;
import com.baijiayun.wenheng.module_course.bean.LiveMianListData;
import com.baijiayun.wenheng.module_course.call.LiveMainCall;
import com.baijiayun.wenheng.module_course.mvp.contract.LiveMainContranct;
import com.baijiayun.wenheng.module_course.mvp.presenter.LiveMainPresenter;
import com.baijiayun.wenheng.module_course.view.GroupItemDecoration;
import com.baijiayun.wenheng.module_course.view.GroupRecyclerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import io.reactivex.functions.Consumer;

public class LiveMainFragment extends MvpFragment<LiveMainPresenter> implements LiveMainContranct.LiveMainView, CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {
    /**
     * Built as year-month-day from the calendar's numbers without zero padding, so month 3 and day
     * 5 end in "-3-5".
     */
    private String currentPostDay;
    private MultipleStatusView multipleStatusView;
    private RelativeLayout mRelativeTool;
    private TextView mTextMonthDay;
    private ImageView course_sx_img;
    private CalendarView mCalendarView;
    private GroupRecyclerView mRecyclerView;
    private CalendarLayout mCalendarLayout;
    /**
     * Starts empty, so the first request carries no tag, and is replaced by each String event from
     * RxBus.
     */
    private String currentPostClassfly = "";//标签课程id
    private TextView current_day;//选中日期发布课程

    @Override
    public boolean isLazyFragment() {
        return true;
    }//懒加载

    public static LiveMainFragment newInstance() {
        return new LiveMainFragment();
    }

    @Override
    protected LiveMainPresenter onCreatePresenter() {
        return new LiveMainPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        // initView must run first because it assigns mCalendarView, which the next line reads.
        initView();
        currentPostDay = mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay();
        // The first load passes true and every later reload passes false. The presenter decides
        // what that flag changes.
        mPresenter.getCurrentListMain(currentPostDay, currentPostClassfly, true);
        // Every String posted on the bus is taken as a new tag id and reloads the list for the
        // current day.
        RxBus.getInstanceBus().registerRxBus(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                currentPostClassfly = s;
                mPresenter.getCurrentListMain(currentPostDay, currentPostClassfly, false);
            }
        });//接受标签课程切换
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.course_livemain_top_layout);
        course_sx_img = getViewById(R.id.course_sx_img);
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the month label moves the calendar forward one page.
                mCalendarView.scrollToNext();
            }
        });
        findViewById(R.id.current_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back to today. A selection made this way reaches onDateSelected, which
                // reloads only when isClick is true.
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header reads year, then 年, then month, then 月.
        mTextMonthDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GroupItemDecoration());
        course_sx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current tag id to the selection screen as the extra
                // "currentPostClassfly".
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseSelectClassActivity.class, new String[][]{{"currentPostClassfly", currentPostClassfly}});

            }
        });
    }

    @Override
    public void SuccessData(LiveMianListData liveMianListData) {
        // Each response builds a new adapter, so the item-click callback must be set again every
        // time.
        ArticleAdapter articleAdapter = new ArticleAdapter(getActivity(), liveMianListData);
        mRecyclerView.setAdapter(articleAdapter);
        mRecyclerView.notifyDataSetChanged();
        multipleStatusView.showContent();
        articleAdapter.setmCall(new LiveMainCall() {
            @Override
            public void getLiveMainOb(LiveMainListBean liveMainListBean) {
                //跳转直播间或者回放
                mPresenter.getBjyToken(liveMainListBean.getChapter_id(), false);
            }
        });
    }

    @Override
    public void SuccessBjyToken(BjyTokenData bjyTokenData, boolean isDown) {
        // Type "1" opens the live room with the logged-in user's name, avatar and uid plus the
        // student code. Any other type opens the replay player.
        if (bjyTokenData.getType().equals("1")) {
            Bundle data = new Bundle();
            data.putString("name", AppUserInfoHelper.getInstance().getUserInfo().getUserNiceName());
            data.putString("code", bjyTokenData.getStudent_code());
            data.putString("avatar", AppUserInfoHelper.getInstance().getUserInfo().getUserAval());
            data.putBoolean("isGroup", false);
            data.putString("userNum", AppUserInfoHelper.getInstance().getUserInfo().getUid());
            ARouter.getInstance().build("/live/liveroom")
                    .with(data).navigation();
        } else {
            //进入回放
            Bundle data = new Bundle();
            // The room id is sent as a string. The session id "-1" and deploy value 2 are fixed.
            data.putString("pb_room_id", "" + bjyTokenData.getRoom_id());
            data.putString("pb_room_token", bjyTokenData.getToken());
            data.putString("pb_room_session_id", "-1");
            data.putInt("pb_room_deploy", 2);
            ARouter.getInstance().build("/backplay/play").with(data).navigation();
        }
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // The header follows every selection, but only a user click changes the day and reloads
        // the list.
        mTextMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if (isClick) {
            currentPostDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            mPresenter.getCurrentListMain(currentPostDay, currentPostClassfly, false);
        }
    }

    @Override
    public void onYearChange(int year) {
        // During a year change the header shows the year alone.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dropping the subscription stops tag events from reloading through a fragment whose view
        // is gone.
        RxBus.getInstanceBus().unSubscribe(this);
    }
}
