/*
 * Test screen that shows a single LiveMainFragment. onCreate inflates the test layout and places a
 * new fragment in its container, while the base-class hooks for views, listeners and logic do
 * nothing.
 */
package com.baijiayun.wenheng.module_course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baijiayun.basic.activity.BaseActivity;
import com.baijiayun.wenheng.module_course.R;
import com.baijiayun.wenheng.module_course.fragment.LiveMainFragment;

public class CourseTestActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_test_view);
        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new LiveMainFragment()).commitAllowingStateLoss();
    }
}
