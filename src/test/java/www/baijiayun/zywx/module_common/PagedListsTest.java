/*
 * Covers three list templates through small subclasses steered by static fields. One is a tabbed
 * activity that takes its tabs from a presenter Observable or from an intent extra. Another is a
 * recycler fragment that hands load, refresh, more and click events to its subclass. The third is
 * a refresh fragment that serves a fake list of total items ten per page. The subclasses write
 * what they are asked to do into events, and the cases compare that log exactly. setUp clears it
 * and resets total and failing; each tab case assigns classify before building its activity.
 */
package www.baijiayun.zywx.module_common;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;
import host.FragmentHost;
import io.reactivex.Observable;
import www.baijiayun.zywx.module_common.bean.BannerBean;
import www.baijiayun.zywx.module_common.template.multirecycler.MultiRecyclerFragment;
import www.baijiayun.zywx.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.zywx.module_common.template.multirefresh.MultiRefreshFragment;
import www.baijiayun.zywx.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.zywx.module_common.template.multirefresh.RefreshList;
import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerActivity;
import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerContact;
import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tabs template and the two paged-list templates, through small subclasses. */
@RunWith(RobolectricTestRunner.class)
public class PagedListsTest {
    /**
     * Shared log written by both subclasses; the cases compare whole lists, so any extra or
     * reordered call makes them fail.
     */
    static final List<String> events = new ArrayList<>();
    /**
     * The tab presenter's model hands this back when tabs are requested, so it must be set before
     * the activity is built.
     */
    static Observable<RefreshList<BannerBean>> classify;
    /**
     * Number of fake news items NewsPresenter serves; 25 gives pages of 10, 10 and 5.
     */
    static int total;
    /**
     * When true, NewsPresenter answers with an error Observable instead of a page.
     */
    static boolean failing;

    public static class TypeListFragment extends MultiRecyclerFragment<String, IBasePresenter> {
        @Override
        protected IBasePresenter onCreatePresenter() {
            return null;
        }

        @Override
        public void initData(int type) {
            events.add("load " + type);
            // Answers the first load at once with one row named after the type, e.g. "type 3".
            dataSuccess(Arrays.asList("type " + type), true);
        }

        @Override
        protected void onPageLoadMore(int type) {
            events.add("more " + type);
            // Adds a second row, "more 3", which the click case then taps. It then ends the load
            // with false, and the expected log shows no later load-more.
            dataSuccess(Arrays.asList("more " + type), false);
            loadFinish(false);
        }

        @Override
        protected void onPageRefresh(int type) {
            events.add("refresh " + type);
            // Only finishes the gesture and loads nothing, so the rows stay as they were.
            loadFinish(true);
        }

        @Override
        protected void onPageItemClick(int position, String bean) {
            events.add("click " + bean);
        }

        @Override
        public CommonRecyclerAdapter getRecyclerAdapter() {
            return new TextAdapter(getActivity());
        }

