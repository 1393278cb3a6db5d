/*
 * Minimal BaseActivity subclass that only supplies its layout, leaves getData and initView empty,
 * and keeps the default toolbar setup.
 */
package com.prinevan.pdd_android;

import android.os.Bundle;

import com.prinevan.pdd_android.base.BaseActivity;

public class testActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void getData(Bundle bundle) {

    }

    public testActivity() {
        super(R.layout.fragment_fzjk);
    }
}
