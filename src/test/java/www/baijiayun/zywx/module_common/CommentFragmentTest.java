/*
 * Drives CommentFragment for course 7 against a stub server fed from /data/common.json. The first
 * case checks that comments arrive newest first, ten per page. Each upward pull asks for the next
 * page until all 23 stub comments are shown. The second case checks that a page that failed is
 * requested again once a new server is running. setUp and tearDown bracket each case with its own
 * server, and the second case swaps it mid-way.
 */
package www.baijiayun.zywx.module_common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baijiayun.basic.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Arrays;

import apistub.ApiServer;
import host.AppHost;
import host.FragmentHost;
import www.baijiayun.zywx.module_common.comment.fragment.CommentFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(Paths.get(getClass().getResource("/data/common.json").toURI()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsPageOneNewestFirstThenLoadsEveryFurtherPage() {
        FragmentHost host = FragmentHost.show(CommentFragment.newInstance("7", CommentFragment.TYPE_COURSE));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10));
        // The first row is comment 23, so the list runs newest first. The time is formatted with
        // TimeUtils, so the expected text follows the JVM's zone.
        assertEquals(Arrays.asList("用户23", TimeUtils.getDateToString(1700001380L, "yyyy-MM-dd HH:mm"), "★★★★☆", "评论23"),
                AppHost.texts(list.getChildAt(0)));

        // A pull of -100 is expected to load the next page, taking the list from 10 rows to 20 and
        // then to the last 3.
        AppHost.pull((ViewGroup) host.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 20));
        AppHost.pull((ViewGroup) host.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 23));
        // Pages count from 1, so the third request asks for page 3.
        assertEquals("/api/app/getAllCommentByType course_id=7&type=1&page=3", server.requests().get(2));
        // Scrolling to index 22 brings the oldest comment into view; it is expected last, with its
        // two-star rating.
        list.scrollToPosition(22);
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(list.getChildAt(list.getChildCount() - 1)).equals(
                Arrays.asList("用户1", TimeUtils.getDateToString(1700000060L, "yyyy-MM-dd HH:mm"), "★★☆☆☆", "评论1"))));
    }

    @Test
    public void aFailedPageShowsAToastAndALaterPullAsksForItAgain() throws Exception {
        FragmentHost host = FragmentHost.show(CommentFragment.newInstance("7", CommentFragment.TYPE_COURSE));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10));
        // With the server gone, the next page request fails, which is expected to surface as the
        // network-error toast.
        server.stop();
        AppHost.pull((ViewGroup) host.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));

        // Replaces the stopped server; the field is reassigned so that tearDown stops this new
        // one.
        server = AppHost.startServer(Paths.get(getClass().getResource("/data/common.json").toURI()));
        AppHost.pull((ViewGroup) host.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 20));
        // The new server logs only its own requests. Exactly one entry shows that page 2 is asked
        // for again, not skipped, and that page 1 is not reloaded.
        assertEquals(Arrays.asList("/api/app/getAllCommentByType course_id=7&type=1&page=2"), server.requests());
    }
}
