/*
 * Robolectric tests that build shop-detail, coupon, group-buy, sales-title and tip widgets
 * directly on a bare Activity. They feed the widgets beans that Gson parses from JSON strings,
 * then check the texts, visibility, spans and callbacks. Money values are in hundredths, so 5000
 * shows as 50.00. Deadlines are epoch seconds set relative to NOW, while the widgets' updateTime
 * methods take milliseconds, hence the multiplications by 1000. The Parcel test checks that a
 * group-buy bean and its nested groups survive a write and a read back.
 */
package www.baijiayun.zywx.module_common;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;
import www.baijiayun.zywx.module_common.coupon.CollectCouponDialog;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupUserItem;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupItemView;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupLayoutView;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupUserLayout;
import www.baijiayun.zywx.module_common.helper.SalesHelper;
import www.baijiayun.zywx.module_common.template.shopdetail.CouponLayout;
import www.baijiayun.zywx.module_common.template.shopdetail.JoinVipLayout;
import www.baijiayun.zywx.module_common.template.shopdetail.PriceLayout;
import www.baijiayun.zywx.module_common.widget.CommonTipView;
import www.baijiayun.zywx.module_common.widget.PaddingImageSpan;
import www.baijiayun.zywx.module_common.widget.RoundBackgroundSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own resumed Activity
     * as the context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Epoch seconds, taken once when the class loads and shared by every test. Deadlines such as
     * NOW + 60 are measured from it.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /**
     * Spell id 9, group price 3000, a 3-person group label and 4 people needed. groups is spliced
     * in as raw JSON, so "null" gives a null list.
     */
    private static GroupBuyBean group(long endTime, String groups) {
        return new Gson().fromJson("{\"spell_id\":9,\"spell_price\":3000,\"user_num\":3,\"total_user_num\":4,\"end_time\":" + endTime
                + ",\"groupList\":" + groups + "}", GroupBuyBean.class);
    }

    /**
     * Each group item still needs 2 people. The id sets both the nickname suffix and group_id.
     */
    private static String groupItem(int id, long endTime) {
        return "{\"user_nickname\":\"阿" + id + "\",\"residue_num\":2,\"end_time\":" + endTime + ",\"group_id\":" + id + "}";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void priceLayoutShowsNormalVipFreeOrGroupPrice() {
        PriceLayout price = new PriceLayout(activity);
        // 5000 becomes "50.00". The VIP price carries a ¥ sign and the main price does not.
        price.setPrice(5000, 3000, null);
        assertEquals("50.00", text(price, R.id.tv_price));
        assertEquals("¥30.00", text(price, R.id.tv_vip_price));
        assertTrue(shown(price, R.id.tv_vip_logo) && !shown(price, R.id.tv_price_free) && !shown(price, R.id.tv_vip_price_free));

        // A VIP price of 0 swaps the VIP amount for its "free" label.
        price.setPrice(5000, 0, null);
        assertTrue(shown(price, R.id.tv_vip_price_free) && !shown(price, R.id.tv_vip_price));
        // A price of 0 shows the free label and hides both the price and the VIP logo.
        price.setPrice(0, 0, null);
        assertTrue(shown(price, R.id.tv_price_free) && !shown(price, R.id.tv_price) && !shown(price, R.id.tv_vip_logo));

        // The group deadline is still ahead, so the group price 3000 becomes the main price. The
        // group size comes from user_num 3, the struck-through original is ¥50.00, and the VIP
        // logo is hidden.
        price.setPrice(5000, 3000, group(NOW + 60, "[]"));
        assertEquals("30.00", text(price, R.id.tv_price));
        assertEquals("3人团", text(price, R.id.tv_group_count));
        Spanned origin = (Spanned) ((TextView) price.findViewById(R.id.tv_group_origin_price)).getText();
        assertEquals("¥50.00", origin.toString());
        assertEquals(1, origin.getSpans(0, origin.length(), StrikethroughSpan.class).length);
        assertFalse(shown(price, R.id.tv_vip_logo));

        // The deadline is already past, so the normal price 50.00 returns and the group count is
        // hidden.
        price.setNormalPrice(5000, group(NOW - 60, "[]"));
        assertEquals("50.00", text(price, R.id.tv_price));
        assertFalse(shown(price, R.id.tv_group_count) || shown(price, R.id.tv_vip_logo));
    }

    @Test
    public void couponAndJoinVipRowsHideWhenThereIsNothingToOffer() {
        // Account strings are in hundredths: "1000" is 10元, "550" is 5.5元 without a trailing zero,
        // and "100" is 1元.
        List<CouponBean> coupons = new Gson().fromJson("[{\"account\":\"1000\"},{\"account\":\"550\"},{\"account\":\"200\"},{\"account\":\"100\"}]",
                new TypeToken<List<CouponBean>>() { }.getType());
        CouponLayout layout = new CouponLayout(activity);
        layout.setCouponList(coupons, 5000, 3000, false);
        // Only the first three coupons get a label after the "collect coupons" heading, although
        // four are given.
        assertEquals(Arrays.asList("领券", "10元券", "5.5元券", "2元券"), AppHost.texts(layout));
        layout.setCouponList(coupons.subList(3, 4), 5000, 3000, false);
        assertEquals(Arrays.asList("领券", "1元券"), AppHost.texts(layout));
        List<List<CouponBean>> clicked = new ArrayList<>();
        layout.setCouponImgClickListener(clicked::add);
        layout.findViewById(R.id.coupon_img).performClick();
        // The listener receives the list set last, here the single-coupon sublist.
        assertEquals(1, clicked.get(0).size());
        // With both prices 0 there is nothing to discount, so the row hides.
        layout.setCouponList(coupons, 0, 0, false);
        assertEquals(View.GONE, layout.getVisibility());
        // With the final flag true the row hides even though the price is 5000.
        layout.setCouponList(coupons, 5000, 0, true);
        assertEquals(View.GONE, layout.getVisibility());

        JoinVipLayout vip = new JoinVipLayout(activity);
        vip.setVipDiscountPrice(false, 5000, 3500);
        // The saving is 5000 − 3500 = 1500 hundredths, shown as 15.00 in the text "join membership
        // and save 15.00元 on this order".
        assertEquals("开通会员本单可省15.00元", text(vip, R.id.tv_join_vip_desc));
        // A first argument of true hides the row; so do two zero prices.
        vip.setVipDiscountPrice(true, 5000, 3500);
        assertEquals(View.GONE, vip.getVisibility());
        vip.setVipDiscountPrice(false, 0, 0);
        assertEquals(View.GONE, vip.getVisibility());
    }

    @Test
    public void couponDialogRowsShowDatesOrDaysAndCollectedState() {
        // Coupon A has a date range (valid_type "2") and can still be collected. Coupon B is valid
        // for a number of days (valid_type "1") and is already collected (is_can_get 0).
        List<CouponBean> coupons = new Gson().fromJson("[{\"name\":\"A\",\"classfiy_name\":\"课程\",\"account\":\"800\",\"valid_type\":\"2\",\"valid_start\":1767225600,\"valid_end\":1769904000,\"is_can_get\":1},"
                + "{\"name\":\"B\",\"classfiy_name\":\"图书\",\"account\":\"300\",\"valid_type\":\"1\",\"valid_day\":5,\"is_can_get\":0}]",
                new TypeToken<List<CouponBean>>() { }.getType());
        CollectCouponDialog dialog = new CollectCouponDialog(activity).setCouponList(coupons);
        List<Integer> selected = new ArrayList<>();
        dialog.setOnCouponSelectDialogListener((position, item) -> selected.add(position));
        dialog.show();
        ListView rows = dialog.findViewById(R.id.coupon_select_dialog_listView);
        AppHost.waitUntil(() -> rows.getChildCount() == 2);
        // The fifth text in a row is its validity: for a range, both dates from TimeUtils.getDate
        // joined by "to".
        assertEquals(TimeUtils.getDate(1767225600) + " 至 " + TimeUtils.getDate(1769904000), AppHost.texts(rows.getChildAt(0)).get(4));
        // The day-count coupon reads "valid for 5 days after collecting", followed by "collected".
        assertEquals(Arrays.asList("领取后5天内有效", "已领取"), AppHost.texts(rows.getChildAt(1)).subList(4, 6));
        TextView collectedPrice = rows.getChildAt(1).findViewById(R.id.coupon_price_txt);
        TextView openPrice = rows.getChildAt(0).findViewById(R.id.coupon_price_txt);
        assertTrue(collectedPrice.getCurrentTextColor() != openPrice.getCurrentTextColor());
        // Clicking the collected row does not reach the listener; only row 0 is reported.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList(0), selected);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void groupBuyCountdownsAndJoinsBeforeTheDeadline() {
        // The deadline is 100000 s away, more than a day, so the countdown shows a day field.
        long end = NOW + 100000;
        GroupLayoutView layout = new GroupLayoutView(activity);
        layout.showContent(group(end, "[" + groupItem(31, end) + "]"));
        // The heading comes from total_user_num 4 and reads "4 people form a group, remaining"
        // while a deadline is set.
        assertEquals("4人成团，剩余", text(layout, R.id.tv_desc));
        // Lays the view out 800 px wide to check that the first group row sits below the heading
        // row rather than overlapping it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        layout.layout(0, 0, 800, layout.getMeasuredHeight());
        assertTrue(layout.findViewById(R.id.group_item_view1).getTop() >= layout.findViewById(R.id.ll_desc).getBottom());
        // 90061 s remain: 86400 is one day, which leaves 3661, or 1 h 1 min 1 s.
        layout.updateTime((end - 90061) * 1000);
        Spanned remain = (Spanned) ((TextView) layout.findViewById(R.id.tv_remain_time)).getText();
        assertEquals("01天01时01分01秒", remain.toString());
        // There is one rounded background span per two-digit number. The last covers characters 9
        // to 11, the seconds "01".
        RoundBackgroundSpan[] slots = remain.getSpans(0, remain.length(), RoundBackgroundSpan.class);
        assertEquals(4, slots.length);
        assertEquals(9, remain.getSpanStart(slots[3]));
        assertEquals(11, remain.getSpanEnd(slots[3]));
        // Past the deadline the countdown stops at zeros instead of going negative.
        layout.updateTime((end + 5) * 1000);
        assertEquals("00天00时00分00秒", text(layout, R.id.tv_remain_time));
        // With a single group, the second row and the divider stay hidden.
        assertFalse(shown(layout, R.id.group_item_view2) || shown(layout, R.id.divider));
        List<Integer> joins = new ArrayList<>();
        // The listener gets the spell id and the group id, encoded here as 9 × 100 + 31 = 931.
        layout.setOnJoinGroupListener((spellId, groupId) -> joins.add(spellId * 100 + groupId));
        // The join still fires, although the layout's countdown above was driven past its end.
        layout.findViewById(R.id.group_item_view1).findViewById(R.id.tv_group_buy).performClick();
        assertEquals(Arrays.asList(931), joins);

        layout.showContent(null);
        assertEquals(View.GONE, layout.getVisibility());
        // An end_time of 0 shows the layout with no "remaining" suffix and an empty countdown.
        layout.showContent(group(0, "[]"));
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("4人成团", text(layout, R.id.tv_desc));
        assertEquals("", text(layout, R.id.tv_remain_time));

        GroupItemView item = new GroupItemView(activity);
        GroupItemBean bean = new Gson().fromJson(groupItem(5, NOW + 3725), GroupItemBean.class);
        item.showContent(bean);
        Spanned desc = (Spanned) ((TextView) item.findViewById(R.id.tv_desc)).getText();
        // residue_num 2 gives "this group still needs 2 people", with only "2人" coloured.
        assertEquals("该团还差2人成团", desc.toString());
        ForegroundColorSpan colour = desc.getSpans(0, desc.length(), ForegroundColorSpan.class)[0];
        assertEquals("2人", desc.subSequence(desc.getSpanStart(colour), desc.getSpanEnd(colour)).toString());
        // 3725 s remain: 1 h, 2 min and 5 s, shown as hours, minutes and seconds with no day
        // field.
        item.updateTime(NOW * 1000);
        assertEquals("剩余01:02:05", text(item, R.id.tv_time));
        List<Integer> itemJoins = new ArrayList<>();
        item.setOnJoinGroupListener(itemJoins::add);
        item.findViewById(R.id.tv_group_buy).performClick();
        // An item that ended one second before NOW ignores the join click. Its listener receives
        // only the group id, so only 5 is recorded.
        item.showContent(new Gson().fromJson(groupItem(6, NOW - 1), GroupItemBean.class));
        item.findViewById(R.id.tv_group_buy).performClick();
        assertEquals(Arrays.asList(5), itemJoins);
    }

    @Test
    public void groupUsersFillEmptySeatsInRowsOfFive() {
        List<GroupUserItem> users = new Gson().fromJson("[{\"avatar\":\"\",\"is_open_user\":true},{\"avatar\":\"\"},{\"avatar\":\"\"}]",
                new TypeToken<List<GroupUserItem>>() { }.getType());
        GroupUserLayout layout = new GroupUserLayout(activity);
        // Three users in seven seats give a row of five and a row of two. The empty seats fill the
        // rest.
        layout.setUserList(users, 7);
        assertEquals(2, layout.getChildCount());
        assertEquals(5, ((ViewGroup) layout.getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) layout.getChildAt(1)).getChildCount());
        // Only the user flagged is_open_user gets a label, "group leader".
        assertEquals(Arrays.asList("团长"), AppHost.texts(layout));
    }

    @Test
    public void salesIconsPrecedeTheTitleGroupFirst() {
        // The first argument brings the coupon icon and the second the group icon; when both are
        // set, the group icon comes first.
        assertEquals(Arrays.asList(R.drawable.common_group_icon, R.drawable.common_coupon_icon), SalesHelper.getSalesImage(1, 1));
        assertEquals(Arrays.asList(R.drawable.common_coupon_icon), SalesHelper.getSalesImage(1, 0));
        TextView name = new TextView(activity);
        SalesHelper.setSalesText(activity, "高数", 1, 0, name);
        Spanned title = (Spanned) name.getText();
        // One placeholder character "c" is put before the title for the icon span to cover,
        // characters 0 to 1.
        assertEquals("c高数", title.toString());
        PaddingImageSpan icon = title.getSpans(0, title.length(), PaddingImageSpan.class)[0];
        assertEquals(0, title.getSpanStart(icon));
        assertEquals(1, title.getSpanEnd(icon));
        // The icon's reported width is the drawable's bounds plus 5dp of padding.
        assertEquals(icon.getDrawable().getBounds().width() + DensityUtil.dp2px(5), icon.getSize(new Paint(), title, 0, 1, null));

        RoundBackgroundSpan span = new RoundBackgroundSpan(0, 0, 3);
        span.setLeftMarginDp(2);
        span.setRightPaddingDp(4);
        Paint paint = new Paint();
        // The span's width is the text width plus the 2dp left margin and the 4dp right padding,
        // rounded to whole pixels.
        assertEquals(Math.round(paint.measureText("12") + DensityUtil.dp2px(2) + DensityUtil.dp2px(4)), span.getSize(paint, "12", 0, 2, null));
    }

    @Test
    public void tipViewTakesItsTitleAndMoreVisibilityFromAttributes() {
        // "8" is the value of View.GONE, so the "more" link starts hidden.
        CommonTipView tip = new CommonTipView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_tip_title, "热门课程").addAttribute(R.attr.common_tip_visible, "8").build());
        assertEquals("热门课程", text(tip, R.id.txt_tip));
        assertFalse(shown(tip, R.id.ll_more));
        // An empty title is ignored, and the previous title stays.
        tip.setTipTitle("");
        assertEquals("热门课程", text(tip, R.id.txt_tip));
        tip.setTipTitle("推荐");
        assertEquals("推荐", text(tip, R.id.txt_tip));
        // Without attributes, the "more" link is visible until hideMorelayout is called.
        CommonTipView plain = new CommonTipView(activity);
        assertTrue(shown(plain, R.id.ll_more));
        plain.hideMorelayout();
        assertFalse(shown(plain, R.id.ll_more));
    }

    @Test
    public void groupBuyParcelsWithItsGroupsAndExpiresAtItsEnd() {
        GroupBuyBean bean = group(NOW + 60, "[" + groupItem(31, NOW) + "]");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds the parcel, so that reading starts from the data just written rather than from
        // its end.
        parcel.setDataPosition(0);
        GroupBuyBean copy = GroupBuyBean.CREATOR.createFromParcel(parcel);
        assertEquals(3000, copy.getSpell_price());
        assertEquals(31, copy.getGroupList().get(0).getGroup_id());
        assertEquals("阿31", copy.getGroupList().get(0).getUser_nickname());
        assertFalse(copy.isOutOfDate());
        // An end equal to NOW already counts as expired, while an end_time of 0 never expires.
        assertTrue(group(NOW, "[]").isOutOfDate());
        assertFalse(group(0, "[]").isOutOfDate());
        // A JSON null group list stays null; it is not replaced by an empty list.
        assertNull(group(0, "null").getGroupList());
    }
}
