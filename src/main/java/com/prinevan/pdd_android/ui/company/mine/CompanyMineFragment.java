/*
 * Drives the employer-side "mine" page: a profile header, four counters and a menu of shortcuts to
 * other screens. On setup it wires one shared click listener to the menu views, fires the
 * user-info and company-master requests and may show a guide dialog. Each resume repeats both
 * requests and adds the counter request. Responses are cached in infoData and dto, which the
 * settings and recruiting-info shortcuts later pass on as extras. Inviting a friend runs a
 * permission request, then a share request, then a ShareDialog whose choices go to ShareHelper
 * with mUMShareListener.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.dialog.ShareDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyHuiYuanActivity;
import com.prinevan.pdd_android.ui.company.CompanyJLKActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.start.SwitchIdenActivity;
import com.prinevan.pdd_android.ui.user.UserRWZXActivity;
import com.prinevan.pdd_android.ui.user.mine.FeedbackActivity;
import com.prinevan.pdd_android.ui.user.mine.SettingActivity;
import com.prinevan.pdd_android.ui.user.mine.WeCharTZtActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

public class CompanyMineFragment extends BaseFragment {
    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.sll_)
    ScrollView sll_;
    @BindView(R.id.txv_userName)
    TextView txv_userName;

    @BindView(R.id.imv_setting)
    ImageView imv_setting;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_feedback)
    TextView txv_feedback;
    @BindView(R.id.txv_mineCompany)
    TextView txv_mineCompany;
    @BindView(R.id.txv_mineCollect)
    TextView txv_mineCollect;
    @BindView(R.id.txv_recruitersInfo)
    TextView txv_recruitersInfo;
    @BindView(R.id.txv_inviteFriend)
    TextView txv_inviteFriend;
    @BindView(R.id.txv_inviteFriend1)
    TextView txv_inviteFriend1;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_positionManage)
    TextView txv_positionManage;
    @BindView(R.id.txv_qhsf)
    TextView txvQhsf;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.txv_huiyuan)
    TextView txvHuiyuan;
    @BindView(R.id.tv_jlgl)
    TextView tvJlgl;
    @BindView(R.id.tv_zwsl)
    TextView tvZwsl;
    @BindView(R.id.tv_jlsl)
    TextView tvJlsl;
    @BindView(R.id.tv_scsl)
    TextView tvScsl;
    @BindView(R.id.tv_jlksl)
    TextView tvJlksl;
    @BindView(R.id.tv_jlk)
    TextView tvJlk;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a
     * second unbind throws.
     */
    Unbinder unbinder;

    @BindView(R.id.v)
    View v;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_rwzx)
    ImageView ivRwzx;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * Created in initView from the host activity and used only by checkPermission.
     */
    private RxPermissions rxPermissions;
    /**
     * Last user-info result from postUserInfo. It stays null until the first response arrives,
     * which is why the settings click returns early on null.
     */
    private ResultDto infoData;
    /**
     * Built on the first successful share response and kept for the fragment's lifetime; later
     * share responses only call show() on it.
     */
    private ShareDialog shareDialog;
    /**
     * Last company-master result, passed as the "data" extra to EditRecruitersInfoActivity; it is
     * still null if that request has not answered yet.
     */
    private ResultDto dto;

    public CompanyMineFragment() {
        super(R.layout.fragment_company_mine);
    }

    /**
     * Only clears the useThemeStatusBarColor flag inherited from BaseFragment; nothing is read
     * from savedInstanceState.
     */
    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = false;
    }

    /**
     * Runs in this order: status bar, permission helper, click listeners, then the two requests.
     * The guide dialog is shown unless CommonStorage.getwxtz() returns exactly 1, so 0 or any
     * other value shows it again on each setup.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setViewStatusBar();
        rxPermissions = new RxPermissions(getActivity());
        initView();
        postUserInfo();
        postCompanyMaster();
        int wxtz = CommonStorage.getwxtz();
        if (wxtz != 1){
            YDdialog();
        }
    }

    /**
     * Inflates dialog_ydwx with no parent and hands it to the AppDialog singleton. Both buttons
     * dismiss through that same singleton, and confirm first opens WeCharTZtActivity.
     */
    private void YDdialog() {
        //加载弹出框布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ydwx, null);
        //布局中的内容
        ImageView close = (ImageView) view.findViewById(R.id.iv_gb);
        TextView confirm = (TextView) view.findViewById(R.id.tv_qr);
        //点击关闭按钮关闭弹出框
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        //点击确定按钮跳转并关闭弹出框
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WeCharTZtActivity.class));
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getContext(), view, 1);
    }

    /**
     * Every menu view shares the single onClick listener, which dispatches on view id. A view left
     * out here does nothing when tapped, even if the switch has a case for it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        imv_setting.setOnClickListener(onClick);
        txv_positionManage.setOnClickListener(onClick);
        txv_mineCollect.setOnClickListener(onClick);
        txv_mineCompany.setOnClickListener(onClick);
        txv_recruitersInfo.setOnClickListener(onClick);
        txv_feedback.setOnClickListener(onClick);
        txv_inviteFriend.setOnClickListener(onClick);
        txv_inviteFriend1.setOnClickListener(onClick);
        txvQhsf.setOnClickListener(onClick);
        ll_info.setOnClickListener(onClick);
        txvHuiyuan.setOnClickListener(onClick);
        tvJlgl.setOnClickListener(onClick);
        tvJlk.setOnClickListener(onClick);
        ivRwzx.setOnClickListener(onClick);
    }

    /**
     * Refreshes the header and the cached records on every return to the page, so edits made in
     * screens opened from the menu show up. The counters are loaded only here, not in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        postUserInfo();
        postCompanyMaster();
        getsl();
    }

    /**
     * Loads all four counters in one request. The null test on tvZwsl drops a response that
     * arrives after unbind, and errors are ignored, leaving the previous text in place.
     */
    private void getsl() {
        Network.getInstance().getcompanycount(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (tvZwsl == null) return;
                tvZwsl.setText(bean.data.result.positionCount);
                tvJlsl.setText(bean.data.result.jobsCount);
                tvScsl.setText(bean.data.result.facount);
                tvJlksl.setText(bean.data.result.downloadCount);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Fills the header from a user-info result. sex 0 picks the nv placeholder image and any other
     * value picks nan. is_vip 1 shows the badge; anything else hides it but keeps its space,
     * because INVISIBLE is used rather than GONE. When data.info is null, both the position and
     * company lines become empty. Otherwise the position gets a dot and two spaces in front, e.g.
     * "Manager" becomes "·  Manager".
     */
    private void setViewData(ResultDto data) {
        txv_userName.setText(data.members_info.realname);
        if (data.members_info.sex == 0) {
            BaseApplication.getInstance().displayImage(data.members_info.head_img, cimv_head, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(data.members_info.head_img, cimv_head, R.mipmap.nan);
        }

        if (data.members_info.is_vip == 1){
           iv_vip.setVisibility(View.VISIBLE);
        }else {
            iv_vip.setVisibility(View.INVISIBLE);
        }
        txv_position.setText(data.info == null ? "" : "·  " + data.info.position);
        txv_companyName.setText(data.info == null ? "" : data.info.companyname);
    }

    /**
     * infoData is saved before the view check, so the settings shortcut still gets fresh data when
     * the response lands while the view is unbound; only the header update is skipped. Errors
     * leave the previous infoData untouched.
     */
    private void postUserInfo() {
        Network
                .getInstance()
                .postUserInfo(getActivity(), false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        infoData = bean.data.result;
                        if (txv_userName == null) return;
                        setViewData(infoData);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Only caches the result in dto for the recruiting-info shortcut; nothing on screen changes.
     */
    private void postCompanyMaster() {
        Network
                .getInstance()
                .postCompanyMaster(getActivity(), false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        dto = bean.data.result;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * PerfectClickListener routes taps to onNoDoubleClick. All menu views share this one instance
     * and are told apart by id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_jlgl://简历管理
                    startActivity(new Intent(getActivity(), ResumeManageActivity.class));
                    break;
                case R.id.ll_info://招聘信息
                    Intent intent = new Intent(getActivity(), EditRecruitersInfoActivity.class);
                    intent.putExtra("data", dto);
                    startActivity(intent);
                    break;
                case R.id.txv_qhsf://切换身份
                    startActivity(new Intent(getActivity(), SwitchIdenActivity.class));
                    break;
                case R.id.tv_jlk:
                    startActivity(new Intent(getActivity(), CompanyJLKActivity.class));
                    break;
                case R.id.txv_positionManage://职位管理
                    startActivity(new Intent(getActivity(), PositionManageActivity.class));
                    break;
                case R.id.txv_mineCollect://我的收藏
                    startActivity(new Intent(getActivity(), CompanyMineCollectActivity.class));
                    break;
                case R.id.txv_mineCompany://企业信息
                    // Opens MineCompanyActivity only when camera and both storage permissions are
                    // all granted. A partial grant or a denial does nothing and shows no message.
                    PermissionX.init(getActivity())
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        startActivity(new Intent(getActivity(), MineCompanyActivity.class));
                                    }
                                }
                            });
                    break;
                case R.id.txv_recruitersInfo://招聘者信息
                    // Same pattern as the company entry, but only the camera permission is
                    // required.
                    PermissionX.init(getActivity())
                            .permissions(Manifest.permission.CAMERA)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        startActivity(new Intent(getActivity(), RecruitersInfoActivity.class));
                                    }
                                }
                            });
                    break;
                case R.id.txv_feedback://意见反馈
                    PermissionX.init(getActivity())
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                                    }
                                }
                            });
                    break;
                case R.id.txv_inviteFriend://分享
                    checkPermission();
                    break;
                case R.id.txv_huiyuan://vip
                    startActivity(new Intent(getActivity(), CompanyHuiYuanActivity.class));
                    break;
                case R.id.txv_inviteFriend1://打开小程序
                    // Builds a launch request for the release build of a mini program and opens
                    // its index page with a type query parameter. The result of sendReq is not
                    // checked.
                    IWXAPI api1 = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                    req1.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req1.path = "pages/index/index?type=123";//拉起小程序页面的可带参路径
                    req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api1.sendReq(req1);
                    break;
                case R.id.imv_setting://设置
                    // Returns without opening settings until postUserInfo has delivered a result;
                    // the extra carries only members_info.
                    if (infoData == null) return;
                    Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                    intent1.putExtra("data", infoData.members_info);
                    startActivity(intent1);
                    break;
                case R.id.iv_rwzx://任务中心
                    startActivity(new Intent(getActivity(), UserRWZXActivity.class));
                    break;
            }
        }
    };
    @SuppressLint("CheckResult")
    private void checkPermission() {
        // requestEach emits one Permission per listed entry; only the first granted entry calls
        // daShare(), so one tap sends one share request.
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
                        Manifest.permission.GET_ACCOUNTS ,
                        Manifest.permission.WRITE_APN_SETTINGS)
                .subscribe(new Consumer<Permission>() {
                    // The flag lives in the subscriber object, so it resets on each call to
                    // checkPermission. Each denied entry that still allows a rationale shows its
                    // own toast, so several denials can give several toasts; denials without a
                    // rationale are silent.
                    private boolean shared;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (!shared) {
                                shared = true;
                                daShare();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");
                        }
                    }
                });
    }
    /**
     * Requests share content with the fixed argument "6", and a null result shows an error toast.
     * The dialog's choice handler captures the result of the response that created it, so later
     * responses reopen the dialog with the first response's link, title, description and cover.
     * Choice 4 copies the link; 1, 2 and 3 share a web page to WeChat, WeChat Moments and QQ; any
     * other value does nothing.
     */
    @SuppressLint("CheckResult")
    private void daShare() {
        Network
                .getInstance()
                .share("6", getActivity(), false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        ResultDto result = bean.data.result;
                        if (result == null) {
                            ToastManage.s(Objects.requireNonNull(getContext()), "获取分享信息错误");
                            return;
                        }
                        if (shareDialog == null) {
                            shareDialog = new ShareDialog(Objects.requireNonNull(getActivity()), which -> {
                                switch (which) {
                                    case 4:
                                        CommonUtils.copy(BaseApplication.getInstance(),result.is_url);
                                        break;
                                    case 1:
                                        ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN, result.is_url, result.title, result.description, result.cover, mUMShareListener);
                                        break;
                                    case 2:
                                        ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, result.is_url, result.title, result.description, result.cover, mUMShareListener);
                                        break;
                                    case 3:
                                        ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.QQ, result.is_url, result.title, result.description, result.cover, mUMShareListener);
                                        break;
                                }
                            });
                        } else {
                            shareDialog.show();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Success dismisses the kept share dialog. An error shows the first toast when the message
     * contains "2008" and the generic failure toast otherwise, leaving the dialog open; start and
     * cancel only log.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享成功");
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("TAG", "onResult: 分享失败" + throwable.getMessage());
            if (throwable.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("TAG", "onResult: 分享取消..");
        }
    };

    /**
     * Binds the annotated fields against the root view built by BaseFragment and keeps the
     * returned Unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding after super nulls every bound field, which is what the null checks in the network
     * callbacks rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
