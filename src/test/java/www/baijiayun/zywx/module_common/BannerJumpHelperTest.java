/*
 * Drives BannerJumpHelper.handleBannerClick under Robolectric. Link style 1 starts the web screen,
 * which loads the link. Style 2 chooses a router path from the link type and passes the link as an
 * id extra. The other style and type pairs tried start nothing. A last case round-trips a
 * BannerBean through a Parcel and checks course-type names from CommonConstant.
 */
package www.baijiayun.zywx.module_common;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import www.baijiayun.zywx.module_common.bean.BannerBean;
import www.baijiayun.zywx.module_common.config.CommonConstant;
import www.baijiayun.zywx.module_common.helper.BannerJumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerJumpHelperTest {
    /**
     * JUnit creates one instance per test method, so each test gets its own activity and its own
     * record of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets only style, type and link; every other field keeps its default.
     */
    private static BannerBean banner(int style, int type, String link) {
        BannerBean bean = new BannerBean();
        bean.setLink_style(style);
        bean.setLink_type(type);
        bean.setLink(link);
        return bean;
    }

    @Test
    public void styleOneOpensTheLinkInTheWebScreen() {
        BannerJumpHelper.handleBannerClick(banner(1, 0, "http://localhost/event"), activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), intent.getComponent().getClassName());
        FinestWebViewActivity web = Robolectric.buildActivity(FinestWebViewActivity.class, intent).setup().get();
        assertTrue(AppHost.texts(web.getWindow().getDecorView()).contains("正在加载..."));
        // The web view is found by position: the first child of the content frame, then that
        // layout's second child. A change to the web screen's layout breaks this lookup.
        WebView view = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("http://localhost/event", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void styleTwoRoutesByLinkType() throws Exception {
        AppHost.registerRoutes("/course/info", "/books/detail", "/library/detail");
        // Type 9 passes the link as a string extra. Types 10 and 11 below expect it parsed as an
        // int, e.g. "8" becomes 8.
        BannerJumpHelper.handleBannerClick(banner(2, 9, "42"), activity);
        Postcard course = AppHost.takeRoute();
        assertEquals("/course/info", course.getPath());
        assertEquals("42", course.getExtras().getString("course_id"));
        BannerJumpHelper.handleBannerClick(banner(2, 10, "8"), activity);
        Postcard book = AppHost.takeRoute();
        assertEquals("/books/detail", book.getPath());
        assertEquals(8, book.getExtras().getInt("extra_id"));
        BannerJumpHelper.handleBannerClick(banner(2, 11, "3"), activity);
        assertEquals(3, AppHost.takeRoute().getExtras().getInt("extra_library_id"));
        // Drains the started activities recorded so far, pausing 100 ms between reads, so the null
        // check below sees only starts caused by the next two clicks.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            AppHost.waitUntil(() -> false, 100);
        }
        // Style 2 with the unmapped type 5, and style 3, are both expected to start nothing.
        BannerJumpHelper.handleBannerClick(banner(2, 5, "3"), activity);
        BannerJumpHelper.handleBannerClick(banner(3, 1, "3"), activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerParcelsAndCourseTypesHaveNames() {
        BannerBean bean = banner(2, 10, "8");
        bean.setTitle("活动");
        bean.setId(4);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise the creator would read from
        // the end of the written data.
        parcel.setDataPosition(0);
        BannerBean copy = BannerBean.CREATOR.createFromParcel(parcel);
        assertEquals("活动", copy.getTitle());
        assertEquals(10, copy.getLink_type());
        assertEquals(2, copy.getLink_style());
        assertEquals(4, copy.getId());
        assertEquals("录播", CommonConstant.getCoureName(CommonConstant.COURSE_TYPE_RECORDING));
        // The all-types constant has no name, so the lookup gives null.
        assertNull(CommonConstant.getCoureName(CommonConstant.COURSE_TYPE_ALL));
    }
}
