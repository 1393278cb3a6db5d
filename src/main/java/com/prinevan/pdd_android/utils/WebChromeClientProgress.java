/*
 * Chrome client that copies a WebView's loading progress onto a supplied progress bar, hiding it
 * at 100 and showing it again for any lower value; with a null bar, the progress is not shown.
 */
package com.prinevan.pdd_android.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView 加载进度显示在 ProgressBar 上，加载完成后隐藏
 */
public class WebChromeClientProgress extends WebChromeClient {
    private ProgressBar progress_bar;

    public WebChromeClientProgress(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progress_bar != null) {
            progress_bar.setProgress(newProgress);
            progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
