/*
 * Handles a tap on a banner. Link style 1 opens the banner's link in an in-app web view with white
 * icons and title on the main background colour. Link style 2 uses ARouter to go to a course, book
 * or library detail page, picked by link type. Any other style, or style 2 with a type not listed,
 * does nothing.
 */
package www.baijiayun.zywx.module_common.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.DensityUtil;
import com.thefinestartist.finestwebview.FinestWebView;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.bean.BannerBean;
import www.baijiayun.zywx.module_common.config.IntentExtraConstant;
import www.baijiayun.zywx.module_common.config.RouterConstant;

public class BannerJumpHelper {
    /**
     * data must not be null. context is only used by the web view builder, since ARouter
     * navigation is called without one.
     */
    public static void handleBannerClick(BannerBean data, Context context) {
        if (data.getLink_style() == 1) {
            // The web view runs JavaScript and takes its title from the loaded HTML. It hides the
            // URL and the icon menu, and backPressToClose(false) keeps a back press from closing
            // it directly.
            new FinestWebView.Builder(context)
                    .titleDefault("正在加载...")
                    .updateTitleFromHtml(true)
                    .toolbarScrollFlags(5)
                    .iconDefaultColorRes(R.color.white)
                    .showIconMenu(false)
                    .titleSizeRes(R.dimen.title2)
                    .webViewJavaScriptEnabled(true)
                    .progressBarHeight(DensityUtil.dp2px(3.0F))
                    .progressBarColorRes(R.color.white)
                    .titleColorRes(R.color.white)
                    .toolbarColorRes(R.color.main_bg)
                    .statusBarColorRes(R.color.main_bg)
                    .backPressToClose(false)
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                    .showUrl(false)
                    .show(data.getLink());
        } else if (data.getLink_style() == 2) {
            // Types 1, 9 and 7 all open the same course page, with the link passed unchanged as a
            // string course id.
            switch (data.getLink_type()) {
                case 1:
                case 9:
                case 7:
                    ARouter.getInstance().build(RouterConstant.PAGE_COURSE_INFO)
                            .withString(IntentExtraConstant.EXTRA_COURSE_ID, data.getLink())
                            .navigation();
                    break;
                // For books and libraries the link must be a decimal integer; otherwise
                // Integer.parseInt throws NumberFormatException, which this method does not catch.
                case 10:
                    ARouter.getInstance().build(RouterConstant.PAGE_BOOKS_DETAIL)
                            .withInt("extra_id", Integer.parseInt(data.getLink()))
                            .navigation();
                    break;
                case 11:
                    // The library page reads its id from the key "extra_library_id", while the
                    // book page above reads "extra_id".
                    ARouter.getInstance().build(RouterConstant.PAGE_LIBRARY_DETAIL)
                            .withInt("extra_library_id", Integer.parseInt(data.getLink()))
                            .navigation();
                    break;
            }
        }
    }
}
