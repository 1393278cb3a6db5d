/*
 * Identity choice shown after a login with no identity set. Each button logs into the chat service
 * with the matching stored chat account. Only when that succeeds does it write the user type (2
 * for job seeker, 1 for recruiter) and open the matching profile-completion page. The activity is
 * not finished, so returning from that page shows the choice again and a different one can be
 * made.
 */
package com.prinevan.pdd_android.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.ui.info.company.CompanyMineInfoActivity;
import com.prinevan.pdd_android.ui.info.user.UserInfoActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

/**
 * 选择身份：求职者进入个人信息完善（UserInfoActivity），招聘者进入招聘者信息完善（CompanyMineInfoActivity）。
 * 与 SwitchIdenActivity 一样，先用对应身份的聊天账号登录，成功后才保存身份并跳转。本页不关闭，
 * 从完善信息页返回后可以重新选择。
 */
public class SelectIdenActivity extends BaseActivity {

    @BindView(R.id.btn_seeker)
    Button btn_seeker;
    @BindView(R.id.btn_recruiter)
    Button btn_recruiter;

    /**
     * The layout must contain both button ids, or binding throws.
     */
    public SelectIdenActivity() {
        super(R.layout.activity_select_iden, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_seeker.setOnClickListener(onClick);
        btn_recruiter.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // On a failed chat login the stored user type is left unchanged and no page opens.
                case R.id.btn_seeker:
                    // 求职者：用户类型 2（与 JPushServer 切换到求职者时相同）
                    JMessageClient.login(CommonStorage.getJpImUser(), "YOUR_IM_PASSWORD", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            // Code 0 is the chat service's success result; any other code only
                            // shows a toast.
                            if (0 == responseCode) {
                                CommonStorage.setUType(2);
                                startActivity(new Intent(SelectIdenActivity.this, UserInfoActivity.class));
                            } else {
                                showToast("聊天登录失败~");
                            }
                        }
                    });
                    break;
                // Same flow as the seeker branch, but with the company chat account and user type
                // 1.
                case R.id.btn_recruiter:
                    // 招聘者：用户类型 1
                    JMessageClient.login(CommonStorage.getJpImCompany(), "YOUR_IM_PASSWORD", new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (0 == responseCode) {
                                CommonStorage.setUType(1);
                                Intent intent = new Intent(SelectIdenActivity.this, CompanyMineInfoActivity.class);
                                // The company info page receives "Type" set to 1 on top of the
                                // stored user type.
                                intent.putExtra("Type", 1);
                                startActivity(intent);
                            } else {
                                showToast("聊天登录失败~");
                            }
                        }
                    });
                    break;
            }
        }
    };
}
