// Stand-in for FinestWebView (not served): the builder opens FinestWebViewActivity, a WebView
// loading the URL under the default title in the toolbar's colours.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {
        private final Context mContext;
        private final Intent mIntent;
        private int mEnterAnim;
        private int mExitAnim;

        public Builder(Context context) {
            mContext = context;
            mIntent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder titleDefault(String title) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE_FROM_HTML, update);
            return this;
        }

        /**
         * This and the other builder options here that return at once (icon colour, icon menu,
         * progress bar, status bar colour, back-press closing, URL display) ignore their argument;
         * the library applies each to its web screen.
         */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            return this;
        }

        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder titleSizeRes(int sizeRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE_SIZE, mContext.getResources().getDimension(sizeRes));
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        public Builder progressBarHeight(int height) {
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, mContext.getResources().getColor(colorRes));
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            return this;
        }

        public Builder backPressToClose(boolean close) {
            return this;
        }

        /**
         * popEnter and popExit are dropped in this stub; the library plays them when its screen
         * closes.
         */
        public Builder setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
            mEnterAnim = enter;
            mExitAnim = exit;
            return this;
        }

        public Builder showUrl(boolean show) {
            return this;
        }

        public void show(String url) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(mContext instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(mIntent);
            if (mContext instanceof Activity && mEnterAnim != 0) {
                ((Activity) mContext).overridePendingTransition(mEnterAnim, mExitAnim);
            }
        }
    }
}
