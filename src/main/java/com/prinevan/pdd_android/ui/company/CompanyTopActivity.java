/*
 * Shows the activity_company_top layout and nothing more; initView and getData are empty, so the
 * screen loads no data and wires no views.
 */
package com.prinevan.pdd_android.ui.company;

import android.os.Bundle;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;

public class CompanyTopActivity extends BaseActivity {

    public CompanyTopActivity() {
        super(R.layout.activity_company_top);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }
}
