// Stand-in for FinestWebView (not served): a title bar above a WebView that loads the URL.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TITLE_FROM_HTML = "title_from_html";
    static final String EXTRA_TITLE_SIZE = "title_size";
    static final String EXTRA_TITLE_COLOR = "title_color";
    static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";
    static final String EXTRA_JAVASCRIPT = "javascript";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title is a plain TextView with no close button or menu, and there is no progress
        // bar, unlike the library's toolbar screen.
        final TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getIntent().getIntExtra(EXTRA_TITLE_COLOR, Color.WHITE));
        title.setBackgroundColor(getIntent().getIntExtra(EXTRA_TOOLBAR_COLOR, Color.DKGRAY));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getIntent().getFloatExtra(EXTRA_TITLE_SIZE, title.getTextSize()));
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra(EXTRA_TITLE_FROM_HTML, false)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    title.setText(pageTitle);
                }
            });
        }
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
