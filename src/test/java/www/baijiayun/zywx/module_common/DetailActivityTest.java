/*
 * Exercises the DetailActivity template through a small subclass whose presenter reports shop id 7
 * and type 1. The cases cover starring and sharing, which need a stored user, and coupons, which
 * can be collected from a dialog. They also cover the VIP and buy buttons, which route on, and a
 * group-buy offer that shows its countdown, open groups and two prices. Static fields hand each
 * case's coupons and group to the subclass before it is built, and gather the group ids it is
 * asked to join. setUp resets them, starts the stub server and registers the routes.
 */
package www.baijiayun.zywx.module_common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.basic.bean.CouponBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import host.AppHost;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.zywx.module_common.template.shopdetail.DetailActivity;
import www.baijiayun.zywx.module_common.template.shopdetail.DetailPresenter;
import www.baijiayun.zywx.module_common.template.shopdetail.IDetailView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Read in processLogic while the activity is being built, so a case must assign it before
     * open(). Null selects the normal buy bar.
     */
    static GroupBuyBean group;
    static List<CouponBean> coupons;
    /**
     * Group ids handed to onJoinGroup, in call order; cleared in setUp.
     */
    static final List<Integer> joined = new ArrayList<>();
    private ApiServer server;

    /**
     * Public and static so that Robolectric can create it by class without an outer instance.
     */
    public static class CourseDetailActivity extends DetailActivity<CourseDetailPresenter> {
        @Override
        protected CourseDetailPresenter onCreatePresenter() {
            return new CourseDetailPresenter(this);
        }

        @Override
        protected int getTopLayoutRes() {
            return R.layout.course_item_live_main;
        }

        @Override
        protected int getTitleRes() {
            return R.string.app_name;
        }

        @Override
        protected void initTopLayout() {
        }

        @Override
        protected void onJoinGroup(int groupId) {
            joined.add(groupId);
        }

        @Override
        public boolean canRepeatBuy() {
            return false;
        }

        @Override
        protected void processLogic(android.os.Bundle savedInstanceState) {
            // Prices are in hundredths. The cases expect 5000 and 3000 to read ¥50.00 and ¥30.00,
            // and their 2000 gap to read as a 20.00 VIP saving.
            showSalesLayout(coupons, 5000, 3000, false, group, false);
            if (group == null) {
                showNormalBuyLayout();
            } else {
                // The group price comes from the bean, so the "start a group" button follows the
                // stubbed spell_price of 3000.
                showGroupBottomLayout(5000, group.getSpell_price());
            }
            setBottomLayout(Arrays.asList("简介"), Arrays.<Fragment>asList(new Fragment()));
            // Confirms an order for shop 7, type 1 at price 5000; the cases read these back from
            // the /order/again route extras.
            getBottomBuyTextView().setOnClickListener(v -> confirmOrder(7, 1, 5000));
        }
    }

    public static class CourseDetailPresenter extends DetailPresenter<IDetailView, com.baijiayun.basic.mvp.BaseModel> {
        CourseDetailPresenter(IDetailView view) {
            // The view is assigned straight to the inherited mView field, so the presenter holds
            // it from construction.
            mView = view;
        }

        @Override
        protected int getStarType() {
            // Together with getShopId, matches the basis_id=7&type=1 query the star case expects
            // on the collect request.
            return 1;
        }

        @Override
        protected int getShopId() {
            return 7;
        }

        @Override
        public int getShopType(int action) {
            return 1;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer(Paths.get(getClass().getResource("/data/common.json").toURI()));
        // Registers the two router paths whose extras the cases read back through route().
        AppHost.registerRoutes("/user/membercenter", "/order/again");
        joined.clear();
        group = null;
        // Coupon amounts are strings in hundredths; the cases expect 1000 and 500 to show as 10
        // and 5 on the coupon tags.
        coupons = new Gson().fromJson("[{\"id\":\"c1\",\"name\":\"新人券\",\"classfiy_name\":\"课程\",\"account\":\"1000\",\"valid_type\":\"1\",\"valid_day\":7,\"is_can_get\":1},"
                + "{\"id\":\"c2\",\"name\":\"满减券\",\"classfiy_name\":\"全部\",\"account\":\"500\",\"valid_type\":\"1\",\"valid_day\":3,\"is_can_get\":1}]",
                new TypeToken<List<CouponBean>>() { }.getType());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the activity through its full start-up, so the static fields must already hold the
     * case's data.
     */
    private static CourseDetailActivity open() {
        return Robolectric.buildActivity(CourseDetailActivity.class).setup().get();
    }

    /**
     * Takes the next recorded route, checks its path and returns its extras for further checks.
     */
    private static Bundle route(String path) {
        Postcard postcard = AppHost.takeRoute();
        assertEquals(path, postcard.getPath());
        return postcard.getExtras();
    }

    /**
     * Reads the resource the star image's drawable was created from; this is how the starred state
     * is seen.
     */
    private static int starRes(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starAndShareNeedAStoredUser() {
        CourseDetailActivity activity = open();
        activity.findViewById(R.id.iv_star).performClick();
        // Without a stored user, the click is expected to be refused with a toast, and no request
        // reaches the server.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        AppHost.storeUser("u1", "小明", "");
        activity.findViewById(R.id.iv_star).performClick();
        // The first click with a user stars and sets RESULT_OK; the second click is expected to
        // switch the image back.
        assertTrue(AppHost.waitUntil(() -> starRes(activity) == R.drawable.common_star_after));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.iv_star).performClick();
        assertTrue(AppHost.waitUntil(() -> starRes(activity) == R.drawable.common_star));
        // The second request, made by the unstarring click, carries the shop id and star type from
        // the presenter.
        assertEquals("/api/app/collect basis_id=7&type=1", server.requests().get(1));

        activity.findViewById(R.id.iv_share).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // Sharing goes through a chooser, so the actual share intent sits in its EXTRA_INTENT; the
        // text is the title plus a share link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("从基础到冲刺\nhttp://localhost/share?id=7&type=1", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share dialog is expected to be hidden once the chooser has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void couponRowOpensTheCollectDialog() {
        AppHost.storeUser("u1", "小明", "");
        CourseDetailActivity activity = open();
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("10元券", "5元券")));
        activity.findViewById(R.id.coupon_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.coupon_select_dialog_listView);
        AppHost.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("¥", "10", "新人券", "适用范围：课程", "领取后7天内有效", "立即领取"), AppHost.texts(rows.getChildAt(0)));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(AppHost.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the first successful collect, the row still offers collecting. Only the second
        // click flips it to the collected label and disables it.
        assertEquals("立即领取", AppHost.texts(rows.getChildAt(0)).get(5));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(AppHost.waitUntil(() -> "已领取".equals(AppHost.texts(rows.getChildAt(0)).get(5))));
        assertFalse(rows.getChildAt(0).isEnabled());
        // A click on the disabled row is given 300 ms, after which the request count must still be
        // two.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AppHost.waitUntil(() -> false, 300);
        assertEquals(2, server.requests().size());
    }

    @Test
    public void joinVipRowAndBuyingRouteOn() {
        AppHost.storeUser("u1", "小明", "");
        CourseDetailActivity activity = open();
        // Without a group offer, the VIP row shows the saving: 5000 − 3000 = 2000 hundredths, i.e.
        // 20.00.
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).contains("开通会员本单可省20.00元"));
        activity.findViewById(R.id.tv_join_vip).performClick();
        route("/user/membercenter");

        activity.findViewById(R.id.tv_buy).performClick();
        Bundle order = route("/order/again");
        assertEquals(1, order.getInt("shop_type"));
        assertEquals(7, order.getInt("shop_id"));
        assertEquals(5000, order.getInt("shop_price"));
        // The latest dialog must end up hidden after the buy click has routed to the order screen.
        assertTrue(AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void groupBuyShowsItsCountdownGroupsAndButtons() {
        AppHost.storeUser("u1", "小明", "");
        // End times are epoch seconds counted from now: the offer ends in an hour, each open group
        // in ten minutes.
        long now = System.currentTimeMillis() / 1000;
        group = new Gson().fromJson("{\"spell_id\":9,\"spell_price\":3000,\"user_num\":3,\"total_user_num\":3,\"end_time\":" + (now + 3600)
                + ",\"groupList\":[{\"user_nickname\":\"阿甲\",\"residue_num\":2,\"end_time\":" + (now + 600) + ",\"group_id\":31},"
                + "{\"user_nickname\":\"阿乙\",\"residue_num\":1,\"end_time\":" + (now + 600) + ",\"group_id\":32}]}", GroupBuyBean.class);
        CourseDetailActivity activity = open();
        // With a group offer, the VIP saving row is expected to be absent.
        assertFalse(AppHost.texts(activity.getWindow().getDecorView()).contains("开通会员本单可省20.00元"));
        View bottomBar = (View) activity.findViewById(R.id.tv_buy).getParent();
        assertEquals("3人成团，剩余", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        // Matched loosely because the countdown ticks: about an hour away reads 00 days with 00 or
        // 01 hours, depending on the seconds already passed.
        assertTrue(((TextView) activity.findViewById(R.id.tv_remain_time)).getText().toString().matches("00天0[01]时\\d\\d分\\d\\d秒"));
        assertEquals("单独购买 ¥50.00", ((TextView) activity.findViewById(R.id.tv_single_buy)).getText().toString());
        assertEquals("发起拼团 ¥30.00", ((TextView) bottomBar.findViewById(R.id.tv_group_buy)).getText().toString());

        // Starting a new group is expected to call onJoinGroup with 0, which becomes the first
        // entry in joined.
        bottomBar.findViewById(R.id.tv_group_buy).performClick();
        activity.findViewById(R.id.ll_desc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("正在拼团"));
        RecyclerView groups = dialog.findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> groups.getChildCount() == 2);
        // Joining the second listed group passes its group_id 32 and is expected to close the
        // dialog.
        groups.getChildAt(1).findViewById(R.id.tv_group_buy).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(0, 32), joined);

        activity.findViewById(R.id.tv_single_buy).performClick();
        // Buying alone routes with the full price 5000, not the group price.
        assertEquals(5000, route("/order/again").getInt("shop_price"));
    }
}
