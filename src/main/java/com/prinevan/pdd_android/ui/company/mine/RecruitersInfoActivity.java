/*
 * Shows the signed-in recruiter's profile from the server and opens an edit screen when the info
 * row is tapped. initView sets the toolbar title and requests the profile. The success callback of
 * postCompanyMaster hands the result to setViewData, which fills the head image, the name, the
 * verification status and the position line. onResume requests the profile again only when the
 * shared BaseApplication.isResume flag is set, so an ordinary resume does not refetch.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecruitersInfoActivity extends BaseActivity {

    @BindView(R.id.cimv_head)
    CircleImageView     cimv_head;
    @BindView(R.id.txv_name)
    TextView            txv_name;
    @BindView(R.id.txv_status)
    TextView            txv_status;
    @BindView(R.id.txv_info)
    TextView            txv_info;
    @BindView(R.id.ll_info)
    LinearLayout        ll_info;
    @BindView(R.id.imv_)
    ImageView           imv_;

    public RecruitersInfoActivity() {
        super(R.layout.activity_recruiters_info);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("招聘者身份");
        // This is the first load; any later reload goes through onResume.
        postCompanyMaster();
    }

    /**
     * Fills every bound view from one profile result. It also sets the click on ll_info again, so
     * the edit screen always gets the latest dto.
     */
    private void setViewData(final ResultDto dto) {
        // The app icon is the fallback image for the head view.
        BaseApplication.getInstance().displayImage(dto.head_img, cimv_head, R.mipmap.app_icon2);
        txv_name.setText(dto.realname);
        // Codes 0 to 3 each pick their own status label, and only code 1 shows imv_. Any other
        // code leaves the status text and imv_ as the layout or the previous call left them.
        switch (dto.is_idcard) {
            case 0:
                txv_status.setText("未认证");
                imv_.setVisibility(View.GONE);
                break;
            case 1:
                imv_.setVisibility(View.VISIBLE);
                txv_status.setText("个人认证");
                break;
            case 2:
                imv_.setVisibility(View.GONE);
                txv_status.setText("待认证");
                break;
            case 3:
                imv_.setVisibility(View.GONE);
                txv_status.setText("未通过");
                break;
        }
        // For position "Manager" and company "Shop" this reads "Manager I Shop"; a null field
        // prints as "null".
        txv_info.setText(dto.position + " I " + dto.companyname);
        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(RecruitersInfoActivity.this, EditRecruitersInfoActivity.class);
                // The whole profile object goes to the edit screen under the key "data".
                intent.putExtra("data", dto);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one setting of the flag causes exactly one
        // reload.
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
            postCompanyMaster();
        }
    }

    private void postCompanyMaster() {
        Network.getInstance().postCompanyMaster(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

            @Override
            public void onResponse(Bean data) {
                // Only data.data.result is used. The error callback is empty, so on failure the
                // views keep what they showed before.
                setViewData(data.data.result);
            }
        });
    }
}
