/*
 * Shows a single-choice list of reasons for refusing or cancelling something and submits the
 * chosen one with optional text. The intent supplies an id, an int type and a string types. On
 * start the screen fetches the reason lists from the server and shows the list that matches the
 * type. Tapping a reason stores its id and name in shared fields and marks the submit button
 * selected. Submit then picks one of four requests by types and type. Each successful request sets
 * BaseApplication.isResume, shows a toast and closes the screen.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拒绝原因
 */
public class RefuseOfferActivity extends BaseActivity {
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.btn_)
    Button btn_;
    @BindView(R.id.txv_number)
    TextView txv_number;
    /**
     * The adapter and the response handler share this one list, so the handler refills it in place
     * instead of replacing it.
     */
    private BaseListAdapter<Data> adapter;
    private List<Data> list = new ArrayList<Data>();

    /**
     * did holds the intent's "id" extra; some requests send it as both did and interview_id.
     * cun_id and cun_name stay null until a reason row is tapped.
     */
    private String did, cun_id, cun_name,types;
    /**
     * Reads -1 when the intent has no "type" extra; the values 1 to 5 choose both the reason list
     * and the request.
     */
    private int mType;

    public RefuseOfferActivity() {
        super(R.layout.activity_refuse_offer);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        did = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", -1);
        types = getIntent().getStringExtra("types");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("拒绝原因");
        // Runs after the default title is set, so type 5 replaces it.
        if (mType == 5) {
            setToolbarTitle("取消原因");
        }
        initView();
        // Caps the free-text input at 150 characters.
        CommonUtils.setEditViewLimit(edt_input,150);

    }

    private void initView() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, so text, selection and listener are set again on every call,
                // whether the view is new or recycled.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_refuse_offer_item, null);
                }
                final Data business = (Data) getItem(position);
                TextView txv_ = BaseViewHolder.get(convertView, R.id.txv_);
                txv_.setText(business.c_name);
                // Selection lives in Data.isSelect rather than in the view, so it survives row
                // recycling.
                txv_.setSelected(business.isSelect);
                txv_.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Clearing every flag first keeps at most one reason selected;
                        // notifyDataSetChanged then redraws all rows.
                        for (Data data : list) {
                            data.isSelect = false;
                        }
                        business.isSelect = true;
                        cun_id = business.c_id;
                        cun_name = business.c_name;
                        notifyDataSetChanged();
                        // The button's selected state records that a reason was picked; nothing
                        // ever clears it.
                        btn_.setSelected(true);
                    }
                });

                return convertView;
            }
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged in the response reaches
        // the list.
        postRefuseOfferFactor();
        btn_.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With types "jlk" the request goes out without checking for a chosen reason and
                // carries no reason or text.
                if (types.equals("jlk")){
                    postCompanyJobsApplyUpdate1();
                }else{
                    // An unselected button means no reason has been picked yet, so the tap does
                    // nothing.
                    if (btn_.isSelected()) {
                        // Types 1 and 2 refuse, types 3 and 4 update the application, and every
                        // other value, including 5 and -1, cancels the interview.
                        switch (mType) {
                            case 1:
                            case 2:
                                //发送
                                postRefuseOffer();
                                break;
                            case 3:
                            case 4:
                                postCompanyJobsApplyUpdate();
                                break;
                            default:
                                postCompanyInterviewPersonalTypes();
                                break;
                        }
                    }
                }

            }
        });
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length after each change; for example, typing "abc" shows 3.
                txv_number.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void postRefuseOfferFactor() {
        Network.getInstance().postRefusalCause(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Clearing first keeps a repeated fetch from adding rows twice. Types 2 and 5 read
                // the same list; any other type leaves the list empty.
                list.clear();
                //拒绝offer 拒绝面试 取消面试
                switch (mType) {
                    case 1:
                        list.addAll(response.data.result.pdd_offer);
                        break;
                    case 2:
                        list.addAll(response.data.result.pdd_interview_resome);
                        break;
                    case 3:
                        list.addAll(response.data.result.pdd_companyeliminate);
                        break;
                    case 4:
                        list.addAll(response.data.result.pdd_cancel);
                        break;
                    case 5:
                        list.addAll(response.data.result.pdd_interview_resome);
                        break;
                }

                adapter.notifyDataSetChanged();

            }

            // Errors are ignored, so the list stays empty and no reason can be picked.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    //拒绝offer
    private void postRefuseOffer() {
        Map<String, String> params = new HashMap<>();
        //岗ID
        params.put("did", did);
        params.put("interview_id", did);
        // Type 2 sends interview refusal fields with the text trimmed; any other type here, in
        // practice 1, sends offer fields.
        if (mType == 2) {
            //拒绝面试
            params.put("num", "6");
            //拒绝原因ID 拒绝原因 其它原因
            params.put("interview_refuse_id", cun_id);
            params.put("interview_refuse", cun_name);
            params.put("interview_other_refuse", edt_input.getText().toString().trim());
        } else {
            //拒绝offer
            params.put("num", "9");
            params.put("offer_member_status", "1");
            params.put("offer_member_offer", cun_id);
            // Unlike the other branches, this text is sent untrimmed.
            params.put("offer_member_resome", edt_input.getText().toString());
            params.put("offer_status", "1");
        }
        Network.getInstance().postRefuseOffer(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                BaseApplication.isResume = true;
                // Posts event (127, 0) on RxBus before closing, as the cancel request does; the
                // two application-update requests post nothing.
                RxBus.getDefault().post(new EventEntity(127, 0));
                showToast("操作成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //拒绝简历
    private void postCompanyJobsApplyUpdate() {
        Map<String, String> params = new HashMap<>();
        //岗ID
        params.put("did", did);
        //拒绝
        params.put("is_reply", mType == 3 ? "1" : "10");
        params.put("interview_refuse_id", cun_id);
        params.put("interview_refuse", cun_name);
        params.put("interview_other_refuse", edt_input.getText().toString().trim());
        Network.getInstance().postCompanyJobsApplyUpdate(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                BaseApplication.isResume = true;
                showToast("操作成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    //拒绝简历
    private void postCompanyJobsApplyUpdate1() {
        // Sends only did and is_reply "1" to a different endpoint, with no reason id, name or
        // text.
        Map<String, String> params = new HashMap<>();
        //岗ID
        params.put("did", did);
        //拒绝
        params.put("is_reply", "1");
        Network.getInstance().postCompanyresumedownloadupdate(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                BaseApplication.isResume = true;
                showToast("操作成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //取消面试
    private void postCompanyInterviewPersonalTypes() {
        // Sends num "5" together with the same reason id, name and trimmed text fields that the
        // interview refusal sends.
        Map<String, String> params = new HashMap<>();
        //岗ID
        params.put("did", did);
        //取消面试
        params.put("num", "5");
        params.put("interview_id", did);
        params.put("interview_refuse_id", cun_id);
        params.put("interview_refuse", cun_name);
        params.put("interview_other_refuse", edt_input.getText().toString().trim());
        Network.getInstance().postCompanyInterviewPersonalTypes(params, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                RxBus.getDefault().post(new EventEntity(127, 0));
                BaseApplication.isResume = true;
                showToast("操作成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}
