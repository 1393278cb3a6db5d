/*
 * Shows an agreement text fetched from the server, using the id passed in the "id" intent extra.
 * initView shows a loading title and calls postUserTreaty, which relies on getData having stored
 * the id. The response supplies the toolbar title and an HTML body, which setWebViewData wraps in
 * a page and loads into the WebView. On error only the progress bar is hidden, and the title keeps
 * the loading text.
 */
package com.prinevan.pdd_android.ui.start;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.WebChromeClientProgress;

public class UserTreatyActivity extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.progress_loading)
    ProgressBar progress_loading;
    private String id;

    public UserTreatyActivity() {
        super(R.layout.activity_user_treaty);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("加载中...");
        // 100 matches the 0 to 100 scale on which WebView reports page loading progress.
        progress_loading.setMax(100);
        postUserTreaty();
    }

    private void postUserTreaty() {
        progress_loading.setVisibility(View.VISIBLE);
        Network.getInstance().postUserTreaty(id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                setToolbarTitle(bean.data.result.title);
                setWebViewData(bean.data.result.content);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progress_loading.setVisibility(View.GONE);
            }
        });
    }

    private void setWebViewData(String data) {
        // The pattern matches a literal backslash followed by n, not a real newline character. For
        // example, the text a\nb with a visible backslash becomes a<br>b.
        data = data.replaceAll("\\\\n", "<br>");
        String htmlContent =
                "<html>" +
                        "<body>" +
                        data +
                        "</body>" +
                        "</html>";
        // Returns without loading anything when the WebView field is null, such as after the
        // bindings have been cleared.
        if (wb_webView == null) {
            return;
        }
        wb_webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", "");
        wb_webView.setWebChromeClient(new WebChromeClientProgress(progress_loading));
    }

}
