/*
 * Shows one interview the user is waiting for, using a Data object passed in the launching intent,
 * and offers links to the job position and to cancelling the interview. getData stores the Data in
 * a field, and initView then reads it through setViewData, so getData must run first. The activity
 * also registers itself on the RxBus and closes itself when an event whose what is 127 arrives.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserWaitInterActivity extends BaseActivity {
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.txv_time)
    TextView txv_time;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.txv_cancelTime)
    TextView txv_cancelTime;
    @BindView(R.id.txv_cancelInter)
    TextView txv_cancelInter;
    @BindView(R.id.txv_remarks)
    TextView txv_remarks;
    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.txv_contact)
    TextView txvContact;
    @BindView(R.id.ll_qxms)
    LinearLayout ll_qxms;
    private Data data;
    @BindView(R.id.tv_spms)
    TextView tv_spms;

    public UserWaitInterActivity() {
        super(R.layout.activity_user_wait_inter);
    }

    /**
     * Runs on the main thread for each RxBus event delivered to this registered activity; only
     * what equal to 127 finishes the screen, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity baseEvent) {
        switch (baseEvent.what) {
            case 127:
                finish();
                break;
        }
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // setViewData dereferences this field and its interview_time_arr with no null check, so
        // the intent must carry a Data under the key "data".
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated initView from registering this activity on the
        // bus a second time.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        setStatusBarColor(R.color.tffcc41);
        setToolbarTitle("— 等待面试 —");
        setViewData();

        //给TextView添加下划线
        txv_cancelInter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        txv_name.setText(data.realname);
        txv_position.setText(data.jobs_name + " I ");
        // Salary is shown as a range joined by a dash; for example, a minimum of 10 and a maximum
        // of 20 show as "10-20".
        txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        txvContact.setText(data.interview_time_arr.contact);
        txv_time.setText(CommonUtils.stampToDate(data.interview_time_arr.interview_addtime, "yyyy-MM-dd HH:mm"));
        // Only interview_types 1 shows tv_spms; INVISIBLE hides it but keeps its space in the
        // layout, so the row does not shift.
        if (data.interview_time_arr.interview_types == 1) {
            tv_spms.setVisibility(View.VISIBLE);
        } else {
            tv_spms.setVisibility(View.INVISIBLE);
        }

        // The current time is formatted in the same pattern as the interview time so that the two
        // strings can be passed to CommonUtils.isDateOneBigger.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//24小时制
        String date = mSimpleDateFormat.format(calendar.getTime());
        Log.i("日期", "日期setViewData: " + date + "---------------" + CommonUtils.stampToDate(data.interview_time_arr.interview_addtime, "yyyy-MM-dd HH:mm"));
        // When isDateOneBigger(now, interviewTime) returns true, the ll_qxms block is removed with
        // GONE; otherwise it is shown.
        if (CommonUtils.isDateOneBigger(date, CommonUtils.stampToDate(data.interview_time_arr.interview_addtime, "yyyy-MM-dd HH:mm"))) {
            ll_qxms.setVisibility(View.GONE);
        } else {
            ll_qxms.setVisibility(View.VISIBLE);
        }

        txv_phone.setText(data.interview_time_arr.telephone);
        txv_address.setText(data.address);

        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the job's id and name, read from data when the tap happens, to
                // PositionDetailActivity.
                Intent intent = new Intent(UserWaitInterActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });

        // An empty notes value falls back to a fixed reminder text, so the remarks line is never
        // left blank.
        if (isStrEmpty(data.notes)) {
            txv_remarks.setText("请携带简历准时参加");
        } else {
            txv_remarks.setText(data.notes);
        }

        //取消面试
        txv_cancelInter.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Cancelling passes data.did, not data.id, under "id", together with type 5 and an
                // empty "types" string.
                Intent intent = new Intent(UserWaitInterActivity.this, RefuseOfferActivity.class);
                intent.putExtra("id", data.did);
                intent.putExtra("type", 5);
                intent.putExtra("types", "");

                startActivity(intent);
            }
        });
    }

}
