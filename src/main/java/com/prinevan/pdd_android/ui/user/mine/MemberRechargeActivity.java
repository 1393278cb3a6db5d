/*
 * Runs the monthly-card purchase screen. On creation it requests an article from the server and
 * shows its HTML content in a WebView. The purchase button opens MonthlyCardBuyDialog, and this
 * screen does nothing with the dialog's callback result.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.MonthlyCardBuyDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;

public class MemberRechargeActivity extends BaseActivity {
    @BindView(R.id.btn_purchase)
    Button btn_purchase;
    /**
     * Keeps the last response from postMemberRecharge.
     */
    private ResultDto resultDto;
    @BindView(R.id.txv_money)
    TextView txv_money;
    @BindView(R.id.txv_type)
    TextView txv_type;
    @BindView(R.id.wv_)
    WebView wv_;

    @Override // com.prinevan.pdd_android.base.BaseActivity
    protected void getData(Bundle bundle) {
    }

    public MemberRechargeActivity() {
        super(R.layout.activity_member_recharge);
    }

    @Override // com.prinevan.pdd_android.base.BaseActivity
    protected void initView(Bundle bundle) {
        setToolbarTitle("月卡购买");
        initView();
        postMemberRecharge();
    }

    private void initView() {
        this.btn_purchase.setOnClickListener(this.onClick);
    }

    /**
     * PerfectClickListener passes clicks to onNoDoubleClick; only btn_purchase is acted on.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override // com.prinevan.pdd_android.expand.PerfectClickListener
        protected void onNoDoubleClick(View view) {
            if (view.getId() != R.id.btn_purchase) {
                return;
            }
            new MonthlyCardBuyDialog(MemberRechargeActivity.this, new MonthlyCardBuyDialog.OnClickCallback() {
                @Override // com.prinevan.pdd_android.dialog.MonthlyCardBuyDialog.OnClickCallback
                public void onClickCallback(boolean z) {
                }
            }).show();
        }
    };

    private void setViewData(ResultDto resultDto) {
        setWebViewData(resultDto.article.content);
    }

    private void setWebViewData(String content) {
        // In Java source, "\\\\n" is the regex \\n, which matches a literal backslash followed by
        // n, not a newline character. So the text a\nb, written with a real backslash, becomes
        // a<br>b.
        String html = content.replaceAll("\\\\n", "<br>");
        // The wrapped page is built but not used; the raw HTML is loaded
        new StringBuilder().append("<html>").append("<body>").append(html).append("</body>").append("</html>");
        // Loads the HTML as UTF-8 with no base URL and no history URL.
        this.wv_.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void postMemberRecharge() {
        Network.getInstance().postMemberRecharge(this, true, new VolleyHttpClient.ResponseListener() {
            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onResponse(Bean bean) {
                // article.content must be non-null, because setWebViewData calls replaceAll on it.
                MemberRechargeActivity.this.resultDto = bean.data.result;
                MemberRechargeActivity.this.setViewData(MemberRechargeActivity.this.resultDto);
            }
        });
    }
}
