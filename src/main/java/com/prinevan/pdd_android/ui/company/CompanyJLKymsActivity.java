/*
 * Lets the user pick exactly one job from the server's job list and then sends an interview
 * invitation for that job. postJobList fills the shared list, and the adapter built in
 * setListViewData draws one row per job with a checkbox. Tapping a checkbox moves the single isxz
 * flag to that row. Redrawing that row copies its id and name into jobs_id and jobs_name. The post
 * button opens SendOutInterviewDialog, and either of its buttons starts SendingInterviewActivity1
 * with the id from the launching intent, the recorded job and a type of 1 or 2.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.SendOutInterviewDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.mine.JobDetailActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//邀请面试职位选择
public class CompanyJLKymsActivity extends BaseActivity {

    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.btn_post)
    Button btnPost;

    /**
     * Backing list shared by the adapter and the network callback. The callback refills it in
     * place so the adapter keeps the same reference. Each Data's isxz flag marks the chosen row.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    /**
     * Holds only the checkbox of the row most recently bound in getView. Each row's click listener
     * works from its own captured position, not from this field.
     */
    private CheckBox cb_check;

    /**
     * Read from the launching intent's "id" extra and passed on unchanged as the "id" extra of
     * SendingInterviewActivity1.
     */
    private String ids;
    private String nature;
    private String zhiweileibie;
    /**
     * Together with jobs_name, set during row binding from whichever row has isxz true. Both stay
     * null until such a row is drawn, and both are forwarded with the invitation.
     */
    private String jobs_id;
    private String jobs_name;
    private String audit;

    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    public CompanyJLKymsActivity() {
        super(R.layout.activity_company_jlkyms);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("邀请面试");
        ids = getIntent().getStringExtra("id");
        // The request is issued before setListViewData runs. Its response handler calls
        // adapter.notifyDataSetChanged, so the adapter must already be assigned when the response
        // is delivered.
        postJobList();
        setListViewData();
    }

    private void postJobList() {
        Network.getInstance().postJobList("", "", "", "1", this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(final Bean data) {
                // Clearing before addAll makes a repeated response replace the rows instead of
                // appending to them. An empty dataList also switches the screen to the no-data
                // image.
                list.clear();
                list.addAll(data.data.result.dataList);
                adapter.notifyDataSetChanged();
                if (list.size() == 0){
                    showNoDataView(R.mipmap.bg_zanwushuju);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are handed to the base class through setCheckError, and the list keeps
                // whatever it held before.
                setCheckError(error);
            }
        });
    }

    private void setListViewData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when one is given, so every widget state below must be
                // set again for each position.
                View v = convertView;
                if (v == null) {
                    v = inflater.inflate(R.layout.activity_position_manage_item1, null);
                }
                final Data data = (Data) getItem(position);

                TextView txv_positionName = (TextView) BaseViewHolder.get(v, R.id.txv_positionName);
                TextView txv_type = (TextView) BaseViewHolder.get(v, R.id.txv_type);
                TextView txv_jobInfo = (TextView) BaseViewHolder.get(v, R.id.txv_jobInfo);
                TextView txv_status = (TextView) BaseViewHolder.get(v, R.id.txv_status);
                TextView txv_time = (TextView) BaseViewHolder.get(v, R.id.txv_time);

                cb_check = (CheckBox) BaseViewHolder.get(v, R.id.cb_check);
                // Selection is single-choice: a tap sets isxz true for this position and false for
                // every other row, then redraws all rows. With three rows and a tap on row 1, the
                // flags become false, true, false.
                cb_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Https", "onCheckedChanged: setOnClickListener");
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).isxz = true;
                            } else {
                                list.get(i).isxz = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                // The checked state is taken from the model on every bind, because a recycled view
                // may still show another row's check.
                cb_check.setChecked(list.get(position).isxz);
                // Recording happens here, during drawing, so jobs_id and jobs_name follow the
                // selected row once the redraw after a tap reaches it.
                if (list.get(position).isxz) {
                    jobs_name = list.get(position).jobs_name;
                    jobs_id = list.get(position).id;
                }
                txv_positionName.setText(data.jobs_name);
                txv_type.setText("【" + data.nature_cn + "】");
                // Part-time rows show city, headcount, pay and a salary range with yuan units. All
                // other rows show city, education, experience and the range without units.
                if ("兼职".equals(data.nature_cn)){
                    txv_jobInfo.setText(data.city + " I " + data.amount + "人 I " + data.pay_cn + " I " + data.year_money_min + "元-"+ data.year_money_max+"元");
                }else {
                    txv_jobInfo.setText(data.city + " I " + data.education_cn + " I " + data.experience_cn + " I " + data.year_money_min + "-"+ data.year_money_max);
                }

                // Audit code 1 shows the approved label in its own color. Codes 2, 3 and 4 share
                // one color and show waiting, rejected and closed.
                switch (data.audit){
                    case "1":
                        txv_status.setTextColor(0xFFFE8277);
                        txv_status.setText("审核通过");
                        break;
                    case "2":
                        txv_status.setTextColor(0xFF666666);
                        txv_status.setText("等待审核");
                        break;
                    case "3":
                        txv_status.setTextColor(0xFF666666);
                        txv_status.setText("审核未通过");
                        break;
                    case "4":
                        txv_status.setTextColor(0xFF666666);
                        txv_status.setText("关闭职位");
                        break;
                }
                // addtime is converted by CommonUtils.stampToDate into a year-month-day string.
                txv_time.setText(CommonUtils.stampToDate(data.addtime, "yyyy-MM-dd"));

                // Tapping the row outside the checkbox opens JobDetailActivity for that job's id,
                // through PerfectClickListener's onNoDoubleClick.
                v.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(CompanyJLKymsActivity.this, JobDetailActivity.class);
                        intent.putExtra("id",data.id);
                        startActivity(intent);
                    }
                });
                return v;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_post, R.id.ll_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                // The dialog's two buttons differ only in the "type" extra: left sends 1 and right
                // sends 2. Both pass the intent id and the job recorded during row binding.
                SendOutInterviewDialog dialog = new SendOutInterviewDialog(CompanyJLKymsActivity.this, new SendOutInterviewDialog.OnCustomListener() {
                    @Override
                    public void onRightListener() {
                        Intent intent = new Intent(CompanyJLKymsActivity.this,SendingInterviewActivity1.class);
                        intent.putExtra("id",ids);
                        intent.putExtra("type",2);
                        intent.putExtra("jobs_id",jobs_id);
                        intent.putExtra("jobs_name",jobs_name);
                        startActivity(intent);
                    }

                    @Override
                    public void onLeftListener() {
                        Intent intent = new Intent(CompanyJLKymsActivity.this,SendingInterviewActivity1.class);
                        intent.putExtra("id",ids);
                        intent.putExtra("type",1);
                        intent.putExtra("jobs_id",jobs_id);
                        intent.putExtra("jobs_name",jobs_name);
                        startActivity(intent);
                    }
                });
                dialog.show();
                break;
            // ll_btn is routed to this method but triggers no action.
            case R.id.ll_btn:
                break;
        }
    }


}
