/*
 * Lets the user report a cabinet fault. It loads five fault types from the server into five option
 * views and takes a cabinet number, a description and uploaded pictures, then posts them as one
 * report. The submit button's selected state serves as its enabled flag: both text watchers and
 * the option clicks recompute it, and a submit click only posts while it is selected. Options only
 * react once the fault list has arrived, because each option reads its id from the same index of
 * list. Picture URLs collect in imgList through the base class callback and go out as JSON.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CabinetFaultActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {
    @BindView(R.id.txv_fault1)
    TextView txv_fault1;
    @BindView(R.id.txv_fault2)
    TextView txv_fault2;
    @BindView(R.id.txv_fault3)
    TextView txv_fault3;
    @BindView(R.id.txv_fault4)
    TextView txv_fault4;
    @BindView(R.id.txv_fault5)
    TextView txv_fault5;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.rcl_)
    RecyclerView rcl_;
    @BindView(R.id.edt_cabinetCode)
    EditText edt_cabinetCode;

    /**
     * Fault types from the server. The list response replaces it wholesale, and it stays empty
     * until then, which the click handler checks before indexing into it.
     */
    private List<Data> list = new ArrayList<>();
    /**
     * Server id of the chosen fault option; null until an option is clicked.
     */
    private String fault_id;
    /**
     * URLs of uploaded pictures in upload order; on submit each one becomes an entry of the cover
     * parameter.
     */
    private List<String> imgList = new ArrayList<>();


    public CabinetFaultActivity() {
        super(R.layout.activity_cabinet_fault);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        isTailor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("柜体故障");
        // Listeners are attached before the list request starts, so option clicks that arrive
        // early hit the empty-list guard instead of indexing into an empty list.
        initView();
        postCabinetFaultList();
        initWidget(rcl_, 3, 3, R.mipmap.jvxing);
    }

    private void initView() {
        txv_fault1.setOnClickListener(onClick);
        txv_fault2.setOnClickListener(onClick);
        txv_fault3.setOnClickListener(onClick);
        txv_fault4.setOnClickListener(onClick);
        txv_fault5.setOnClickListener(onClick);
        btn_submit.setOnClickListener(onClick);
        CommonUtils.setEditViewLimit(edt_content, 200);
        CommonUtils.setEditViewLimit(edt_cabinetCode, 36);
        edt_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting the gesture while it is inside the content
                // field, so drags reach the field instead of the parent. The claim is released on
                // ACTION_UP, and returning false keeps normal EditText touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK strips the pointer-index bits, so the comparison also
                // holds for multi-touch events.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == (MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count; concatenating with an empty string turns the int
                // into text.
                txv_number.setText(s.length() + "");
                // Submit turns off only when all three inputs are empty: no fault chosen, a blank
                // trimmed cabinet code and now-empty content. Any content, or either other input
                // being present, turns it on. Example: a fault is chosen and the code is empty,
                // and the user deletes all content; the button stays selected.
                if (s.length() == 0) {
                    if (isStrEmpty(fault_id) && isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                }
                btn_submit.setSelected(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_cabinetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the content watcher. Here the raw length is tested, so a code of only
                // spaces counts as present and enables submit, but postCabinetFault still rejects
                // it after trimming.
                if (s.length() == 0) {
                    if (isStrEmpty(fault_id) && isStrEmpty(edt_content.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                }
                btn_submit.setSelected(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Fault views do nothing until the fault list has loaded.
            if (v.getId() != R.id.btn_submit && list.isEmpty()) {
                return;
            }
            // Each fault case marks its option as the single selected one and stores the c_id at
            // the matching list index. It then enables submit only if the trimmed cabinet code is
            // non-empty. Example: clicking the third option with an empty code sets fault_id to
            // list.get(2).c_id and leaves submit off.
            switch (v.getId()) {
                case R.id.txv_fault1:
                    setSelectTxv(txv_fault1);
                    fault_id = list.get(0).c_id;
                    if (isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                    btn_submit.setSelected(true);
                    break;
                case R.id.txv_fault2:
                    setSelectTxv(txv_fault2);
                    fault_id = list.get(1).c_id;
                    if (isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                    btn_submit.setSelected(true);
                    break;
                case R.id.txv_fault3:
                    setSelectTxv(txv_fault3);
                    fault_id = list.get(2).c_id;
                    if (isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                    btn_submit.setSelected(true);
                    break;
                case R.id.txv_fault4:
                    setSelectTxv(txv_fault4);
                    fault_id = list.get(3).c_id;
                    if (isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                    btn_submit.setSelected(true);
                    break;
                case R.id.txv_fault5:
                    setSelectTxv(txv_fault5);
                    fault_id = list.get(4).c_id;
                    if (isStrEmpty(edt_cabinetCode.getText().toString().trim())) {
                        btn_submit.setSelected(false);
                        return;
                    }
                    btn_submit.setSelected(true);
                    break;
                case R.id.btn_submit:
                    // The selected state is the only gate here; postCabinetFault checks the
                    // cabinet code again itself.
                    if (btn_submit.isSelected()) {
                        postCabinetFault();
                    }
                    break;
            }
        }
    };


    /**
     * Clears all five options and then selects the given one, so exactly one fault option is shown
     * as selected.
     */
    private void setSelectTxv(TextView textView) {
        txv_fault1.setSelected(false);
        txv_fault2.setSelected(false);
        txv_fault3.setSelected(false);
        txv_fault4.setSelected(false);
        txv_fault5.setSelected(false);

        textView.setSelected(true);
    }

    /**
     * Labels the options from the first five entries in order. A list shorter than five throws
     * IndexOutOfBoundsException, and entries past the fifth are not shown.
     */
    private void setFaultData(List<Data> list) {
        txv_fault1.setText(list.get(0).c_name);
        txv_fault2.setText(list.get(1).c_name);
        txv_fault3.setText(list.get(2).c_name);
        txv_fault4.setText(list.get(3).c_name);
        txv_fault5.setText(list.get(4).c_name);
    }

    /**
     * 柜体故障列表
     */
    private void postCabinetFaultList() {
        // The response stores the list before labelling the options, so the click guard and the id
        // lookups use the same data the labels came from. On error the list stays empty and the
        // options stay inert.
        Network.getInstance().postCabinetFaultList(CabinetFaultActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                list = result.data.result.dataList;
                setFaultData(list);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 提交反馈
     */
    private void postCabinetFault() {
        // Trimmed check, so a code made only of spaces is refused with a toast even when the
        // watcher enabled submit.
        if (TextUtils.isEmpty(edt_cabinetCode.getText().toString().trim())) {
            showToast("请输入柜体编号");
            return;
        }
        List<Data> newlist;
        newlist = new ArrayList<>();
        if (imgList.size() > 0) {
            for (String img : imgList) {
                Data data = new Data();
                data.id = img;
                newlist.add(data);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("c_id", fault_id);
        // cabinet_num and cont are sent untrimmed, although the emptiness checks use trimmed text.
        params.put("cabinet_num", edt_cabinetCode.getText().toString());
        params.put("cont", edt_content.getText().toString());
        // cover is a JSON array with one Data per uploaded picture, and each Data's id field
        // carries the URL. With no pictures it serializes as the empty array [].
        params.put("cover", new Gson().toJson(newlist));

        Network.getInstance().postCabinetFault(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                // On success the activity closes right away, so none of its fields are reset
                // first.
                showToast("提交成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void getBeanPicLost(List<Bean> list) {
        // Only the last element of the callback's list is taken, so each call appends one URL; the
        // adapter then receives the whole imgList.
        imgList.add(list.get(list.size() - 1).url);
        adapter.setList(imgList);
    }

    @Override
    public void getPicLost(List<LocalMedia> list) {

    }


}
