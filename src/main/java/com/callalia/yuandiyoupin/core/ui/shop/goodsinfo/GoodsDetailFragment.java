/*
 * Shows one goods' description page in a WebView. newInstance stores the id in the arguments, and
 * onActivityCreated reads it back, sets up the WebView and loads the page built from
 * HttpConstants.URL_HOME and the id. Links stay inside the same WebView. The bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.HttpConstants;

/**
 * 商品详情（图文）
 * The "详情" tab of both goods pages: the goods description page of the mall site in a WebView.
 */
public class GoodsDetailFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Kept from onCreateView so onDestroyView can release the same bindings.
     */
    Unbinder unbinder;

    private String goodsId = null;

    public static GoodsDetailFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        // Stored in the arguments, which Android restores when it recreates the fragment.
        args.putString("goodsId", goodsId);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super, because webView is looked up in the view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goodsId = getArguments().getString("goodsId");
        // Settings and the client are set before loadUrl so they apply to the first page too.
        initWebView();
        // For a goodsId of 12 this loads URL_HOME followed by index.php/M/Goods/content?id=12; a
        // missing id gives the text id=null.
        webView.loadUrl(HttpConstants.URL_HOME + "index.php/M/Goods/content?id=" + goodsId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Together with overview mode, the page is laid out at its own width and zoomed out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never handles a link itself: http and https links
                // load here and any other scheme is dropped.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_goods_detail;
    }
}
