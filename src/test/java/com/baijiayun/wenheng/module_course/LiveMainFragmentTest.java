/*
 * Runs the live-course screen under Robolectric against a local API server loaded from
 * course.json, with a stored user and two captured routes. Each test starts CourseTestActivity and
 * waits for the day-grouped rows. It then drives one path: loading, the calendar, the class
 * picker, or opening a course. It asserts on the rows, the last request's query, dialogs, toasts
 * and the route extras. tearDown stops the server, so tests that stop it earlier make the next
 * request fail.
 */
package com.baijiayun.wenheng.module_course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.wenheng.module_course.activity.CourseSelectClassActivity;
import com.baijiayun.wenheng.module_course.activity.CourseTestActivity;
import com.baijiayun.wenheng.module_course.helper.LiveTimeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveMainFragmentTest {
    private ApiServer server;
    /**
     * Captured once per test instance; the expected dates and request values are all derived from
     * it.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so request counts start empty in each one.
        server = AppHost.startServer(Paths.get(getClass().getResource("/data/course.json").toURI()));
        // The id, name and avatar stored here come back in the live-room route extras.
        AppHost.storeUser("u9", "小张", "http://localhost/a.png");
        // Registering these paths lets takeRoute return the Postcard a course tap navigates with.
        AppHost.registerRoutes("/live/liveroom", "/backplay/play");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CourseTestActivity start() {
        return Robolectric.buildActivity(CourseTestActivity.class).setup().get();
    }

    private RecyclerView list(CourseTestActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Returns false until the adapter exists with exactly as many rows as titles. It then lays the
     * list out 1000x3000 so the children exist, and compares the first text of each child in
     * order.
     */
    private boolean showsRows(CourseTestActivity activity, String... titles) {
        RecyclerView list = list(activity);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != titles.length) {
            return false;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < titles.length; i++) {
            if (!AppHost.texts(list.getChildAt(i)).get(0).equals(titles[i])) {
                return false;
            }
        }
        return true;
    }

    private String lastRequest() {
        List<String> requests = server.requests();
        return requests.get(requests.size() - 1);
    }

    /**
     * Expects "path query" separated by a space. Wrapping the query in '&' makes each param match
     * whole: "&datetime=x&classify=&" contains "&classify=&", but "classify=2" would not match
     * "classify=".
     */
    private void assertRequest(String... params) {
        String request = lastRequest();
        assertTrue(request, request.startsWith("/api/app/publicCourse "));
        for (String param : params) {
            assertTrue(request, ("&" + request.split(" ")[1] + "&").contains("&" + param + "&"));
        }
    }

    /**
     * Fields are not zero-padded: month 3, day 7 gives year-3-7, unlike LocalDate.toString.
     */
    private static String ymd(LocalDate day) {
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    private static View dayCell(CourseTestActivity activity, int day) {
        ViewGroup calendar = activity.findViewById(R.id.calendarView);
        // Row 0 is skipped; cells are matched on their text alone, and the first match is
        // returned.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (((TextView) row.getChildAt(c)).getText().toString().equals(String.valueOf(day))) {
                    return row.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void showsTheWeekFromTodayGroupedByDay() {
        CourseTestActivity activity = start();
        // The first load must ask for today with an empty class.
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        assertRequest("datetime=" + ymd(today), "classify=");
        RecyclerView list = list(activity);
        // Midnight today plus 1439 minutes is 23:59, and the expected time text comes from the
        // same helper.
        long start = today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(LiveTimeHelper.getLiveTime(String.valueOf(start), String.valueOf(start + 1439 * 60)),
                AppHost.texts(list.getChildAt(0)).get(1));
        com.baijiayun.wenheng.module_course.adapter.ArticleAdapter adapter =
                (com.baijiayun.wenheng.module_course.adapter.ArticleAdapter) list.getAdapter();
        assertTrue(adapter.isGroupFirst(0));
        assertFalse(adapter.isGroupFirst(1));
        // The group title uses LocalDate.toString, so it is zero-padded year-month-day.
        assertEquals(today.plusDays(1).toString(), adapter.getGroupTitle(2));
        assertTrue(adapter.isGroupFirst(2));
    }

    @Test
    public void firstLoadFailureShowsTheErrorState() {
        // Stopping the server before start makes the very first load fail.
        server.stop();
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("加载失败，点击重试")));
    }

    @Test
    public void clickedDayReloadsAndHeaderFollowsTheCalendar() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        TextView header = activity.findViewById(R.id.tv_month_day);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", header.getText().toString());

        // Picks day 1, or day 2 when today is the 1st, so the click always selects a day other
        // than today.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        dayCell(activity, other.getDayOfMonth()).performClick();
        // A loading dialog must show during the reload and be dismissed afterwards.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertRequest("datetime=" + ymd(other), "classify=");

        int requests = server.requests().size();
        header.performClick();
        LocalDate next = today.plusMonths(1);
        // After the month changes, the header shows only the year when that month falls in another
        // year, otherwise year and month.
        assertEquals(next.getYear() != today.getYear() ? String.valueOf(next.getYear())
                : next.getYear() + "年" + next.getMonthValue() + "月", header.getText().toString());
        activity.findViewById(R.id.current_day).performClick();
        assertEquals(next.getYear() != today.getYear() ? String.valueOf(today.getYear())
                : today.getYear() + "年" + today.getMonthValue() + "月", header.getText().toString());
        // Paging months and returning to the current day must send no request.
        assertEquals(requests, server.requests().size());
    }

    @Test
    public void failedReloadShowsAToast() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        // With the server gone, the reload fails with a toast and the loading dialog must not stay
        // open.
        server.stop();
        dayCell(activity, today.getDayOfMonth()).performClick();
        assertTrue(AppHost.waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedClassReloadsTheDayForIt() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        activity.findViewById(R.id.course_sx_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseSelectClassActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is first opened with an empty current class, matching the initial "all" load.
        assertEquals("", intent.getStringExtra("currentPostClassfly"));

        // The picker is rebuilt with current class "1" to check that row 1 comes up checked.
        CourseSelectClassActivity picker = Robolectric.buildActivity(CourseSelectClassActivity.class,
                intent.putExtra("currentPostClassfly", "1")).setup().get();
        ListView classes = picker.findViewById(R.id.class_list);
        assertTrue(AppHost.waitUntil(() -> classes.getAdapter() != null));
        // Three rows: the added "all" row plus the server's two classes.
        assertEquals(3, classes.getAdapter().getCount());
        assertEquals("全部", classes.getAdapter().getItem(0));
        assertEquals("英语", classes.getAdapter().getItem(2));
        assertEquals(1, classes.getCheckedItemPosition());

        // Tapping row 2 posts its id "2" on RxBus and closes the picker; the list then reloads to
        // that class's single course.
        classes.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "英语回放")));
        assertRequest("datetime=" + ymd(today), "classify=2");
    }

    @Test
    public void liveCourseOpensTheLiveRoom() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        // Row 0 is the live course, so tapping it requests a token for chapter 11 and opens the
        // live room.
        list(activity).getChildAt(0).performClick();
        Postcard live = AppHost.takeRoute();
        assertEquals("/live/liveroom", live.getPath());
        assertEquals("小张", live.getExtras().getString("name"));
        // The code comes from the token response, not the stored user.
        assertEquals("stu11", live.getExtras().getString("code"));
        assertEquals("http://localhost/a.png", live.getExtras().getString("avatar"));
        assertFalse(live.getExtras().getBoolean("isGroup", true));
        assertEquals("u9", live.getExtras().getString("userNum"));
        assertTrue(server.requests().get(server.requests().size() - 1).contains("chapter_id=11"));
    }

    @Test
    public void endedCourseOpensThePlayback() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        // Row 1 has ended, so it routes to playback with the room id and token from the token
        // response.
        list(activity).getChildAt(1).performClick();
        Postcard playback = AppHost.takeRoute();
        assertEquals("/backplay/play", playback.getPath());
        assertEquals("502", playback.getExtras().getString("pb_room_id"));
        assertFalse(playback.getExtras().getString("pb_room_token").isEmpty());
        assertEquals("-1", playback.getExtras().getString("pb_room_session_id"));
        assertEquals(2, playback.getExtras().getInt("pb_room_deploy"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedTokenRequestShowsAToast() {
        CourseTestActivity activity = start();
        assertTrue(AppHost.waitUntil(() -> showsRows(activity, "数学直播", "英语回放", "明天的数学")));
        // A failed token request must show a toast and leave no loading dialog open.
        server.stop();
        list(activity).getChildAt(0).performClick();
        assertTrue(AppHost.waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
