/*
 * Shows one text field for editing a long text value chosen by the integer "type" extra, with a
 * live character counter against a limit. getData reads the type and the starting text from the
 * launching Intent. initView(Bundle) then picks the toolbar title and the limit for that type and
 * hands off to the private initView, which fills the field and wires the listeners. When the
 * finish button is tapped, type 119 posts the text to the server and closes on a response. Every
 * other type returns the trimmed text to the caller as the "input_type" extra with RESULT_OK.
 */
package com.prinevan.pdd_android.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class HighInputActivity extends BaseActivity {

    @BindView(R.id.txv_finish)
    TextView txv_finish;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_limitNumber)
    TextView txv_limitNumber;
    @BindView(R.id.txv_number)
    TextView txv_number;
    /**
     * Screen code read from the "type" extra; it is 0 when the extra is absent, and 0 matches no
     * case in initView.
     */
    private int type;
    private String inputStr;
    /**
     * Maximum length for the field; it stays 0 when type matches no case in initView, so the
     * counter then shows "/0".
     */
    private int limitNumber;

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the finish button is handled; clicks from any other view fall through the
            // switch and do nothing.
            switch (v.getId()) {
                case R.id.txv_finish:
                    String number = edt_input.getText().toString().trim();
                    // Only type 119 is saved through Network here; empty input is rejected with a
                    // toast before any request is made.
                    if (type == 119) {
                        if (isStrEmpty(number)) {
                            showToast("请填写自我评价");
                            return;
                        } else {
                            //更新自我评价
                            Network.getInstance().postUpdateSpecialty(number, HighInputActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                @Override
                                public void onResponse(Bean result) {
                                    // The screen closes only after a response arrives, and no
                                    // result Intent is set on this path, so the caller receives no
                                    // text back.
                                    finish();
                                }

                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                }
                            });
                        }

                    } else {
                        // For other types the keyboard is hidden and the trimmed text is sent back
                        // under the same "input_type" key that getData reads.
                        CommonUtils.hideInput(HighInputActivity.this, edt_input);
                        Intent intent = new Intent();
                        intent.putExtra("input_type", number);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    break;
            }
        }
    };

    public HighInputActivity() {
        super(R.layout.activity_high_input);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        inputStr = getIntent().getStringExtra("input_type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every listed type uses the same 200 limit; only the title differs.
        switch (type) {
            case 100:
                setToolbarTitle("姓名");
                limitNumber = 200;
                break;
            case 110:
                setToolbarTitle("工作地址");
                limitNumber = 200;
                break;
            case 118:
                setToolbarTitle("项目简述");
                limitNumber = 200;
                break;
            case 120:
                setToolbarTitle("公司介绍");
                limitNumber = 200;
                break;
            case 119:
                setToolbarTitle("自我评价");
                limitNumber = 200;
                break;
        }
        initView();
    }

    private void initView() {

        // The text is set before the watcher is attached, so the counter is filled here by hand;
        // the null check avoids calling length() when the extra was absent.
        edt_input.setText(inputStr);
        if (inputStr != null)
        txv_number.setText(inputStr.length() + "");
        txv_finish.setOnClickListener(onClick);
        txv_limitNumber.setText("/" + limitNumber);
        CommonUtils.setEditViewLimit(edt_input, limitNumber);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text including spaces, while finish sends it trimmed; for
                // example, "  ab " shows 5 but "ab" is returned.
                txv_number.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
