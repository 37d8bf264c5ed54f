/*
 * Shows one web page in a WebView, starting from the address passed as the "url" argument.
 * onCreateView copies that argument into webUrl, and initView attaches the page client, configures
 * the settings and loads the address. The client then overwrites refreshUrl when each page starts
 * and webUrl when each page finishes, so both fields follow the latest navigation. Pages with a
 * certificate error are refused. onDestroy destroys the WebView and clears the field.
 */
package com.zhy.glass.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;

public class FragmentH5 extends FragmentBase {

    private final static String TAG = "FragmentH5Weipinhui";
    View view;

    @BindView(R.id.webview)
    WebView webview;

    String webUrl, refreshUrl;

    /**
     * One client serves every load in this fragment, so after the first page finishes, webUrl
     * holds the last fully loaded address rather than the argument.
     */
    WebViewClient client=new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            refreshUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the base result leaves link handling to WebView's default behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
            // 证书无效的页面不加载
            handler.cancel();
        }
    };

    public static FragmentH5 newInstance(Bundle bundle) {
        FragmentH5 fragment = new FragmentH5();
        // With a null bundle no arguments are set, so onCreateView finds no "url" and webUrl is
        // still null when loadUrl runs.
        if (bundle!=null)
            fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_h5, container, false);
        bindButterKnife(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("url");
        }
        initView();
        return view;
    }

    private void initView() {
        // The client must be attached before loadUrl so that the first page's start and finish
        // also update the two address fields.
        webview.setWebViewClient(client);
        WebSettings webSettings = webview.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缓存模式,一共有四种模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webview.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // 让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 将图片调整到合适的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置可以被显示的屏幕控制
        webSettings.setDisplayZoomControls(false);
        // Loading begins before the chrome client is attached, and that client only forwards
        // progress to its base class.
        webview.loadUrl(webUrl);
        webview.setWebChromeClient(new WebViewprogress());

    }

    private class WebViewprogress extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets a repeated onDestroy skip a WebView that is already destroyed.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }

}
