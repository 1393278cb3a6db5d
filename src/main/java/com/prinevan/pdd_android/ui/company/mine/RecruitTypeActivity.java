/*
 * Lets the company choose part-time, full-time or intern before it opens the job posting form. One
 * PerfectClickListener handles all four views: the three radio buttons are kept mutually exclusive
 * through setSelected, and the post button opens AddPartJobActivity, or AddFullJobActivity with
 * Type "1" or "2". On creation it fetches the company audit value, and while that value is "0"
 * every click shows the notice dialog instead. A second request shows the top banner only when the
 * company has no jobs yet.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.king.app.dialog.AppDialog;

public class RecruitTypeActivity extends BaseActivity {
    @BindView(R.id.rbtn_part)
    RadioButton rbtn_part;//兼职
    @BindView(R.id.rbtn_full)
    RadioButton rbtn_full;//全职

    @BindView(R.id.rbtn_shixi)
    RadioButton rbtn_shixi;//实习生

    @BindView(R.id.btn_post)
    Button btn_post;
    @BindView(R.id.rll_top)
    RelativeLayout rll_top;

    /**
     * Selection is tracked with setSelected and isSelected, not the radio checked state; a button
     * that is already selected stays selected when tapped again.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the exact value "0" blocks; before the request answers, or if it fails,
            // isAuthentication is null and clicks go through.
            if ("0".equals(isAuthentication)){
                clickBtn();
            }else {
                switch (v.getId()) {

                    case R.id.btn_post:
                        // The else branch covers every state where neither part-time nor full-time
                        // is selected, so it opens the full-job form with Type "2".
                        if (rbtn_part.isSelected()) {
                            startActivity(new Intent(RecruitTypeActivity.this, AddPartJobActivity.class));
                        } else if (rbtn_full.isSelected()) {
                            Intent intent = new Intent(RecruitTypeActivity.this, AddFullJobActivity.class);
                            intent.putExtra("Type", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(RecruitTypeActivity.this, AddFullJobActivity.class);
                            intent.putExtra("Type", "2");
                            startActivity(intent);
                        }
                        break;
                    case R.id.rbtn_full:
                        if (!rbtn_full.isSelected()) {
                            rbtn_full.setSelected(true);
                            rbtn_part.setSelected(false);
                            rbtn_shixi.setSelected(false);
                        }
                        break;
                    case R.id.rbtn_part:
                        if (!rbtn_part.isSelected()) {
                            rbtn_part.setSelected(true);
                            rbtn_full.setSelected(false);
                            rbtn_shixi.setSelected(false);
                        }
                        break;
                    case R.id.rbtn_shixi:
                        if (!rbtn_shixi.isSelected()) {
                            rbtn_shixi.setSelected(true);
                            rbtn_part.setSelected(false);
                            rbtn_full.setSelected(false);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Audit value from postCompanyMaster; null until that response arrives.
     */
    private String isAuthentication;

    public RecruitTypeActivity() {
        super(R.layout.activity_recruit_type);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restyles the toolbar for this screen: title colour, background colour and back icon.
        setToolbarTitle("发布职位");
        setStatusBarColor(R.color.tffc323);
        TextView txv = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        txv.clearAnimation();
        txv.setTextColor(getResources().getColor(R.color.white));
        mToolbar.clearAnimation();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.tffc323));
        mToolbar.setNavigationIcon(R.mipmap.back_off);

        rbtn_part.setOnClickListener(onClick);
        // Full-time starts selected, so a post with no taps opens AddFullJobActivity with Type
        // "1".
        rbtn_full.setSelected(true);
        rbtn_full.setOnClickListener(onClick);
        rbtn_shixi.setOnClickListener(onClick);
        btn_post.setOnClickListener(onClick);

        //认证
        Network.getInstance().postCompanyMaster(RecruitTypeActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                isAuthentication = response.data.result.audit;

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });



        // The banner rll_top is shown when has_jobs is 0 and hidden for any other value; on error
        // it keeps its layout visibility.
        Network.getInstance().postHasJobs(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                rll_top.setVisibility(response.data.result.has_jobs == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Same notice dialog as on the job list screen: confirm hidden, and the relabelled button
     * dismisses it.
     */
    private void clickBtn() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        TextView conter = (TextView) contentView.findViewById(R.id.tv_conter);
        TextView tv_qr = (TextView) contentView.findViewById(R.id.tv_qr);
        TextView tv_qx = (TextView) contentView.findViewById(R.id.tv_qx);

        tv_qr.setVisibility(View.GONE);
        tv_qx.setText("我知道了");

        conter.setText("您的企业尚未通过审核，请拨打000-12345678 进行人工认证");

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        AppDialog.INSTANCE.showDialog(this, contentView);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

}
