/*
 * Loads the course classes from the server and lists them under an added "all" row as
 * single-choice items. The row whose id matches the intent extra is checked. mIds runs parallel to
 * the list rows, so a tapped position maps straight to the id posted on RxBus. The pending request
 * is disposed when the activity is destroyed.
 */
package com.baijiayun.wenheng.module_course.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.baijiayun.basic.activity.BaseActivity;
import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.rxbus.RxBus;
import com.baijiayun.wenheng.module_course.R;
import com.baijiayun.wenheng.module_course.api.CourseApiService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Picks the course class of the live list: "全部" (id "") and the server's classes, the current one
 * ("currentPostClassfly") checked. A pick posts its id on RxBus and closes.
 */
public class CourseSelectClassActivity extends BaseActivity {
    private ListView mClassList;
    /**
     * Parallel to the list rows: index 0 is the empty id of the "all" row, then each class id in
     * server order.
     */
    private final List<String> mIds = new ArrayList<>();
    /**
     * Set in onSubscribe so onDestroy can cancel a request that is still running.
     */
    private Disposable mRequest;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_select_class_layout);
        mClassList = getViewById(R.id.class_list);
        // Single-choice mode is what makes setItemChecked in showClasses display the current
        // class.
        mClassList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ((TopBarView) getViewById(R.id.top_bar_view)).getCenterTextView().setText(R.string.course_select_class);
    }

    @Override
    protected void registerListener() {
        ((TopBarView) getViewById(R.id.top_bar_view)).setListener((v, action, extra) -> finish());
        mClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mIds directly; with ids ["", "1", "2"], a tap on row 2
                // posts "2".
                RxBus.getInstanceBus().post(mIds.get(position));
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The request starts once the view and listeners exist; its results arrive in the observer
        // below.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class).getCourseClassify(),
                new BaseObserver<Result<List<JsonObject>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequest = d;
                    }

                    @Override
                    public void onSuccess(Result<List<JsonObject>> result) {
                        // showClasses iterates the data directly, so a null list here would throw.
                        showClasses(result.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure only shows a toast; the list stays empty and the screen stays
                        // open.
                        Toast.makeText(CourseSelectClassActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showClasses(List<JsonObject> classes) {
        List<String> names = new ArrayList<>();
        // The "all" row goes first so that its empty id sits at index 0, matching the first name.
        mIds.add("");
        names.add(getString(R.string.course_class_all));
        for (JsonObject item : classes) {
            // Each item must carry "id" and "name", or get() returns null and getAsString throws.
            mIds.add(item.get("id").getAsString());
            names.add(item.get("name").getAsString());
        }
        mClassList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // A missing extra gives null, which matches no entry, so indexOf returns -1 and nothing is
        // checked. With extra "1" and ids ["", "1", "2"], row 1 is checked.
        int current = mIds.indexOf(getIntent().getStringExtra("currentPostClassfly"));
        if (current >= 0) {
            mClassList.setItemChecked(current, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing drops the callbacks, so a late response no longer touches the destroyed
        // activity.
        if (mRequest != null) {
            mRequest.dispose();
        }
        super.onDestroy();
    }
}
