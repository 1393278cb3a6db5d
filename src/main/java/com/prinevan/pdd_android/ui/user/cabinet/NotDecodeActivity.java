/*
 * Shows a help page fetched from the server in a WebView and lets the user submit a cabinet code
 * they cannot open. initView sets the toolbar title and progress range, starts the page request,
 * then wires the submit button. The page response replaces the title and loads its content. A
 * successful code submission shows a toast and closes the screen.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.WebChromeClientProgress;

/**
 * 解不了码
 */

public class NotDecodeActivity extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.progress_loading)
    ProgressBar progress_loading;//加载进度条

    @BindView(R.id.edt_code)
    EditText edt_code;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    public NotDecodeActivity() {
        super(R.layout.activity_not_decode);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("解不了码");
        // 100 matches the 0 to 100 scale on which WebView reports page loading progress.
        progress_loading.setMax(100);//设置进度条最大值
        postUserTreaty();

        btn_submit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(android.view.View v) {
                postNotDecodeCabinet();
            }
        });
    }

    /**
     * 提交解不了码
     */
    private void postNotDecodeCabinet() {
        // A blank code is rejected locally with a toast, so no request is sent.
        if (isStrEmpty(edt_code.getText().toString())) {
            showToast("请填写柜子编码");
            return;
        }

        // Only a successful response closes the activity; the error callback does nothing, so
        // after a failure the screen and the typed code stay as they were.
        Network.getInstance().postNotDecodeCabinet(edt_code.getText().toString(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean json) {
                showToast("提交成功");
                finish();
            }
        });
    }

    /**
     * 解不了码
     */
    private void postUserTreaty() {
        progress_loading.setVisibility(android.view.View.VISIBLE);
        // Only a failure hides the progress bar here; on success it stays visible while the
        // WebView loads the content.
        Network.getInstance().postUserTreaty("10", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_loading.setVisibility(android.view.View.GONE);
            }

            @Override
            public void onResponse(Bean json) {
                setToolbarTitle(json.data.result.title);
                setWebViewData(json.data.result.content);
            }
        });
    }

    /**
     * 设置WebView数据
     *
     * @param content
     */
    private void setWebViewData(String content) {
        //转换换行符
        content = content.replaceAll("\\\\n", "<br>");
        String data = "<html>" + "<body>" + content + "</body>" + "</html>";
        // Background 0 is a fully transparent ARGB color, so the layout behind the WebView shows
        // through.
        wb_webView.setBackgroundColor(0);
        // The content loaded here has each literal backslash-n pair already turned into <br>, so
        // text holding a real backslash followed by n, such as a\nb, shows as two lines.
        wb_webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        wb_webView.setWebChromeClient(new WebChromeClientProgress(progress_loading));
    }
}
