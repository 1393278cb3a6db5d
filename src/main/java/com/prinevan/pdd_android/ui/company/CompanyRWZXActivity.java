/*
 * Shows a task list: once the view is set up it requests the member's info, then marks each
 * finished task's button as done, shows the member's money as a 点券 balance, and leaves sign-in
 * enabled only while the member has not signed in. A tap on a task button either sends a sign-in
 * request, opens another screen, posts an EventBus event and closes this screen, or starts a
 * share. A successful sign-in updates its button at once and then reloads member info, so the
 * balance and the other states refresh too. Sharing first requests share content from the server,
 * then shows a dialog whose choice sends a web link through the share helper or copies it.
 */
package com.prinevan.pdd_android.ui.company;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity1;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound by ButterKnife in onCreate; the status fields below hold the values from the
 * latest postUserInfo response and stay null until the first one arrives.
 */
public class CompanyRWZXActivity extends BaseActivity {

    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.tv_view21)
    TextView tvView21;
    @BindView(R.id.tv_view22)
    TextView tvView22;
    @BindView(R.id.tv_view31)
    TextView tvView31;
    @BindView(R.id.tv_view41)
    TextView tvView41;
    @BindView(R.id.tv_view42)
    TextView tvView42;
    @BindView(R.id.tv_view43)
    TextView tvView43;
    @BindView(R.id.tv_view44)
    TextView tvView44;
    @BindView(R.id.tv_view45)
    TextView tvView45;
    /**
     * Shows the member's money followed by the 点券 suffix, rewritten on each user-info response.
     */
    @BindView(R.id.tv_dj)
    TextView tv_dj;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view21)
    LinearLayout llView21;
    @BindView(R.id.ll_view22)
    LinearLayout llView22;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.ll_view3)
    LinearLayout llView3;


    /**
     * Compared against the strings "0" and "1"; only an exact "0" lets a tap on tvView1 send the
     * sign-in request.
     */
    private String is_sign; //签到状态 1已签到  0未签到
    private String is_com_vip; //企业身份
    /**
     * Held as an int, unlike the other flags, so its completed check compares against the number 1
     * rather than the string "1".
     */
    private int is_register_send;
    private String is_video_send;
    private String is_share_person;
    private String is_chat_person;
    private String is_preview_person;
    private String is_chat_com;
    private String is_share_com;
    private String is_preview_com;
    private String is_delivery_send;
    private String is_job_send;
    private RxPermissions rxPermissions;
    /**
     * Built on the first successful share response and then reused, so its choice callback keeps
     * the title, description, cover and uid from that first response.
     */
    private ShareDialog shareDialog;
    private String is_person_vip;

    public CompanyRWZXActivity() {
        super(R.layout.activity_company_rwzx);
    }


    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // User info is requested as soon as the view is set up; each button keeps its layout look
        // until the response arrives.
        setToolbarTitle("任务中心");
        postUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this bind call, which runs after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * A single handler for all task buttons, chosen by view id; a view whose id is not in this
     * list never reaches it.
     */
    @OnClick({R.id.tv_view1,R.id.tv_view21, R.id.tv_view22, R.id.tv_view31,  R.id.tv_view41, R.id.tv_view42, R.id.tv_view43, R.id.tv_view44, R.id.tv_view45})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view1:
                // The constant comes first in equals, so a null is_sign (no user-info response
                // yet) sends nothing; only an explicit "0" signs in.
                if ("0".equals(is_sign)) {
                    // The sign-in request carries no parameters, so the map is sent empty.
                    HashMap<String, String> map = new HashMap<>();
                    Network.getInstance().postsignin(map, this, false, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean jsonObject) {
                            // Only status "1" counts as success; any other status, and any network
                            // error, leave the button unchanged with no message.
                            if (jsonObject.status.equals("1")) {
                                showToast("签到成功");
                                tvView1.setText("已签到");
                                // Disabling the button blocks a second sign-in request during the
                                // time before the refreshed is_sign arrives from postUserInfo.
                                tvView1.setEnabled(false);
                                tvView1.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                                tvView1.setTextColor(getResources().getColor(R.color.grgray));
                                // Reloads member info so is_sign, the completed marks and the 点券
                                // balance all reflect the sign-in.
                                postUserInfo();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError ex) {

                        }
                    });
                }
                break;
            // tv_view21 opens the video screen, while tv_view22 and tv_view43 both open the resume
            // screen.
            case R.id.tv_view21:
                startActivity(new Intent(this, MyVideoActivity1.class));
                break;
            case R.id.tv_view22:
                startActivity(new Intent(this, MyResumeActivity1.class));
                break;

            // tv_view31 and tv_view41 start the same share flow.
            case R.id.tv_view31:
                daShare();
                break;

            case R.id.tv_view41: //点击分享
                daShare();
                break;
            case R.id.tv_view42:
                // Posts "sy" on the default EventBus and closes this screen; tv_view45 does the
                // same, and tv_view44 posts "td" instead.
                EventBus.getDefault().post(new EventBusBean("sy"));
                finish();
                break;
            case R.id.tv_view43:
                startActivity(new Intent(this, MyResumeActivity1.class));
                break;
            case R.id.tv_view44:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view45:
                EventBus.getDefault().post(new EventBusBean("sy"));
                finish();
                break;
        }
    }


    // 拉取用户信息
    private void postUserInfo() {
        // Copies the response's member flags into the fields and restyles each finished task; a
        // flag that is not "1" leaves its button as it is, so this method only ever marks tasks
        // done and never resets one.
        Network.getInstance().postUserInfo(this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean jsonObject) {
                // Reads through data.result.members_info with no null checks, so the response must
                // carry every level for this callback to complete.
                is_register_send = jsonObject.data.result.members_info.is_register_send;
                is_video_send = jsonObject.data.result.members_info.is_video_send;
                is_sign = jsonObject.data.result.members_info.is_sign;
                is_chat_person = jsonObject.data.result.members_info.is_chat_person;
                is_share_person = jsonObject.data.result.members_info.is_share_person;
                is_preview_person = jsonObject.data.result.members_info.is_preview_person;
                is_delivery_send = jsonObject.data.result.members_info.is_delivery_send;
                is_chat_person = jsonObject.data.result.members_info.is_chat_person;
                is_com_vip = jsonObject.data.result.members_info.is_com_vip;
                is_person_vip = jsonObject.data.result.members_info.is_vip_person;
                // money is an int, so a value of 120 is shown as "120点券".
                int money = jsonObject.data.result.members_info.money;
                tv_dj.setText(money + "点券");

                // Each block below marks one task done: tvView31 by the person VIP flag, tvView1
                // by sign-in, tvView21 by video, tvView22 by register, tvView44 by delivery,
                // tvView42 by chat, tvView43 by share, tvView45 by preview.
                if (is_person_vip.equals("1")){
                    tvView31.setText("已完成");
                    tvView31.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView31.setTextColor(getResources().getColor(R.color.grgray));
                }

                if (is_sign.equals("1")) {
                    tvView1.setText("已签到");
                    // Only the sign-in button is disabled; the other buttons still respond to taps
                    // after being marked done.
                    tvView1.setEnabled(false);
                    tvView1.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView1.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }
                if (is_video_send.equals("1")) {
                    tvView21.setText("已完成");
                    tvView21.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView21.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }
                if (is_register_send == 1) {
                    tvView22.setText("已完成");
                    tvView22.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView22.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }
                if (is_delivery_send.equals("1")) {
                    tvView44.setText("已完成");
                    tvView44.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView44.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }

                if (is_chat_person.equals("1")) {
                    tvView42.setText("已完成");
                    tvView42.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView42.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }
                if (is_share_person.equals("1")) {
                    tvView43.setText("已完成");
                    tvView43.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView43.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }
                if (is_preview_person.equals("1")) {
                    tvView45.setText("已完成");
                    tvView45.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView45.setTextColor(getResources().getColor(R.color.sbc_header_text));
                }

            }

            // Request failures are ignored, so the previous states and balance stay on screen.
            @Override
            public void onErrorResponse(VolleyError exception) {

            }
        });
    }

    /**
     * Asks for each listed permission separately; every granted one calls daShare once, so several
     * grants start several share requests, a denial flagged for rationale shows a failure toast,
     * and a permanent denial does nothing.
     */
    @SuppressLint("CheckResult")
    private void checkPermission() {
        rxPermissions.requestEach(
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        daShare();

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");

                    }
                });
    }

    /**
     * Share callbacks handed to each ShareHelper call in daShare; only a successful result
     * dismisses the share dialog.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Log.e("TAG", "onResult: 开始分享...");
        }


        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享成功");
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: 分享失败" + t.getMessage());
            // The error message is checked for the text "2008" to choose between the
            // app-not-installed toast and a general failure toast.
            if (t.getMessage().contains("2008"))
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            else
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

    /**
     * Requests share content for the value "6"; a non-null result leads to the share dialog, a
     * null result shows an error toast, and request failures are ignored.
     */
    @SuppressLint("CheckResult")
    private void daShare() {
        Network.getInstance().share("6", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean jsonObject) {
                ResultDto result = jsonObject.data.result;
                // The uid becomes the id query parameter of every share link built below.
                String uid = CommonStorage.getUid();
                if (result != null) {
                    // Built once; the lambda captures this response's result and uid, so on later
                    // taps only show() is called and the first content is shared again.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(Objects.requireNonNull(CompanyRWZXActivity.this), which -> {
                            // which selects the target: 1, 2 and 3 send a web share to WEIXIN,
                            // WEIXIN_CIRCLE and QQ through mUMShareListener, and 4 copies the
                            // link.
                            switch (which) {
                                case 1: // 微信
                                    ShareHelper.shareWithWeb(CompanyRWZXActivity.this, SHARE_MEDIA.WEIXIN, "https://api.example/app/home/registerShare?id=" + uid, result.title, result.description,
                                            result.cover, mUMShareListener);
                                    break;

                                case 2: // 朋友圈
                                    ShareHelper.shareWithWeb(CompanyRWZXActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "https://api.example/app/home/registerShare?id=" + uid, result.title, result.description,
                                            result.cover, mUMShareListener);
                                    break;
                                case 3: // QQ
                                    ShareHelper.shareWithWeb(CompanyRWZXActivity.this, SHARE_MEDIA.QQ, "https://api.example/app/home/registerShare?id=" + uid, result.title, result.description,
                                            result.cover,
                                            mUMShareListener);
                                    break;

                                case 4: //复制链接
                                    // Copying bypasses mUMShareListener, so neither a share toast
                                    // nor the dialog dismissal follows from this choice.
                                    CommonUtils.copy(BaseApplication.getInstance(), "https://api.example/app/home/registerShare?id=" + uid);

                                    break;
                            }
                        });
                    } else
                        shareDialog.show();

                } else
                    ToastManage.s(Objects.requireNonNull(CompanyRWZXActivity.this), "获取分享信息错误");

            }

            @Override
            public void onErrorResponse(VolleyError exception) {

            }
        });

    }


}
