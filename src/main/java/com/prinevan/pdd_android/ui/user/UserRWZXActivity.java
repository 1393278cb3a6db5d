/*
 * Task-center screen: once set up, it fetches the user's info, copies the task flags from
 * members_info into fields, and restyles each task button whose flag is "1" as completed. A tapped
 * task button then does one of three things: it posts an EventBusBean and closes the screen, it
 * opens ResumeManageActivity, or it starts the share flow. The share flow requests share content
 * and builds a ShareDialog once. Each dialog choice either shares a web link carrying the stored
 * uid through ShareHelper or copies that link. Share outcomes are reported through
 * mUMShareListener.
 */
package com.prinevan.pdd_android.ui.user;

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
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound by ButterKnife in onCreate, and the network callbacks write into them, so every
 * view field here is filled by the generated binder rather than by this class.
 */
public class UserRWZXActivity extends BaseActivity {

    /**
     * Bound to the id tv_view11 even though the field is named tvView1; postUserInfo marks it done
     * from is_first_job.
     */
    @BindView(R.id.tv_view11)
    TextView tvView1;
    @BindView(R.id.tv_view12)
    TextView tvView12;
    @BindView(R.id.tv_view13)
    TextView tvView13;
    @BindView(R.id.tv_view14)
    TextView tvView14;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view11)
    LinearLayout llView11;
    @BindView(R.id.ll_view12)
    LinearLayout llView12;
    @BindView(R.id.ll_view13)
    LinearLayout llView13;
    @BindView(R.id.ll_view14)
    LinearLayout llView14;
    @BindView(R.id.ll_view21)
    LinearLayout llView21;
    @BindView(R.id.tv_view21)
    TextView tvView21;
    @BindView(R.id.tv_view22)
    TextView tvView22;
    @BindView(R.id.ll_view22)
    LinearLayout llView22;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.tv_view31)
    TextView tvView31;
    @BindView(R.id.tv_view32)
    TextView tvView32;
    @BindView(R.id.tv_view33)
    TextView tvView33;
    @BindView(R.id.tv_view34)
    TextView tvView34;
    @BindView(R.id.tv_view35)
    TextView tvView35;
    @BindView(R.id.ll_view3)
    LinearLayout llView3;
    /**
     * Built lazily on the first successful share response and reused on every later share;
     * mUMShareListener dismisses it after a successful share.
     */
    private ShareDialog shareDialog;
    private int is_register_send;
    /**
     * String flags copied from members_info in postUserInfo; a button is restyled only when its
     * flag equals "1" exactly.
     */
    private String is_video_send;
    private String is_sign;
    private String is_chat_person;
    private String is_share_person;
    private String is_preview_person;
    private String is_delivery_send;
    private String is_first_job;
    private String is_three_send;
    private String is_preview_com;
    private String is_chat_com;
    private String is_job_send;
    private String is_first_chat;
    private String is_share_com;
    private String is_first_look;
    private String is_com_vip;
    /**
     * Filled from members_info.is_vip_person, whose name differs from this field's.
     */
    private String is_person_vip;
    private RxPermissions rxPermissions;

    /**
     * The layout resource is handed to BaseActivity through the constructor instead of being set
     * in onCreate here.
     */
    public UserRWZXActivity() {
        super(R.layout.activity_user_rwzx);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is asynchronous, so every button shows its layout default until the response
        // arrives.
        setToolbarTitle("任务中心");
        postUserInfo();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks views up in the activity's content, so it needs the layout
        // in place; here it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Each case posts its event before finish(), so the event is already on the bus while this
     * screen closes. tv_view11, tv_view12, tv_view31, tv_view33 and tv_view34 all post "td".
     */
    @OnClick({R.id.tv_view11, R.id.tv_view12, R.id.tv_view13, R.id.tv_view14, R.id.tv_view21, R.id.tv_view22, R.id.tv_view31, R.id.tv_view32, R.id.tv_view33, R.id.tv_view34, R.id.tv_view35})
    public void onViewClicked(View view) {
        // The handler does not consult the task flags, so a button already shown as completed
        // still performs its action.
        switch (view.getId()) {
            case R.id.tv_view11:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view12:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view13:
                EventBus.getDefault().post(new EventBusBean("sy"));
                finish();
                break;
            case R.id.tv_view14:
                // This is the only case that opens another screen directly instead of posting an
                // event.
                startActivity(new Intent(UserRWZXActivity.this,ResumeManageActivity.class));
                finish();
                break;
            case R.id.tv_view21:
                // The screen stays open here, unlike the other cases, so the share dialog can
                // appear over it.
                daShare();
                break;
            case R.id.tv_view22:
                daShare();
                break;
            case R.id.tv_view31:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view32:
                EventBus.getDefault().post(new EventBusBean("sy"));
                finish();
                break;
            case R.id.tv_view33:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view34:
                EventBus.getDefault().post(new EventBusBean("td"));
                finish();
                break;
            case R.id.tv_view35:
                EventBus.getDefault().post(new EventBusBean("sy"));
                finish();
                break;
        }
    }


    private void postUserInfo() {
        // Errors are ignored, which leaves every button in its default look.
        Network.getInstance().postUserInfo(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean response) {
                // The chain response.data.result.members_info is dereferenced with no null checks,
                // so a response missing any link throws here before any button is restyled.
                is_register_send = response.data.result.members_info.is_register_send;
                is_video_send = response.data.result.members_info.is_video_send;
                is_sign = response.data.result.members_info.is_sign;
                is_chat_person = response.data.result.members_info.is_chat_person;
                is_share_person = response.data.result.members_info.is_share_person;
                is_preview_person = response.data.result.members_info.is_preview_person;
                is_delivery_send = response.data.result.members_info.is_delivery_send;
                is_chat_person = response.data.result.members_info.is_chat_person;
                is_first_job = response.data.result.members_info.is_first_job;
                is_three_send = response.data.result.members_info.is_three_send;
                is_preview_com = response.data.result.members_info.is_preview_com;
                is_chat_com = response.data.result.members_info.is_chat_com;
                is_job_send = response.data.result.members_info.is_job_send;
                is_first_chat = response.data.result.members_info.is_first_chat;
                is_share_com = response.data.result.members_info.is_share_com;
                is_first_look = response.data.result.members_info.is_first_look;
                is_com_vip = response.data.result.members_info.is_com_vip;
                is_person_vip = response.data.result.members_info.is_vip_person;

                // Button mapping: is_com_vip→tvView22, is_preview_com→tvView35,
                // is_chat_com→tvView32, is_job_send→tvView31, is_first_job→tvView1,
                // is_three_send→tvView12, is_delivery_send→tvView34, is_first_chat→tvView13,
                // is_first_look→tvView14, is_share_com→tvView33; tvView21 has no flag. For
                // example, is_com_vip "1" gives tvView22 the text "已完成", the shape_buy_bg7_1
                // background and grgray text, while "0" leaves it unchanged.
                if (is_com_vip.equals("1")) {
                    tvView22.setText("已完成");
                    tvView22.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView22.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_preview_com.equals("1")) {
                    tvView35.setText("已完成");
                    tvView35.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView35.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_chat_com.equals("1")) {
                    tvView32.setText("已完成");
                    tvView32.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView32.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_job_send.equals("1")) {
                    tvView31.setText("已完成");
                    tvView31.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView31.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_first_job.equals("1")) {
                    tvView1.setText("已完成");
                    tvView1.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView1.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_three_send.equals("1")) {
                    tvView12.setText("已完成");
                    tvView12.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView12.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_delivery_send.equals("1")) {
                    tvView34.setText("已完成");
                    tvView34.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView34.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_first_chat.equals("1")) {
                    tvView13.setText("已完成");
                    tvView13.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView13.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_first_look.equals("1")) {
                    tvView14.setText("已完成");
                    tvView14.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView14.setTextColor(getResources().getColor(R.color.grgray));
                }
                if (is_share_com.equals("1")) {
                    tvView33.setText("已完成");
                    tvView33.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg7_1));
                    tvView33.setTextColor(getResources().getColor(R.color.grgray));
                }

            }
        });
    }

    /**
     * Hook required by BaseActivity; all loading starts in initView instead.
     */
    @Override
    protected void getData(Bundle savedInstanceState) {
    }


    /**
     * Passed to every ShareHelper.shareWithWeb call in daShare, so it receives the callbacks for
     * all three share targets.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享成功");
            // shareDialog is set by the time this runs, because shares are started only from that
            // dialog's callback.
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: 分享失败" + t.getMessage());
            // A failure message containing "2008" gets the app-not-installed toast; every other
            // failure gets the generic one. The application context is used, so the toast does not
            // depend on this activity still being alive.
            if (t.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

    @SuppressLint("CheckResult")
    private void checkPermission() {//获取相关权限
        // requestEach emits one result per permission, so the subscriber runs up to five times and
        // each granted permission calls daShare separately. A denial without rationale shows
        // nothing.
        rxPermissions.requestEach("android.permission.INTERNET"
                , "android.permission.ACCESS_NETWORK_STATE"
                , "android.permission.ACCESS_WIFI_STATE"
                , "android.permission.READ_PHONE_STATE"
                , "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(permission -> {
                    if (permission.granted) {
                        daShare();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
                    }
                });
    }

    /**
     * Each call makes a fresh share-info request with type "6". The dialog is only constructed on
     * the first successful response.
     */
    @SuppressLint("CheckResult")
    private void daShare() {
        //调用接口获取分享信息
        Network.getInstance().share("6", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean response) {
                ResultDto result = response.data.result;
                String uid = CommonStorage.getUid();
                // Without a result there is nothing to share, so the user gets a toast and no
                // dialog is created or shown.
                if (result == null) {
                    ToastManage.s(Objects.requireNonNull(UserRWZXActivity.this), "获取分享信息错误");
                    return;
                }
                // The lambda captures result and uid from the response that created the dialog.
                // Later responses only reach the else branch, so they never change the shared
                // title, description, cover or link.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(Objects.requireNonNull(UserRWZXActivity.this)
                            , which -> {
                        // 1 shares to SHARE_MEDIA.WEIXIN, 2 to WEIXIN_CIRCLE, 3 to QQ, and 4
                        // passes the same link to CommonUtils.copy; any other value does nothing.
                        // All three shares send the same link, title, description and cover.
                        switch (which) {
                            case 1:
                                ShareHelper.shareWithWeb(UserRWZXActivity.this
                                        , SHARE_MEDIA.WEIXIN
                                        , "https://api.example/app/home/registerShareCom?id=" + uid
                                        , result.title
                                        , result.description
                                        , result.cover
                                        , mUMShareListener
                                );
                                break;
                            case 2:
                                ShareHelper.shareWithWeb(UserRWZXActivity.this
                                        , SHARE_MEDIA.WEIXIN_CIRCLE
                                        , "https://api.example/app/home/registerShareCom?id=" + uid
                                        , result.title
                                        , result.description
                                        , result.cover
                                        , mUMShareListener
                                );
                                break;
                            case 3:
                                ShareHelper.shareWithWeb(UserRWZXActivity.this
                                        , SHARE_MEDIA.QQ
                                        , "https://api.example/app/home/registerShareCom?id=" + uid
                                        , result.title
                                        , result.description
                                        , result.cover
                                        , mUMShareListener
                                );
                                break;
                            case 4:
                                CommonUtils.copy(BaseApplication.getInstance(), "https://api.example/app/home/registerShareCom?id=" + uid);
                                break;
                        }
                    });
                } else {
                    // Reached on every response after the first, reopening the existing dialog.
                    shareDialog.show();
                }

            }
        });
    }

}
