/*
 * A screen with one text box and a confirm button that hands the typed text back to whichever
 * activity started it for a result. The starting text arrives in the "type" extra and goes back
 * under "input_type" with RESULT_OK, the key that EditRecruitersInfoActivity reads in
 * onActivityResult.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.utils.CommonUtils;

public class JobDescribeActivity extends BaseActivity {

    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.btn_)
    Button btn_;

    public JobDescribeActivity() {
        super(R.layout.activity_job_describe);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("职位描述");

        edt_input.setText(getIntent().getStringExtra("type"));
        // Passes edt_input and 500 to CommonUtils.setEditViewLimit after the initial text is set.
        CommonUtils.setEditViewLimit(edt_input,500);
        btn_.setOnClickListener(onCallBack);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    PerfectClickListener onCallBack = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.btn_:
                    Intent intent = new Intent();
                    intent.putExtra("input_type", edt_input.getText().toString());
                    // Leaving with back never reaches this line, so in that case the caller gets
                    // no RESULT_OK and no text.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };
}
