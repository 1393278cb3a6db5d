/*
 * Opens the web page whose address arrives in the "out_url" intent extra, in an in-app WebView
 * with JavaScript enabled, and titles it with the "name" extra. The address is kept in the field
 * id and passed to setWebViewData, which configures the WebView and loads the page. Links clicked
 * in the page load in the same WebView, and Back walks that history before leaving the screen.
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

public class UserTreatyActivity2 extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.progress_loading)
    ProgressBar progress_loading;
    private String id;
    private String name;

    public UserTreatyActivity2() {
        super(R.layout.activity_user_treaty);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("out_url");
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both the title and the address come from the fields that getData filled from the intent.
        setToolbarTitle(name);
        progress_loading.setMax(100);
        setWebViewData(id);
    }

    private void setWebViewData(String data) {
        WebSettings webSettings = wb_webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        HelloWebViewClient wvc = new HelloWebViewClient();
        wb_webView.setWebViewClient(wvc);
        wb_webView.loadUrl(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. When there is no history, the key is
        // passed on to the default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_webView.canGoBack()) {
            wb_webView.goBack();   //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Web视图
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
