/*
 * Shows one job posting, loaded by the id from the launching intent, and lets its owner edit,
 * close, top or group-send it; any viewer can also share, report or open the map. initView
 * requests the detail and the recruiter's ID-card flag, then wires one shared click listener.
 * onResume reloads the detail when BaseApplication.isResume is set, and it refreshes the remaining
 * top and group-send counts on every resume. The detail is kept in resultDto, which the edit, map
 * and share paths read later. setViewData fills the views and shows the owner buttons only when
 * the viewer's company name matches the job's.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.ShareDialog1;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.company.ComPanySelectGroupActivity;
import com.prinevan.pdd_android.ui.company.CompanyHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.home.ReportActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 职位详情
 */
public class JobDetailActivity extends BaseActivity {
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.txv_type)
    TextView txv_type;
    @BindView(R.id.txv_type2)
    TextView txv_type2;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.txv_partTimeType)
    TextView txv_partTimeType;
    @BindView(R.id.txv_partTime)
    TextView txv_partTime;
    @BindView(R.id.txv_workYear)
    TextView txv_workYear;
    @BindView(R.id.txv_education)
    TextView txv_education;
    @BindView(R.id.txv_explain)
    TextView txv_explain;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_companySpecs)
    TextView txv_companySpecs;
    @BindView(R.id.txv_companyAddress)
    TextView txv_companyAddress;
    @BindView(R.id.txv_positionDetail)
    TextView txv_positionDetail;
    @BindView(R.id.cimv_issuerHead)
    CircleImageView cimv_issuerHead;
    @BindView(R.id.txv_issuerName)
    TextView txv_issuerName;
    @BindView(R.id.txv_issuerPosition)
    TextView txv_issuerPosition;
    @BindView(R.id.ll_hr)
    LinearLayout ll_hr;
    //联系电话
    @BindView(R.id.tv_dh)
    TextView tvDh;
    //邮箱
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.ll_part)
    LinearLayout ll_part;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.btn_editPosition)
    Button btn_editPosition;
    @BindView(R.id.btn_closePosition)
    Button btn_closePosition;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    //分享
    @BindView(R.id.imbt_share)
    ImageButton imbt_share;
    /**
     * Holds the last successful detail response and stays null until the first one arrives;
     * goToAddressMap checks for null, and the edit and share paths read it directly.
     */
    private ResultDto resultDto;
    /**
     * Built on the first successful share-info response and reused after that; the share
     * listener's onResult dismisses it.
     */
    private ShareDialog1 shareDialog;
    @BindView(R.id.txv_activeTime)
    TextView txv_activeTime;
    @BindView(R.id.txv_report)
    TextView txv_report;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    private RxPermissions rxPermissions;
    /**
     * Job id from the intent extra "id". It is sent with the detail, top and close requests and
     * passed to reporting and group selection. It also ends the copied share link.
     */
    private String id;
    @BindView(R.id.btn_zwzd)
    Button btnZwzd;
    @BindView(R.id.btn_zwqf)
    Button btnZwqf;
    /**
     * Remaining card counts filled by postMyResume1: top1 gates topping and top2 gates group
     * sending, and both appear in the confirmation dialog text; top3 and top4 come from the same
     * response.
     */
    private int top1, top2, top3, top4;
    //是否身份证是否认证
    private int isAuthentication;

    /**
     * Hands the layout resource to BaseActivity.
     */
    public JobDetailActivity() {
        super(R.layout.activity_job_detail);
    }

    @Override
    protected void getData(Bundle mSavedInstanceState) {
        // A missing extra leaves id null.
        id = this.getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        initNoDataView();
        setToolbarTitle("职位详情");
        rxPermissions = new RxPermissions(this);
        // The detail request goes out before the click listeners are wired; its response fills the
        // views and resultDto.
        postJobDetail();
        initView();

        // Reads only the is_idcard flag from the recruiter record. Until this responds, or if it
        // fails, isAuthentication stays 0, so edit and close show the not-verified toast.
        Network.getInstance().postCompanyMaster(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                isAuthentication = object.data.result.is_idcard;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void initView() {
        // Saves the close button's original background so setViewData can put it back after an
        // audit value of "4" has greyed the button out.
        closeBackground = btn_closePosition.getBackground();
        btn_editPosition.setOnClickListener(onClick);
        btn_closePosition.setOnClickListener(onClick);
        //查看地图
        ll_address.setOnClickListener(onClick);
        //分享
        imbt_share.setOnClickListener(onClick);
        //举报
        txv_report.setOnClickListener(onClick);
        //职位置顶
        btnZwzd.setOnClickListener(onClick);
        //职位群发
        btnZwqf.setOnClickListener(onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one setting of it causes exactly one detail
        // refresh; without it, the detail from initView is kept.
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
            postJobDetail();
        }
        // Counts are refreshed on every resume, so coming back from the membership screen or from
        // group selection updates top1 and top2 before the next tap.
        postMyResume1();

    }

    /**
     * 获取简历导航资源
     */
    private void postMyResume1() {
        // Only stores the counts; an error keeps the previous values, which are 0 before any
        // success and send the user to the membership screen.
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                top1 = object.data.result.members.job_top;
                top2 = object.data.result.members.job_group;
                top3 = object.data.result.members.personal;
                top4 = object.data.result.members.resume_elite;
            }

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
    }

    /**
     * Every wired view shares this listener and is told apart by its view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.btn_editPosition:
                    //招聘者是否认证
                    if (1 == isAuthentication) {
                        // Part-time jobs open the part-time form. Full-time opens the full-time
                        // form with Type "1", and any other nature opens the full-time form with
                        // Type "2". Each form gets the whole resultDto under "data".
                        if ("兼职".equals(resultDto.nature_cn)) {
                            intent = new Intent(JobDetailActivity.this, AddPartJobActivity.class);
                        } else if ("全职".equals(resultDto.nature_cn)) {
                            intent = new Intent(JobDetailActivity.this, AddFullJobActivity.class);
                            intent.putExtra("Type", "1");
                        } else {
                            intent = new Intent(JobDetailActivity.this, AddFullJobActivity.class);
                            intent.putExtra("Type", "2");
                        }
                        intent.putExtra("data", resultDto);
                        startActivity(intent);
                    } else {
                        showToast("招聘者身份未认证，不能操作");
                    }
                    break;
                case R.id.btn_closePosition:
                    //招聘者是否认证
                    if (1 == isAuthentication) {
                        // Closing waits for confirmation in a TipsDialog; cancelling does nothing.
                        TipsDialog.OnCustomListener listener = new TipsDialog.OnCustomListener() {
                            @Override
                            public void onConfirmListener() {
                                postClosePosition();
                            }

                            @Override
                            public void onCancelListener() {

                            }
                        };
                        TipsDialog dialog = new TipsDialog(JobDetailActivity.this, listener);
                        dialog.setTitle("关闭职位");
                        dialog.setMessage("确定要关闭发布的这条职位吗？");
                        dialog.show();
                    } else {
                        showToast("招聘者身份未认证，不能操作");
                    }
                    break;
                case R.id.ll_address:
                    goToAddressMap();
                    break;
                case R.id.imbt_share:
                    //分享
                    checkPermission();
                    break;

                case R.id.txv_report:
                    // Reporting needs only the id, so it works even before the detail has loaded.
                    intent = new Intent(JobDetailActivity.this, ReportActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    break;

                case R.id.btn_zwzd:
                    // A count of 0 or less skips the dialog, shows a toast and opens the
                    // membership screen instead.
                    if (top1 > 0) {
                        clickBtn(1);
                    } else {
                        showToast("你的职位置顶次数不足");
                        startActivity(new Intent(JobDetailActivity.this, CompanyHuiYuanActivity.class));
                    }
                    break;
                case R.id.btn_zwqf:
                    if (top2 > 0) {
                        clickBtn(2);
                    } else {
                        showToast("你的职位群发次数不足");
                        startActivity(new Intent(JobDetailActivity.this, CompanyHuiYuanActivity.class));
                    }
                    break;
            }
        }
    };

    /**
     * 职位置顶 职位群发
     */
    private void clickBtn(int type) {
        // Inflates a new dialog view on each call, so nothing carries over between dialogs.
        View view = LayoutInflater.from(JobDetailActivity.this).inflate(R.layout.dialog_bottom1, null);
        TextView tv_qr = view.findViewById(R.id.tv_qr);
        ImageView iv_gb = view.findViewById(R.id.iv_gb);
        TextView tv_zpgw = view.findViewById(R.id.tv_zpgw);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sl = view.findViewById(R.id.tv_sl);

        // With type 1 and top1 = 3, the count line reads 将使用1张/目前剩余3张（职位置顶卡）. Type 2 uses top2 and
        // the group-send card wording, and both hint texts end with the same phone number.
        if (type == 1) {
            tv_sl.setText("将使用1张/目前剩余" + top1 + "张（职位置顶卡）");
            spanString = new SpannableString("分享好友注册或购买VIP套餐即可获得【职位置顶卡】。或联系你的专属招聘顾问：000-55501234");
        } else if (type == 2) {
            tv_sl.setText("将使用1张/目前剩余" + top2 + "张（职位群发卡）");
            spanString = new SpannableString("分享好友注册或购买VIP套餐即可获得【职位群发卡】。或联系你的专属招聘顾问：000-55501234");
        }
        //设置一部分字体颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        // The range is measured on the text tv_zpgw already holds from its layout, not on
        // spanString. With a trimmed length L, characters L-12 up to L of spanString turn blue
        // before it replaces that text.
        spanString.setSpan(span, tv_zpgw.getText().toString().trim().length() - 12, tv_zpgw.getText().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_zpgw.setText(spanString);
        tv_zpgw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint line requests CALL_PHONE through PermissionX. It dials the
                // number from the hint only when the permission is granted; otherwise it shows a
                // toast asking for it.
                PermissionX.init(JobDetailActivity.this).permissions(android.Manifest.permission.CALL_PHONE).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            CommonUtils.callPhone(JobDetailActivity.this, "000-55501234");
                        } else {
                            Toast.makeText(JobDetailActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
        // The close icon only dismisses the dialog; no request is made and no card is used.
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        tv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group sending opens group selection, passing this job's id under the key "id".
                // Topping calls the server directly. The dialog is dismissed in both cases.
                if (type == 2) {
                    Intent intent = new Intent(JobDetailActivity.this, ComPanySelectGroupActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (type == 1) {
                    zwzd();
                }

                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // The counts shown are those known when the dialog opens; after a successful top they are
        // refreshed through postMyResume1.
        AppDialog.INSTANCE.showDialog(this, view);
    }

    /**
     * 职位置顶.
     */
    private void zwzd() {
        // Sends the top request right after confirmation. On success it shows a toast and
        // refreshes the counts so top1 reflects the used card; on failure it only shows a toast.
        Network.getInstance().postionzhiding(id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                showToast("置顶成功");
                //获取简历导航资源
                postMyResume1();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("置顶失败");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // The subscriber runs once for each requested permission. The first granted one calls daShare.
        // A denial that can still show a rationale gets a toast, and a permanent denial does
        // nothing.
        final boolean[] shared = {false};
        // A one-element array is used because the lambda may capture only effectively final
        // locals. It limits daShare to one call per tap, even when several permissions are
        // granted.
        rxPermissions
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.CALL_PHONE",
                        "android.permission.READ_LOGS",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.SET_DEBUG_APP",
                        "android.permission.SYSTEM_ALERT_WINDOW",
                        "android.permission.GET_ACCOUNTS",
                        "android.permission.WRITE_APN_SETTINGS")
                .subscribe(permission -> { // emits one Permission object per requested permission
                    if (permission.granted) {
                        if (!shared[0]) {
                            shared[0] = true;
                            daShare();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // denied without "ask never again"
                        ToastManage.s(BaseApplication.getInstance(), "未获得相关权限，分享失败");

                    }
                });
    }

    /**
     * 开始分享.
     */
    @SuppressLint("CheckResult")
    private void daShare() {
        // Fetches share info before showing the dialog. Only a null result is checked; the dialog
        // itself is built from resultDto and id.
        Network.getInstance().share1(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                // A null result shows an error toast and leaves any existing dialog untouched.
                if (object.data.result == null) {
                    ToastManage.s(getApplicationContext(), "获取分享信息错误");
                    return;
                }

                // The dialog is built once with the resultDto current at that moment; later taps
                // only call show, so it keeps that first detail even after a reload.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog1(JobDetailActivity.this,resultDto,
                            (type, bit) -> {
                                // Types 1 to 3 pass the returned image bit and an empty text to
                                // ShareHelper for WeChat, WeChat Moments or QQ. Type 4 copies a
                                // position-share link ending in the job id; any other type does
                                // nothing.
                                switch (type) {
                                    case 1:
                                        //微信
                                        ShareHelper.shareWithImage1(JobDetailActivity.this, SHARE_MEDIA.WEIXIN, "", bit, mUMShareListener);
                                        break;
                                    case 2:
                                        //朋友圈
                                        ShareHelper.shareWithImage1(JobDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "", bit, mUMShareListener);
                                        break;
                                    case 3:
                                        //QQ
                                        ShareHelper.shareWithImage1(JobDetailActivity.this, SHARE_MEDIA.QQ, "", bit, mUMShareListener);
                                        break;
                                    case 4:
                                        //复制
                                        CommonUtils.copy(BaseApplication.getInstance(), "https://api.example/app/home/positionShare?id=" + id);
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

    //回调监听
    protected UMShareListener mUMShareListener = new UMShareListener() {
        // Apart from logging, only onResult and onError act: onResult dismisses shareDialog and
        // onError shows a toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: " + "开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: " + "分享成功");
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: " + "分享失败" + t.getMessage());
            // A message containing "2008" gets the app-not-installed toast; any other message gets
            // the generic failure toast.
            if (t.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Log.e("TAG", "onResult: " + "分享取消..");
        }
    };

    /**
     * 查看地图.
     */
    private void goToAddressMap() {
        // Returns quietly until the detail has loaded, since the address and both coordinates come
        // from resultDto.
        if (resultDto == null) {
            return;
        }
        // The map screen receives the address text with map_x and map_y under keys of the same
        // names.
        Intent intent = new Intent(this, AddressMapActivity.class);
        intent.putExtra("address", resultDto.address);
        intent.putExtra("map_x", resultDto.map_x);
        intent.putExtra("map_y", resultDto.map_y);
        startActivity(intent);
    }

    /**
     * 关闭职位.
     */
    private void postClosePosition() {
        // Status "4" closes the job. Only a successful response finishes the screen; an error
        // keeps it open and shows a toast.
        Network.getInstance().postClosePosition(id, "4", this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("关闭职位失败");
            }
        });
    }

    /**
     * Assigned in clickBtn for type 1 or 2, then styled and set on the hint view.
     */
    private SpannableString spanString;
    /**
     * Filled once in initView and reused whenever setViewData re-enables the close button.
     */
    private Drawable closeBackground;

    /**
     * Fills all views from one detail. Part-time and other jobs differ in salary format and in
     * what the workYear and education rows show.
     */
    private void setViewData(ResultDto bean) {
        txv_position.setText(bean.jobs_name);
        txv_type.setText("【" + bean.nature_cn + "】");
        txv_address.setText(bean.city);
        tvDh.setText(bean.phone);
        tvYx.setText(bean.email);

        if ("兼职".equals(bean.nature_cn)) {
            // Part-time salary puts 元 after each bound: min 100 and max 200 give 100元-200元, while
            // other jobs show 100-200.
            txv_salary.setText(bean.year_money_min + "元-" + bean.year_money_max + "元");
            // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.zhiweixiangqing_renyuanshuliang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // For part-time jobs the workYear row shows the head count and the education row shows
            // the pay type, each with its own icon.
            txv_workYear.setText(bean.amount + "人");
            txv_workYear.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = getResources().getDrawable(R.drawable.zhiweixiangqing_gongzi);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            txv_education.setText(bean.pay_cn);
            txv_education.setCompoundDrawables(drawable1, null, null, null);
            ll_part.setVisibility(View.VISIBLE);
            txv_partTimeType.setText("兼职时效：" + bean.aging_cn);
            // Long-term (长期) part-time jobs hide the time row; any other term shows bucket_cn
            // there.
            if ("长期".equals(bean.aging_cn)) {
                txv_partTime.setVisibility(View.GONE);
            } else {
                txv_partTime.setVisibility(View.VISIBLE);
                txv_partTime.setText("兼职时间: " + bean.bucket_cn);
            }
        } else {
            txv_salary.setText(bean.year_money_min + "-" + bean.year_money_max);
            ll_part.setVisibility(View.GONE);
            txv_workYear.setText(bean.experience_cn);
            txv_education.setText(bean.education_cn);
        }
        txv_type2.setText(bean.nature_cn);
        txv_explain.setText(bean.tag_cn);
        txv_companyName.setText(bean.companyname);
        // Each render fetches the viewer's own company and shows the owner buttons only when its
        // name equals the job's company name; an error leaves llBtn as it was.
        Network.getInstance().postMineCompany(JobDetailActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean object) {
                if (!object.data.result.company_profile.companyname
                        .equals(bean.companyname)) {
                    llBtn.setVisibility(
                            View.GONE);
                } else {
                    llBtn.setVisibility(
                            View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        txv_companySpecs.setText(bean.scale_cn + " I " + bean.trade_cn);
        txv_companyAddress.setText(bean.address);
        txv_positionDetail.setText(bean.contents);
        // A sex of 0 uses the 女 placeholder while loading the issuer's avatar; any other value
        // uses the 男 one.
        if (bean.sex == 0) {
            BaseApplication.getInstance().displayImage(bean.head_img,
                    cimv_issuerHead, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(bean.head_img,
                    cimv_issuerHead, R.mipmap.nan);
        }
        txv_issuerName.setText(bean.realname);
        txv_issuerPosition.setText(bean.position);
        BaseApplication.getInstance().displayImage(bean.logo,
                imv_logo, R.mipmap.app_icon2);
        // Audit strings "1" to "4" map to indices 0 to 3; any other string leaves -1, which
        // matches no case below and leaves both buttons unchanged.
        int auditIndex = -1;
        switch (bean.audit) {
            case "1":
                auditIndex = 0;
                break;
            case "2":
                auditIndex = 1;
                break;
            case "3":
                auditIndex = 2;
                break;
            case "4":
                auditIndex = 3;
                break;
        }
        // Indices 0 to 2 label the first button 编辑职位 and restore and enable close. Index 3 labels
        // it 开启职位, then greys out and disables close.
        switch (auditIndex) {
            case 0:
            case 1:
                btn_editPosition.setText("编辑职位");
                btn_closePosition.setBackground(closeBackground);
                btn_closePosition.setEnabled(true);
                break;
            case 2:
                btn_editPosition.setText("编辑职位");
                btn_closePosition.setBackground(closeBackground);
                btn_closePosition.setEnabled(true);
                break;
            case 3:
                btn_editPosition.setText("开启职位");
                btn_closePosition.setBackgroundColor(0xffdddddd);
                btn_closePosition.setEnabled(false);
                break;
        }
    }

    private void postJobDetail() {
        Network.getInstance().postJobDetail(id, this, true,
                new VolleyHttpClient.ResponseListener() {
                    @Override

                    public void onResponse(Bean object) {
                        // resultDto is replaced before setViewData, so the click handlers read the
                        // same detail the views show. The no-data view is hidden only on success;
                        // errors go to setCheckError.
                        resultDto = object.data.result;
                        setViewData(resultDto);

                        v_noData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setCheckError(error);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from this activity's content view after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }
}
