/*
 * Opens a page in a WebView under a caller-chosen title. startWebActivity stores title and url
 * under the keys "title" and "url", which onCreate reads back, so the keys must stay in step.
 * onCreate enables JavaScript and DOM storage and sets both clients before loadUrl. onDestroy
 * releases the WebView before the activity's own teardown.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;

/**
 * 网页: shows the given title and loads the given url in a WebView. Links open inside it. An empty
 * title is replaced by the page's own title once it is known.
 */
public class WebToolsActivity extends BaseActivity {

    private WebView webView;
    private String title;
    private String url;

    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebToolsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tools);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // A null extra shows as an empty title while the field stays null; TextUtils.isEmpty
        // treats null and "" alike.
        setTitle(title == null ? "" : title);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Tests the extra, not the shown title, so when no title was passed each new
                // page's title replaces the previous one.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    setTitle(pageTitle);
                }
            }
        });
        // Runs after both clients are set, so the title callback covers the first page too.
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
