/*
 * Lets the user enter a company name and a contact email, each edited in InputActivity, and
 * forwards both to CompanyChangeActivity1. Tapping a row starts InputActivity for a result: the
 * request code doubles as its 'type' extra (102 for the name, 101 for the email), and the row's
 * current text is sent with it. onActivityResult writes the returned 'input_type' text back into
 * the row whose code matches. The keep button checks that both fields are non-blank before moving
 * on.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.ui.info.InputActivity;

public class CompanyChangeActivity extends BaseActivity {


    @BindView(R.id.txv_gsqc)
    TextView txvGsqc;
    @BindView(R.id.txv_email)
    TextView txvEmail;
    @BindView(R.id.ll_gsqc)
    LinearLayout llGsqc;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_keep)
    Button btnKeep;

    public CompanyChangeActivity() {
        super(R.layout.activity_company_change);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司信息");
        // An email passed in by the caller pre-fills its field; a null or empty extra leaves the
        // layout's text unchanged.
        String email=getIntent().getStringExtra("email");
        if(!TextUtils.isEmpty(email)){
            txvEmail.setText(email);
        }

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.ll_gsqc, R.id.ll_email, R.id.btn_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gsqc:
                Intent intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 102);
                intent.putExtra("input_type", txvGsqc.getText().toString());
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_email:
                intent = new Intent(this, InputActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("input_type", txvEmail.getText().toString());
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_keep:
                // The checks use trimmed text, so a name made only of spaces is rejected; the
                // trimmed values are also the ones forwarded.
                if (TextUtils.isEmpty(txvGsqc.getText().toString().trim())) {
                    showToast("公司名称不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(txvEmail.getText().toString().trim())) {
                    showToast("联系邮箱不能为空！");
                    return;
                }
                intent = new Intent(this, CompanyChangeActivity1.class);
                intent.putExtra("name", txvGsqc.getText().toString().trim() );
                // The fixed type 'searcet' is not 'firest', so after the licence upload
                // CompanyChangeActivity1 submits through postreferCompany1, which also sends this
                // email.
                intent.putExtra("type", "searcet");
                intent.putExtra("email", txvEmail.getText().toString().trim() );
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input leaves both fields as they were, and request codes other than 101 and
        // 102 are ignored.
        if (resultCode == RESULT_OK) {
            String str = data.getStringExtra("input_type");
            switch (requestCode) {
                case 101:
                    txvEmail.setText(str);
                    break;
                case 102:
                    txvGsqc.setText(str);
                    break;
            }

        }
    }
}
