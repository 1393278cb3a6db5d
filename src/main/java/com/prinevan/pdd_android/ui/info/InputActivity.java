/*
 * Edits one short text value for the screen chosen by the integer "type" extra and returns it to
 * the caller. getData reads the type and the starting text from the Intent. initView(Bundle) sets
 * the status bar, then picks the toolbar title, the length limit and, for one type, the input
 * type. The private initView fills the field, shows the counter and makes this activity the finish
 * button's click listener. onClick rejects empty input, checks the phone format for type 106 and
 * the email format for type 101, and otherwise returns the trimmed text as the "input_type" extra
 * with RESULT_OK.
 */
package com.prinevan.pdd_android.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

public class InputActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txv_finish)
    TextView txv_finish;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_limitNumber)
    TextView txv_limitNumber;
    @BindView(R.id.txv_number)
    TextView txv_number;
    /**
     * Screen code from the "type" extra, or 0 when the extra is absent; it drives both the setup
     * in initView and the checks in onClick.
     */
    private int type;
    private String inputStr;
    /**
     * Length cap for the field; it is left at 0 when type matches no case.
     */
    private int limitNumber;


    public InputActivity() {
        super(R.layout.activity_input);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        inputStr = getIntent().getStringExtra("input_type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        // Each case fixes the title and the cap; an unlisted code sets no title here and keeps the
        // limit at 0, so the counter reads "/0".
        switch (type) {
            case 100:
                setToolbarTitle("姓名");
                limitNumber = 6;
                break;
            case 101:
                setToolbarTitle("常用邮箱");
                limitNumber = 64;
                break;
            case 102:
                setToolbarTitle("公司名称");
                limitNumber = 32;
                break;
            case 103:
                setToolbarTitle("职位名称");
                limitNumber = 16;
                break;
            case 104:
                setToolbarTitle("学校名称");
                limitNumber = 32;
                break;
            case 105:
                setToolbarTitle("所学专业");
                limitNumber = 16;
                break;
            case 106:
                setToolbarTitle("联系电话");
                limitNumber = 11;
                break;
            case 107:
                setToolbarTitle("公司全称");
                limitNumber = 32;
                break;
            case 108:
                setToolbarTitle("公司简称");
                limitNumber = 15;
                break;
            case 115:
                setToolbarTitle("项目名称");
                limitNumber = 20;
                break;
            case 116:
                setToolbarTitle("项目职责");
                limitNumber = 200;
                break;
            case 117:
                setToolbarTitle("项目链接");
                limitNumber = 50;
                break;
            case 201:
                setToolbarTitle("公司全称");
                limitNumber = 32;
                break;
            case 202:
                setToolbarTitle("公司简称");
                limitNumber = 15;
                break;
            case 203:
                setToolbarTitle("统一社会信用代码");
                limitNumber = 32;
                break;
            case 210:
                setToolbarTitle("详细地址");
                limitNumber = 32;
                break;
            case 211:
                setToolbarTitle("公司网址");
                limitNumber = 32;
                break;
            case 121:
                setToolbarTitle("公司网址");
                limitNumber = 64;
                break;
            case 212:
                setToolbarTitle("公司介绍");
                limitNumber = 5000;
                break;
            // Only type 112 restricts the field to numeric input; all other types keep the input
            // type set by the layout.
            case 112:
                setToolbarTitle("offer薪资");
                edt_input.setInputType(InputType.TYPE_CLASS_NUMBER);
                limitNumber = 16;
                break;
            case 110:
                setToolbarTitle("面试地址");
                limitNumber = 30;
                break;
            case 122:
                setToolbarTitle("试用期");
                limitNumber = 16;
                break;
            case 124:
                setToolbarTitle("联系人");
                limitNumber = 6;
                break;
            // Type 125 shares the 11-character cap with type 106, but unlike 106 it gets no phone
            // check in onClick.
            case 125:
                setToolbarTitle("联系电话");
                limitNumber = 11;
                break;
            case 126:
                setToolbarTitle("微信");
                limitNumber = 15;
                break;

        }
        initView();
    }

    private void initView() {

        // The text is placed before the watcher is attached, so the first count is written by
        // hand, and only when isStrEmpty reports that there is text.
        edt_input.setText(inputStr);
        if (!isStrEmpty(inputStr))
        txv_number.setText(inputStr.length()+"");
        txv_finish.setOnClickListener(this);
        txv_limitNumber.setText("/" + limitNumber);
        CommonUtils.setEditViewLimit(edt_input, limitNumber);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts untrimmed text, so leading or trailing spaces show in the counter but are
                // stripped from the returned value.
                txv_number.setText(s.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Handles only the finish button; each failed check shows a toast and returns without closing,
     * so the typed text stays in the field.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_finish:
                // The text is trimmed before every check, so whitespace-only input reaches
                // isStrEmpty as an empty string and surrounding spaces never reach validation or
                // the caller.
                String number = edt_input.getText().toString().trim();
                if (isStrEmpty(number)) {
                    showToast("请填写内容");
                    return;
                }
                //校验（目前支持邮箱和手机号）
                switch (type) {
                    // Only types 106 and 101 are validated; every other type accepts any non-empty
                    // text.
                    case 106:
                        if (!CommonUtils.isCellphone(number)) {
                            showToast("请填写正确的手机号");
                            return;
                        }
                        break;
                    case 101:
                        if (!CommonUtils.isEmail(number)) {
                            showToast("请填写正确的邮箱");
                            return;
                        }
                        break;

                }
                // The keyboard is hidden, then the value is returned under the same "input_type"
                // key that getData reads, so it can be passed back in when the screen is opened
                // again.
                CommonUtils.hideInput(this, edt_input);
                Intent intent = new Intent();
                intent.putExtra("input_type", number);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
