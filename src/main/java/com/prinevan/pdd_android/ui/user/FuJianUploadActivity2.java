/*
 * Shows the computer-upload screen. Tapping tv_url opens its text as an address in a browser.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;

public class FuJianUploadActivity2 extends BaseActivity {


    @BindView(R.id.tv_url)
    TextView tvUrl;


    public FuJianUploadActivity2() {
        super(R.layout.activity_fu_jian_upload2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("电脑上传");

        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The text is trimmed before parsing, so spaces around the shown address do not
                // end up in the Uri.
                Uri content_url = Uri.parse(tvUrl.getText().toString().trim());
                intent.setData(content_url);
                // The stock browser component is tried first. If no activity on this device
                // matches it, clearing the component below turns the intent into a plain VIEW
                // request that any matching app can take.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent.setComponent(null);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
