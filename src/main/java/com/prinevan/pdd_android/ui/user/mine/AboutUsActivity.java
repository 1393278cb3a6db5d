/*
 * Shows the about-us page. On setup it requests content with code "3" through Network and renders
 * the returned text in a transparent WebView, but only inside the success callback. Three text
 * links share one click listener, and each opens CommonUtils.goToUserTreaty with its own code.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;

/**
 * 我的 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @BindView(R.id.txv_userTreaty)
    TextView txv_userTreaty;
    @BindView(R.id.txv_cheatPrevention)
    TextView txv_cheatPrevention;
    @BindView(R.id.txv_ys)
    TextView txv_ys;

    public AboutUsActivity() {
        super(R.layout.activity_about_us);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("关于我们");

        postUserTreaty();
        initView();
    }

    private void initView() {

        txv_userTreaty.setOnClickListener(onClick);
        txv_cheatPrevention.setOnClickListener(onClick);
        txv_ys.setOnClickListener(onClick);
    }

    private void setWebViewData(String data) {

        // The regex matches a backslash followed by the letter n, not a real newline. For example,
        // the five characters a, backslash, n, b become "a<br>b".
        data = data.replaceAll("\\\\n", "<br>");
        String html = new StringBuilder().append("<html>").append("<body>").append(data)
                .append("</body>").append("</html>").toString();

        //设置背景色透明
        wb_webView.setBackgroundColor(0);
        // Both the base URL and the history URL are null, and the content is read as UTF-8 HTML.
        wb_webView.loadDataWithBaseURL(null,
                data, "text/html", "utf-8", null);
    }

    /**
     * A single listener serves all three links and dispatches on the clicked view's id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_userTreaty:

                    CommonUtils.goToUserTreaty(AboutUsActivity.this, "2");
                    break;
                case R.id.txv_cheatPrevention:

                    CommonUtils.goToUserTreaty(AboutUsActivity.this, "4");
                    break;
                case R.id.txv_ys:

                    CommonUtils.goToUserTreaty(AboutUsActivity.this, "16");
                    break;
            }
        }
    };

    private void postUserTreaty() {

        Network.getInstance().postUserTreaty("3"
                , AboutUsActivity.this, false
                , new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean response) {

                        // Reads the nested content field, so response.data and its result must be
                        // non-null when the request succeeds.
                        String text = response.data.result.content;
                        setWebViewData(text);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
