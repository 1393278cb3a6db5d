/*
 * Shows a fixed failed-interview screen: the base constructor receives its layout, initView sets a
 * dark status bar and toolbar title, and no intent data is read.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.os.Bundle;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;

public class InterviewFailedActivity extends BaseActivity{
    public InterviewFailedActivity() {
        super(R.layout.activity_interview_failed);
    }

    @Override
    protected void getData(Bundle dataBundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.t484848);
        setToolbarTitle("未通过");
    }
}
