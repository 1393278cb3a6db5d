/*
 * Shows one button that opens InterviewActivity and closes this screen.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.ui.user.mine.InterviewActivity;

/**
 * 评价公司（公司详情"写评价"进入）：说明只有参加过面试才能评价，点"去评价"打开我的面试，
 * 在"待评价"里选一场面试评价（CommentCompanyActivity）。
 */
public class CompanyPJActivity extends BaseActivity {

    @BindView(R.id.btn_goComment)
    Button btn_goComment;

    public CompanyPJActivity() {
        super(R.layout.activity_company_pj);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("面试评价");
        btn_goComment.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(CompanyPJActivity.this, InterviewActivity.class));
                // Finishing right after starting InterviewActivity keeps this screen off the back
                // stack. Pressing back from there returns to whatever opened this one, not to this
                // page again.
                finish();
            }
        });
    }
}
