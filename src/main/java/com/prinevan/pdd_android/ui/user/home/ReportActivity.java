/*
 * Lets the user report a job. It loads report categories into a single-choice list, takes a reason
 * of up to 200 characters, and posts both with the job id from the "id" extra. Tapping a row
 * clears every isSelect flag, sets the tapped one and stores its c_id in infotype. postFeedback
 * checks that value and the text before sending. On a successful post the screen shows a toast and
 * closes.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.txv_submit)
    TextView txv_submit;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.txv_number)
    TextView txv_number;

    /**
     * Job id, sent as the jobs_id parameter.
     */
    private String id;
    /**
     * c_id of the selected category. It stays null until a row is tapped, and postFeedback rejects
     * it through isStrEmpty.
     */
    private String infotype;
    /**
     * Shared with the adapter. getFeedbackList refills this same instance so the adapter sees the
     * new rows.
     */
    private List<com.prinevan.pdd_android.model.dto.Data> list = new ArrayList<>();
    private BaseListAdapter<com.prinevan.pdd_android.model.dto.Data> adapter;

    public ReportActivity() {
        super(R.layout.activity_report);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("举报");

        // The adapter is assigned before getFeedbackList runs, so the response callback has an
        // adapter to notify.
        lv_.setAdapter(adapter = new BaseListAdapter<com.prinevan.pdd_android.model.dto.Data>(list, this) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.activity_report_item, null);
                }
                final com.prinevan.pdd_android.model.dto.Data data = (com.prinevan.pdd_android.model.dto.Data) getItem(i);
                TextView txv_ = BaseViewHolder.get(view, R.id.txv_);
                txv_.setText(data.c_name);
                // Selection lives on the data item, not the view, so recycled rows show the right
                // state.
                txv_.setSelected(data.isSelect);
                view.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Single choice: all items are cleared before the tapped one is set. For
                        // example, tapping row 2 after row 0 leaves only row 2 selected.
                        for (com.prinevan.pdd_android.model.dto.Data data: list){
                            data.isSelect = false;
                        }
                        data.isSelect = true;
                        notifyDataSetChanged();
                        infotype = data.c_id;
                    }
                });
                return view;
            }
        });

        getFeedbackList();


        // Caps input at 200 characters. The watcher then shows the current length, e.g. "37" after
        // 37 characters are typed.
        CommonUtils.setEditViewLimit(edt_input,200);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txv_number.setText(charSequence.length()+"");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txv_submit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postFeedback();
            }
        });
    }

    private void postFeedback() {
        if(isStrEmpty(infotype)){
            showToast("请选择举报分类");
            return;
        }
        if(isStrEmpty(edt_input.getText().toString())){
            showToast("请填写举报原因");
            return;
        }
        Map<String,String> params = new HashMap<>();
        // feedback, jobs_id and infotype are the request field names.
        params.put("feedback",edt_input.getText().toString());
        params.put("jobs_id",id);
        params.put("infotype",infotype);
        Network.getInstance().postFeedback(params,this,true, new VolleyHttpClient.ResponseListener<Bean>(){
            @Override
            public void onResponse(Bean response) {
                showToast("提交成功");
                // The screen closes only on success, so after a failed post the form keeps its
                // entries.
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    private void getFeedbackList() {
        Network.getInstance().getFeedbackList(this,true,new VolleyHttpClient.ResponseListener<Bean>(){
            @Override
            public void onResponse(Bean response) {
                // Clearing before addAll replaces the rows instead of appending on a repeat load.
                list.clear();
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


}
