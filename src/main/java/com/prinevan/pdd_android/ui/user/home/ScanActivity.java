/*
 * Stands in for a cabinet QR scan by letting the user type the cabinet number. Sending the number
 * returns it to the caller in the same form a scan would, with result_type 1 and result_string.
 * The flashlight button only toggles its own label, because no camera is opened.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;

/**
 * 扫一扫（柜体二维码）。这里没有相机取景，只能手动输入柜体编号：btn_input 把输入的编号带回，
 * result_type 1 成功、result_string 为编号（与扫码成功的返回相同）。按返回键不带结果关闭。
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.btn_input)
    Button btn_input;
    @BindView(R.id.btn_flashlight)
    Button btn_flashlight;
    /**
     * Looked up by hand in initView rather than bound like the buttons.
     */
    private EditText edt_code;
    /**
     * Drives only the flashlight button's text.
     */
    private boolean isLightOn = false;

    public ScanActivity() {
        super(R.layout.activity_scan);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("扫一扫");
        edt_code = (EditText) findViewById(R.id.edt_code);
        btn_input.setOnClickListener(onClick);
        btn_flashlight.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_input:
                    // The number is trimmed; a blank entry shows a toast and keeps the screen
                    // open.
                    String code = edt_code.getText().toString().trim();
                    if (isStrEmpty(code)) {
                        showToast("请输入柜体编号");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", code);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Returns RESULT_OK with the bundle and closes, so the caller reads the number
                    // in its result callback.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.btn_flashlight:
                    // 没有相机时只切换按钮文字
                    isLightOn = !isLightOn;
                    btn_flashlight.setText(isLightOn ? "关闭手电筒" : "打开手电筒");
                    break;
            }
        }
    };
}
