/*
 * Web page viewer for the URL passed in the "id" extra. It enables JavaScript and keeps links
 * inside this WebView. Load progress is shown on a bar whose range is 0 to 100. Back steps through
 * the page history before leaving the activity.
 */
package com.prinevan.pdd_android.ui.start;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.utils.WebChromeClientProgress;

/**
 * 打开 "id" 附带的网址（轮播图、系统通知的链接），进度显示在 progress_loading。
 */
public class UserTreatyActivity1 extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.progress_loading)
    ProgressBar progress_loading;
    private String url;

    public UserTreatyActivity1() {
        super(R.layout.activity_user_treaty);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Null when the extra is missing; initView then loads nothing.
        url = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("详情");
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets the value be shown
        // directly.
        progress_loading.setMax(100);
        WebSettings webSettings = wb_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        wb_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the link here stops the system from opening it in
                // an external browser.
                return true;
            }
        });
        wb_webView.setWebChromeClient(new WebChromeClientProgress(progress_loading));
        if (!isStrEmpty(url)) {
            wb_webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页历史
        if (keyCode == KeyEvent.KEYCODE_BACK && wb_webView.canGoBack()) {
            // Consuming the key means the activity only closes once the page history is empty.
            wb_webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
