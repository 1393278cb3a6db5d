/*
 * Shows the signed-in user's profile page: the user's name, avatar, counters and VIP badge, plus a
 * set of entries that open other screens. Every onResume fetches user info and the user's video
 * URL through Network. The user-info response fills the views and is cached in infoData for the
 * settings screen. It also stores a flag in CommonStorage, which initView reads to decide whether
 * the guide dialog appears. onClick routes each view registered in initView to its screen, some of
 * them only after a PermissionX runtime request. The invite entry goes through RxPermissions and a
 * share request whose result drives a ShareDialog and the mUMShareListener callbacks.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyRWZXActivity;
import com.prinevan.pdd_android.ui.start.SwitchIdenActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

/**
 * Views are bound in onCreateView and released in onDestroyView, so any network callback that
 * arrives later must check a bound field before it touches the views.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txv_userName)
    TextView txv_userName;
    @BindView(R.id.txv_connectNum)
    TextView txv_connect;
    @BindView(R.id.txv_interviewNum)
    TextView txv_interviewNum;
    @BindView(R.id.txv_deliveredNum)
    TextView txv_deliveredNum;
    @BindView(R.id.txv_favoritesNum)
    TextView txv_favoritesNum;

    @BindView(R.id.txv_qhsf)
    TextView txvQhsf;
    @BindView(R.id.ll_communicate)
    LinearLayout ll_communicate;
    @BindView(R.id.ll_interview)
    LinearLayout ll_interview;
    @BindView(R.id.ll_delivered)
    LinearLayout ll_delivered;
    @BindView(R.id.ll_favorites)
    LinearLayout ll_favorites;

    @BindView(R.id.txv_myWallet)
    TextView txv_myWallet;
    @BindView(R.id.txv_myMember)
    TextView txv_myMember;

    @BindView(R.id.txv_myVideo)
    TextView txv_myVideo;
    @BindView(R.id.txv_myResume)
    TextView txv_myResume;

    @BindView(R.id.txv_inviteFriend)
    TextView txv_inviteFriend;
    @BindView(R.id.txv_inviteFriend1)
    TextView txv_inviteFriend1;
    @BindView(R.id.txv_privacySetting)
    TextView txv_privacySetting;
    @BindView(R.id.txv_feedback)
    TextView txv_feedback;
    @BindView(R.id.imv_setting)
    ImageView imv_setting;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;

    /**
     * Holds the user record from the last successful user-info response. It is null until then and
     * is sent to SettingActivity as an extra.
     */
    private Data infoData;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.imv_vip)
    ImageView imv_vip;

    @BindView(R.id.iv_rwzx)
    ImageView ivRwzx;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear every bound view field.
     */
    Unbinder unbinder;
    /**
     * Built in initView from the host activity, so checkPermission works only after initView has
     * run.
     */
    private RxPermissions rxPermissions;

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Clears the inherited status-bar colour flag. Its effect lives in BaseFragment.
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // v is a spacer whose parent must be a LinearLayout, because the next line casts its
        // params to LinearLayout.LayoutParams and would throw a ClassCastException otherwise.
        // Giving it the status-bar height pushes the page content below the status bar.
        View view = findViewById(R.id.v);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = CommonUtils.getStatusBarHeight(getContext());// 控件的高设为状态栏高度
        view.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        rxPermissions = new RxPermissions(getActivity());
        // Calls the no-argument overload, which registers the click listeners.
        initView();


        srl_.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top refetches user info. The spinner is cleared in
                // postUserInfo's callbacks.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    postUserInfo();
                }

            }
        });
        // getwxtz returns the is_accept_message value last saved by postUserInfo. Any value other
        // than 1 shows the guide dialog each time initView runs. On a first view creation the
        // fetch in onResume has not answered yet, so the stored value comes from an earlier
        // session.
        if (CommonStorage.getwxtz() != 1) {
            YDdialog();
        }

    }

    /**
     * Builds the guide dialog from dialog_ydwx. The close icon only dismisses it, and the confirm
     * text opens WeCharTZtActivity and then dismisses it. Both dismissals go through the
     * AppDialog.INSTANCE singleton that showed the dialog.
     */
    private void YDdialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ydwx, null);
        ImageView gb = dialogView.findViewById(R.id.iv_gb);
        TextView qr = dialogView.findViewById(R.id.tv_qr);
        gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), WeCharTZtActivity.class));
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getContext(), dialogView, 1.0f);


    }

    /**
     * Only views registered here ever reach onClick, so a new entry needs both a line here and a
     * case in the switch.
     */
    private void initView() {
        imv_setting.setOnClickListener(this);
        ll_communicate.setOnClickListener(this);
        ll_interview.setOnClickListener(this);
        ll_delivered.setOnClickListener(this);
        ll_favorites.setOnClickListener(this);
        txv_myWallet.setOnClickListener(this);
        txv_myMember.setOnClickListener(this);
        txv_myVideo.setOnClickListener(this);
        txv_myResume.setOnClickListener(this);
        txv_inviteFriend.setOnClickListener(this);
        txv_inviteFriend1.setOnClickListener(this);
        txv_privacySetting.setOnClickListener(this);
        txv_feedback.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        txvQhsf.setOnClickListener(this);
        ivRwzx.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning from any screen opened by onClick
        // refreshes the counters and video_url.
        super.onResume();
        postUserInfo();
        postMineVideo();
    }

    /**
     * 配置视图
     * @param data
     */
    private void setViewData(Data data) {

        // Fields are written straight to the views. For example, sex 0 picks the nv placeholder
        // for the avatar, and any other value, such as 1, picks nan.
        txv_userName.setText(data.realname);
        if (data.sex == 0) {
            BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
        }

        txv_connect.setText(data.rongyun_log);
        txv_interviewNum.setText(data.mianshi);
        txv_deliveredNum.setText(data.personal_jobs_apply);
        txv_favoritesNum.setText(data.personal_favorites);
        // is_vip 0 hides the badge, and any non-zero value shows it.
        if (data.is_vip == 0) {
            imv_vip.setVisibility(View.GONE);
        } else {
            imv_vip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * On failure the spinner stops, a toast says so, and infoData and the views keep what they held.
     * infoData stays null until the first success. An answer after the view is gone is dropped.
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // srl_ is null once unbind has run, which means the view is gone and nothing may
                // be touched.
                if (srl_ == null) return;
                srl_.setRefreshing(false);
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Bean bean) {
                if (srl_ == null) return;
                srl_.setRefreshing(false);
                // Cached so that the settings entry in onClick can pass it on.
                infoData = bean.data.result.members_info;

                Log.i("sdsadsadsadsa", "sdsadsadsadsaonResponse: " + bean.data.result.members_info.toString());
                setViewData(infoData);
                // Saves the flag that initView checks the next time the view is created.
                CommonStorage.setwxtz(bean.data.result.members_info.is_accept_message);
            }
        });
    }

    /**
     * Null until postMineVideo succeeds, and it keeps its last value when a later request fails.
     * onClick opens MyVideoActivity1 when it is null or empty and MyVideoActivity otherwise.
     */
    private String video_url;

    /**
     * Errors are ignored, so a failure leaves video_url unchanged.
     */
    private void postMineVideo() {
        Network.getInstance().postMineVideo(getActivity(), true, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean bean) {
                // A null video_url in the response counts as empty for the video entry.
                video_url = bean.data.result.video_url;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls all bound fields. A second call on the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_communicate:
                //沟通
                startActivity(new Intent(getActivity(), CommunicatePositionActivity.class));
                break;
            case R.id.ll_interview:
                //面试
                startActivity(new Intent(getActivity(), InterviewActivity.class));
                break;
            case R.id.ll_delivered:
                //投递
                startActivity(new Intent(getActivity(), DeliveredPositionActivity.class));

                break;
            case R.id.ll_favorites:
                //收藏
                startActivity(new Intent(getActivity(), CollectPositionActivity.class));
                break;

            case R.id.txv_myWallet:
                //我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));

                break;
            case R.id.txv_myMember:
                //我的会员
                startActivity(new Intent(getActivity(), UserHuiYuanActivity.class));
                break;

            case R.id.txv_myVideo:

                //我的视频
                if (TextUtils.isEmpty(video_url)) {
                    startActivity(new Intent(getActivity(), MyVideoActivity1.class));
                } else {
                    startActivity(new Intent(getActivity(), MyVideoActivity.class));
                }
                break;
            case R.id.txv_myResume:
                //我的简历
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    startActivity(new Intent(getActivity(), MyResumeActivity1.class));
                                }
                            }
                        });
                break;

            case R.id.txv_inviteFriend:
                //邀请好友,弹出分享弹窗
                checkPermission();
                break;
            // Builds a launch request for a mini-program page and hands it to the WeChat SDK. The
            // boolean returned by sendReq is not checked.
            case R.id.txv_inviteFriend1:
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");    //填写本apk的AppId
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_USERNAME";    //要打开的小程序usename
                req.path = "pages/index/index?type=123";    //跳转的小程序页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0-正式，1-测试，2-体验
                api.sendReq(req);//拉起小程序页面
                break;
            case R.id.txv_privacySetting:
                //隐私设置
                startActivity(new Intent(getActivity(), PrivacySettingActivity.class));
                break;
            case R.id.txv_feedback:
                //意见反馈
                PermissionX.init(this)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                                }
                            }
                        });
                break;
            case R.id.imv_setting:
                //设置
                intent = new Intent(getActivity(), SettingActivity.class);
                // If no user-info response has succeeded yet, infoData is null and SettingActivity
                // receives a null extra.
                intent.putExtra("data", infoData);
                startActivity(intent);
                break;

            case R.id.ll_info:
                //信息
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    Intent intent = new Intent(getActivity(), UserPersonalInfoActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                break;
            case R.id.txv_qhsf:
                //转换身份
                startActivity(new Intent(getActivity(), SwitchIdenActivity.class));
                break;
            case R.id.iv_rwzx://任务中心
                startActivity(new Intent(getActivity(), CompanyRWZXActivity.class));
                break;
        }
    }

    /**
     * 检查权限
     */
    @SuppressLint("CheckResult")
    private void checkPermission() {
        // requestEach emits one result per requested permission. The one-element array is a
        // mutable flag the lambda can change, so daShare runs on the first grant only. For
        // example, three grants out of ten still give one share request. Each denial that still
        // allows a rationale shows a toast, while denials without a rationale stay silent. The
        // returned Disposable is dropped, which is why CheckResult is suppressed.
        final boolean[] shared = {false};
        rxPermissions
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.WRITE_APN_SETTINGS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (!shared[0]) {
                            shared[0] = true;
                            daShare();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void daShare() {
        // Network errors are ignored. A null result shows a toast. The first non-null result
        // builds shareDialog, and later ones call show() on the cached instance.
        Network.getInstance().share("6", getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean bean) {
                ResultDto data = bean.data.result;
                if (data == null) {
                    ToastManage.s(Objects.requireNonNull(getContext()), "获取分享信息错误");
                } else {
                    if (shareDialog == null) {
                        // The lambda captures the data from the response that created the dialog,
                        // so later responses do not change what it shares. Option 1 shares to
                        // WeChat, 2 to the WeChat moments feed, 3 to QQ and 4 copies the link, and
                        // any other value does nothing.
                        shareDialog = new ShareDialog(Objects.requireNonNull(getActivity()), tz -> {
                            switch (tz) {
                                case 1:
                                    ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN, data.is_url, data.title, data.description, data.cover, mUMShareListener);
                                    break;
                                case 2:
                                    ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, data.is_url, data.title, data.description, data.cover, mUMShareListener);
                                    break;
                                case 3:
                                    ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.QQ, data.is_url, data.title, data.description, data.cover, mUMShareListener);
                                    break;
                                case 4:
                                    //复制
                                    CommonUtils.copy(BaseApplication.getInstance(), data.is_url);
                                    break;
                            }

                        });
                    } else {
                        shareDialog.show();
                    }
                }

            }
        });
    }

    /**
     * Created lazily in daShare and reused for every later invite. mUMShareListener dismisses it
     * when a share succeeds.
     */
    private ShareDialog shareDialog;

    /**
     * Passed to ShareHelper for the three share targets. The copy option does not use it.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享成功");

            // Shares start only from shareDialog, so the field is already set when this runs.
            shareDialog.dismiss();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: 分享失败" + t.getMessage());
            // A message containing that code gets its own toast text. A null message falls through
            // to the generic failure toast.
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");

            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");

            }


        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };
}