        @Override
        protected void initRecyclerViewStyle(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    public static class CourseTabsActivity extends ViewPagerActivity<BannerBean, ViewPagerContact.ViewPagerPresenter<BannerBean, RefreshList<BannerBean>>> {
        @Override
        protected ViewPagerContact.ViewPagerPresenter<BannerBean, RefreshList<BannerBean>> onCreatePresenter() {
            return new ViewPagerContact.ViewPagerPresenter<BannerBean, RefreshList<BannerBean>>(this) {
                @Override
                public ViewPagerContact.IViewPagerModel<BannerBean, RefreshList<BannerBean>> getViewPagerModel() {
                    // A lambda that returns the current classify, so each activity built picks up
                    // whatever the case stored.
                    return () -> classify;
                }
            };
        }

        @Override
        public String getClassifyTitle(BannerBean data) {
            return data.getTitle();
        }

        @Override
        protected int getClassifyType(BannerBean data) {
            // The tab id becomes the page type, which TypeListFragment logs as "load <id>".
            return data.getId();
        }

        @Override
        protected Class<? extends ViewPagerFragment> getFragmentClass() {
            return TypeListFragment.class;
        }

        @Override
        protected int getPageTitleRes() {
            return R.string.course_select_class;
        }
    }

    public static class NewsFragment extends MultiRefreshFragment<String, NewsPresenter> {
        @Override
        protected NewsPresenter onCreatePresenter() {
            return new NewsPresenter(this);
        }

        @Override
        protected void onPageItemClick(int position, String bean) {
        }

        @Override
        public CommonRecyclerAdapter getRecyclerAdapter() {
            return new TextAdapter(getActivity());
        }

        @Override
        protected void initRecyclerViewStyle(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    public static class NewsPresenter extends MultiRefreshPresenter<String, RefreshList<String>, IMultiRefreshView<String>, BaseModel> {
        public NewsPresenter(IMultiRefreshView<String> view) {
            super(view);
        }

        @Override
        public Observable<RefreshList<String>> getListObservable(int page, int type) {
            // Logged as "type:page", e.g. "2:3" for the third page of type 2.
            events.add(type + ":" + page);
            if (failing) {
                return Observable.error(new java.io.IOException("offline"));
            }
            List<String> items = new ArrayList<>();
            // Serves indexes (page−1)×10 up to min(total, page×10). With total 25, page 3 gives
            // news 20–24 and page 4 would be empty.
            for (int i = (page - 1) * 10; i < Math.min(total, page * 10); i++) {
                items.add("news " + i);
            }
            // RefreshList is built from a lambda returning the list, so it has a single abstract
            // method.
            return Observable.just(() -> items);
        }
    }

    @Before
    public void setUp() {
        events.clear();
        total = 25;
        failing = false;
    }

    private static BannerBean tab(int id, String title) {
        BannerBean bean = new BannerBean();
        bean.setId(id);
        bean.setTitle(title);
        return bean;
    }

    /**
     * Row count of the recycler adapter in the hosted fragment.
     */
    private static int rows(FragmentHost host) {
        return ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static boolean shows(android.app.Activity activity, String text) {
        return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void tabsFromThePresenterEachWithItsTypedPage() {
        // Two tabs with ids 1 and 2. Type 1 is expected to load at once, and type 2 only after its
        // tab is picked.
        classify = Observable.just(() -> Arrays.asList(tab(1, "数学"), tab(2, "英语")));
        CourseTabsActivity activity = Robolectric.buildActivity(CourseTabsActivity.class).setup().get();
        ViewGroup indicator = activity.findViewById(R.id.view_pager_indicator);
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(indicator).equals(Arrays.asList("数学", "英语"))));
        assertTrue(shows(activity, "课程分类"));
        assertTrue(AppHost.waitUntil(() -> shows(activity, "type 1")));

        // The indicator's first child holds the tab views, so index 1 is the second tab.
        TextView second = (TextView) ((ViewGroup) indicator.getChildAt(0)).getChildAt(1);
        second.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The picked tab is expected to take the main_bg colour.
        assertEquals(activity.getResources().getColor(R.color.main_bg), second.getCurrentTextColor());
        assertTrue(AppHost.waitUntil(() -> events.contains("load 2")));
    }

    @Test
    public void tabsFromTheExtraNeedNoRequest() {
        // If the activity asked the presenter, this error would bring up the error state instead
        // of "type 4". Passing therefore shows that the extra's tabs are used.
        classify = Observable.error(new java.io.IOException("no request expected"));
        Intent intent = new Intent().putParcelableArrayListExtra(ViewPagerActivity.EXTRA_CLASSIFY, new ArrayList<>(Arrays.asList(tab(4, "图书"))));
        CourseTabsActivity activity = Robolectric.buildActivity(CourseTabsActivity.class, intent).setup().get();
        assertTrue(AppHost.waitUntil(() -> shows(activity, "type 4")));
        assertEquals(Arrays.asList("图书"), AppHost.texts(activity.findViewById(R.id.view_pager_indicator)));
    }

    @Test
    public void noTabsShowEmptyAndAFailureShowsTheErrorState() {
        classify = Observable.just(() -> new ArrayList<BannerBean>());
        CourseTabsActivity empty = Robolectric.buildActivity(CourseTabsActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> shows(empty, "暂无数据")));
        // Each activity reads classify when it is built, so changing it between builds gives one
        // empty screen and one failed screen.
        classify = Observable.error(new java.io.IOException("offline"));
        CourseTabsActivity failed = Robolectric.buildActivity(CourseTabsActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> shows(failed, "加载失败，点击重试")));
    }

    @Test
    public void recyclerTemplateHandsGesturesAndClicksToItsSubclass() {
        FragmentHost host = FragmentHost.show(ViewPagerFragment.newInstance(3, TypeListFragment.class));
        ViewGroup refresh = host.findViewById(R.id.refreshLayout);
        // A downward pull refreshes, then two upward pulls follow. The expected log records only
        // one "more 3", so the second upward pull asks for nothing.
        AppHost.pull(refresh, 100);
        AppHost.pull(refresh, -100);
        AppHost.pull(refresh, -100);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("load 3", "refresh 3", "more 3", "click more 3"), events);
    }

    @Test
    public void refreshTemplatePagesByTenUntilAShortPage() {
        FragmentHost host = FragmentHost.show(ViewPagerFragment.newInstance(2, NewsFragment.class));
        // Page 1 of 25 items gives 10 rows; each upward pull adds the next page until the short
        // third page of 5.
        assertTrue(AppHost.waitUntil(() -> rows(host) == 10));
        ViewGroup refresh = host.findViewById(R.id.refreshLayout);
        AppHost.pull(refresh, -100);
        assertTrue(AppHost.waitUntil(() -> rows(host) == 20));
        AppHost.pull(refresh, -100);
        assertTrue(AppHost.waitUntil(() -> rows(host) == 25));
        // A fourth pull after the short page must send no request; the 500 ms wait gives a stray
        // request time to reach events.
        AppHost.pull(refresh, -100);
        AppHost.waitUntil(() -> false, 500);
        assertEquals(Arrays.asList("2:1", "2:2", "2:3"), events);

        // Pulling down reloads page 1 and replaces the list, so it drops back to 10 rows.
        AppHost.pull(refresh, 100);
        assertTrue(AppHost.waitUntil(() -> rows(host) == 10));
        assertEquals("2:1", events.get(events.size() - 1));
    }

    @Test
    public void refreshTemplateShowsEmptyErrorAndRetries() {
        // With total 0, page 1 is empty, which is expected to show the empty state.
        total = 0;
        FragmentHost empty = FragmentHost.show(ViewPagerFragment.newInstance(2, NewsFragment.class));
        assertTrue(AppHost.waitUntil(() -> shows(empty, "暂无数据")));

        total = 5;
        failing = true;
        FragmentHost failed = FragmentHost.show(ViewPagerFragment.newInstance(2, NewsFragment.class));
        assertTrue(AppHost.waitUntil(() -> shows(failed, "加载失败，点击重试")));
        // Cleared before the retry click so the new request succeeds with the 5 items allowed by
        // total.
        failing = false;
        // Finds the retry text among the touchable views and clicks it.
        for (android.view.View view : failed.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("加载失败，点击重试")) {
                view.performClick();
            }
        }
        assertTrue(AppHost.waitUntil(() -> rows(failed) == 5 && shows(failed, "news 4")));
    }
}
