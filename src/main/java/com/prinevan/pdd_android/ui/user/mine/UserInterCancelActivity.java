/*
 * Shows one interview entry whose is_reply is "5" or "6". A Data object arrives serialized in the
 * starting Intent under the key "data", and getData keeps it in a field. initView then sets the
 * status bar colour, fills the bound views through setViewData and picks the toolbar title from
 * is_reply. Both of those read the field, so they rely on getData having run first. Tapping the
 * info block opens PositionDetailActivity for the same job.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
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
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;

/**
 * 用户中心/面试已取消/拒绝
 */

public class UserInterCancelActivity extends BaseActivity {

    /**
     * Job and interview record for this screen. It is set once in getData, then read by initView,
     * setViewData and the click listener.
     */
    private Data data;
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
    @BindView(R.id.txv_status)
    TextView txv_status;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.txv_contact)
    TextView txvContact;

    /**
     * Hands the layout to BaseActivity. That layout must hold every id the binding class looks up,
     * since each lookup there is required.
     */
    public UserInterCancelActivity() {
        super(R.layout.activity_user_inter_cancel);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Casts the Serializable extra back to Data, so whatever is stored under "data" must be a
        // Data instance or this cast throws ClassCastException.
        this.data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.t484848);
        setViewData();
        // Only "5" and "6" set a title here; any other is_reply value leaves the title untouched
        // by this method.
        switch (data.is_reply) {
            case "5":
                setToolbarTitle("— 面试已取消 —");
                break;
            case "6":
                setToolbarTitle("— 面试已拒绝 —");
                break;
        }
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        txv_name.setText(data.realname);
        // Contact, interview time, phone and notes all come from the nested interview_time_arr, so
        // that object must be present on the record.
        txvContact.setText(data.interview_time_arr.contact);
        txv_position.setText(data.jobs_name + " I ");
        // Calling equals on the literal means a null nature_cn simply takes the else branch. For
        // example, min 100 and max 200 give "100元-200元" when nature_cn is "兼职", and "100-200"
        // otherwise.
        if ("兼职".equals(data.nature_cn))
            txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
        else
            txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        txv_time.setText(data.interview_time_arr.interview_time);
        txv_phone.setText(data.interview_time_arr.telephone);

        txv_address.setText(data.address);
        txv_status.setText(data.interview_time_arr.notes);
        // Taps reach onNoDoubleClick through PerfectClickListener. The intent passes the job's id
        // and name under the keys "id" and "jobsname".
        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(UserInterCancelActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });
    }

    private void goToAddressMap() {
        Intent intent = new Intent(UserInterCancelActivity.this, AddressMapActivity.class);
        intent.putExtra("address", data.address);
        intent.putExtra("map_x", data.map_x);
        intent.putExtra("map_y", data.map_y);
        Log.e("----传递X_Y", data.map_x+","+data.map_y);
        startActivity(intent);
    }

}
