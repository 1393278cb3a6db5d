/*
 * Runs the job seeker's home tab: a banner carousel, a paged job list with pull-to-refresh, a
 * horizontal row of job intentions, and filter, sort and city controls whose values sit in string
 * fields and go out with every list request. initView checks GPS, shows a pop-up ad once per day
 * of month, wires the handlers and loads the dropdown lists, and geiopencity2 then chains open
 * cities into resume intentions into the first job page. Screens opened with
 * startActivityForResult send their choices back through onActivityResult, which updates the
 * filter fields and reloads page one. onResume re-checks the resume, the privacy setting and the
 * registration flag each time the fragment resumes.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.FunctionTypePW;
import com.prinevan.pdd_android.dialog.PositionCategoryPW;
import com.prinevan.pdd_android.dialog.PositionNaturePW;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.TipsDialog4;
import com.prinevan.pdd_android.dialog.VerUpBaseDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.VersionBean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.CityChangeActivity;
import com.prinevan.pdd_android.ui.adpater.BannerAdapter;
import com.prinevan.pdd_android.ui.adpater.BannerAdapter1;
import com.prinevan.pdd_android.ui.adpater.QZYXAdapter;
import com.prinevan.pdd_android.ui.bean.GsonUtils;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity1;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity2;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;
import com.prinevan.pdd_android.ui.user.UserZhiWeiFLActivity;
import com.prinevan.pdd_android.ui.user.cabinet.CabinetActivity;
import com.prinevan.pdd_android.ui.user.mine.JobIntentionActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.ui.user.mine.PrivacySettingActivity;
import com.prinevan.pdd_android.ui.user.video.VideoFragmentActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.SPUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.prinevan.pdd_android.view.AutoScrollViewPager;
import com.prinevan.pdd_android.view.NestedListView;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.tools.ToastManage;
import com.lzy.okgo.utils.HttpUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The BindView fields are assigned by ButterKnife.bind in onCreateView and cleared by unbind
     * in onDestroyView, so they may only be touched while the view exists.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_positionNature)
    Button btn_positionNature;
    @BindView(R.id.btn_positionCategory)
    Button btn_positionCategory;
    @BindView(R.id.btn_functionType)
    Button btn_functionType;
    @BindView(R.id.lv_)
    NestedListView lv_;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Banner entries shared by both banner loaders and the banner click handler. The click handler
     * indexes into this list by position, so it must stay in the same order as images.
     */
    private List<Data> bannerList = new ArrayList<>();
    /**
     * Image URLs handed to the Banner widget, rebuilt from each postHomeBanner1 response in the
     * same order as bannerList.
     */
    private List images;
    @BindView(R.id.vp_catering)
    AutoScrollViewPager vp_catering;
    @BindView(R.id.catering_indicator)
    CircleIndicator catering_indicator;
    @BindView(R.id.imb_cabinet)
    ImageButton imb_cabinet;
    @BindView(R.id.imb_scan)
    ImageButton imb_scan;
    @BindView(R.id.iv_search)
    RelativeLayout ivSearch;
    @BindView(R.id.tv_zwfl)
    TextView tvZwfl;
    @BindView(R.id.iv_dlb)
    ImageView iv_dlb;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.rl_dz)
    RelativeLayout rlDz;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.ll_yingcang)
    LinearLayout llYingcang;
    @BindView(R.id.tv_yingcang)
    TextView tvYingcang;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.iv_yxzw)
    ImageView ivYxzw;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_qxyc)
    TextView tvQxyc;
    @BindView(R.id.tv_jiahao)
    RelativeLayout tvJiahao;
    @BindView(R.id.yx_recycle)
    RecyclerView yxRecycle;
    /**
     * Holds the last layout passed to the refresh or load-more listener; the requests themselves
     * use the layout passed to them as a parameter.
     */
    private RefreshLayout refreshLayouts;
    Unbinder unbinder;
    @BindView(R.id.srl_)
    SmartRefreshLayout srl_;
    private BannerAdapter bannerAdapter;
    /**
     * Page index that the timer task moves vp_catering to; it wraps to 0 once it reaches
     * bannerList's size.
     */
    private int size = 0;
    private List<Data> positionNatureList = new ArrayList<>();
    private List<Data> positionCategoryList = new ArrayList<>();
    private List<Data> functionTypeList = new ArrayList<>();
    private PositionNaturePW positionNature;
    private PositionCategoryPW positionCategory;
    private FunctionTypePW functionType;
    /**
     * Filter and search values sent as request parameters by postHome and postHome1. They are null
     * until first set by onActivityResult, the dropdown callbacks or an intention tap.
     */
    private String keywords, zhiweileibie, district, subclass, nature, orderby, trade, experience, education, wage, scale;
    private Intent intent;
    private List<Data> homeList = new ArrayList<>();
    BaseListAdapter<Data> adapter;
    private String city;
    private String s111111;
    /**
     * City sent as district_cn. An empty string means no city restriction, which is what the
     * nationwide choice and the placeholder label both set.
     */
    private String xzcity = "";
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Open-city list from postOpenCity. The refresh fallback and postqzyx/postqzyx2 match the
     * stored city against it, and it stays null until the first response.
     */
    private List<Data> citylist;
    /**
     * Sent as the functions parameter. It starts at "0" and is replaced by the intention_jobs_id
     * of a tapped job intention.
     */
    private String functions = "0";
    /**
     * Timer and task built once in initView and scheduled only by postHomeBanner; onDestroy
     * cancels the timer.
     */
    private TimerTask mTask;
    private Timer mTimer;
    private QZYXAdapter qzyxAdapter;
    /**
     * Job intentions from the resume, null until the first response. isxz marks the selected
     * entry, and postqzyx/postqzyx2 carry that mark across reloads by id.
     */
    private List<Data> qzyxlist;
    /**
     * When set to "you", initGPS opens SearchActivity after its GPS check. The initial value only
     * triggers the check.
     */
    private String types = "aa";

    /**
     * Passes the layout to BaseFragment, which inflates it in its own onCreateView.
     */
    public HomeFragment() {
        super(R.layout.fragment_home_test);
    }

    /**
     * Turns off the theme's status bar color, because initView sizes a status-bar placeholder view
     * and sets the bar color itself.
     */
    @Override
    protected void getData(Bundle bundle) {
        //不使用主题的状态栏颜色
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle bundle) {

        // types is still the initial value here, so initGPS only prompts about location and never
        // navigates.
        initGPS(types);

        images = new ArrayList();
        // Only the day of month from this calendar is compared with the stored value below.
        Calendar c = Calendar.getInstance();

        // getUserrq holds the day of month the pop-up last ran, and 0 means it never ran. Example:
        // stored 14, today 15, so the else-if branch runs and 15 is stored. Because only the day
        // of month is kept, a stored 15 also matches the 15th of the next month.
        if (CommonStorage.getUserrq() == 0) {

            // Posts member status with type "0"; the response and any error are ignored.
            updateqiandao("0");

            // Requests a separate banner position, and UserDLB1 shows the first entry as a pop-up
            // only when at least one comes back.
            Network.getInstance().postHomeBanner("229", getActivity(), false, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onResponse(Bean bean) {

                    if (bean.data.result.dataList.size() >= 1) {

                        UserDLB1(bean.data.result.dataList);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            int day = c.get(Calendar.DAY_OF_MONTH);

            // The day is stored right after the requests are issued, not when they succeed, so a
            // failed request still uses up that day's pop-up.
            CommonStorage.setUserrq(day);
        } else if (CommonStorage.getUserrq() != c.get(Calendar.DAY_OF_MONTH)) {
            updateqiandao("0");
            Network.getInstance().postHomeBanner("229", getActivity(), false, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onResponse(Bean bean) {
                    if (bean.data.result.dataList.size() >= 1) {
                        UserDLB1(bean.data.result.dataList);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            CommonStorage.setUserrq(c.get(Calendar.DAY_OF_MONTH));
        }


        //定义VIEW
        View v = findViewById(R.id.v);

        //获取VIEW的布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();

        //高度（手机状态栏高度）
        layoutParams.height = CommonUtils.getStatusBarHeight(getContext());

        //设置VIEW的布局参数
        v.setLayoutParams(layoutParams);

        // The base no-data view is prepared first, so initView can attach its click listener and
        // later list responses can call showNoDataView.
        initNoDataView();
        // Wires listeners and adapters and starts the lookup requests. The job list adapter from
        // setListViewData exists before any list response arrives, because those responses come
        // back asynchronously.
        initView();
        setListViewData();

        // The task is only created here. postHomeBanner schedules it every 2000 ms when more than
        // one banner exists.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's thread, so the page change is posted to the
                    // main thread. The null check covers ticks that arrive after unbind has
                    // cleared vp_catering.
                    HttpUtils.runOnUiThread(() -> {
                        size++;
                        // Example with 3 banners: size goes 1, 2, then reaches 3 and wraps to 0,
                        // so the pager cycles 1, 2, 0.
                        if (size >= bannerList.size()) {
                            size = 0;
                        }
                        if (vp_catering != null) {
                            vp_catering.setCurrentItem(size);
                        }
                    });
                }
            };
        }

        //改变  标题背景
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.tffcc41));

        //改变  状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep their default bar.
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.tffcc41));
        }

        // Starts the initial chain: open cities, then intentions in postqzyx2, then page one of
        // jobs.
        geiopencity2();
        postHomeBanner1();

        // position indexes bannerList. When both out_url and adurl are "0", the video screen
        // opens. Otherwise a non-empty out_url opens the web page screen with the URL and ad name,
        // and an empty one opens the detail screen with adurl as its id.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("out", "onClick: " + bannerList.get(position).out_url);
                if (bannerList.get(position).out_url.equals("0") && bannerList.get(position).adurl.equals("0")) {
                    Intent intent = new Intent(getContext(), VideoFragmentActivity.class);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(bannerList.get(position).out_url)) {
                        Intent intent = new Intent(getContext(), UserTreatyActivity2.class);
                        intent.putExtra("out_url", bannerList.get(position).out_url);
                        intent.putExtra("name", bannerList.get(position).adname);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), UserTreatyActivity1.class);
                        intent.putExtra("id", bannerList.get(position).adurl);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Only checks whether the GPS provider is enabled, not whether permission is granted. If GPS
     * is on and types is "you", it opens search with the current city label. If GPS is off, a
     * dialog offers the location settings, and cancelling still opens search when types is "you",
     * so search is never blocked.
     */
    private void initGPS(final String types) {

        //定位服务对象
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (types.equals("you")) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("city", tvDz.getText().toString().trim()));
            }
        } else {
            TipsDialog dialog = new TipsDialog(getActivity(), new TipsDialog.OnCustomListener() {
                @Override
                public void onConfirmListener() {

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1 has no branch in onActivityResult, so returning from settings
                    // does not trigger a reload.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onCancelListener() {
                    if (types.equals("you")) {
                        startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("city", tvDz.getText().toString().trim()));
                    }
                }
            });
            dialog.setTitle("未开启位置访问");
            dialog.setMessage("想更方便查看附近职位，建议开启位置访问权限，职位推荐更准确");
            dialog.setCancelText("暂不开启");
            dialog.setConfirmText("去开启");
            dialog.setConfirmTextColor("#ffc323");
            dialog.show();
        }
    }


    /**
     * Posts the given value as the type parameter; the outcome is ignored either way.
     */
    private void updateqiandao(String kill) {

        Map<String, String> params = new HashMap<>();
        params.put("type", kill);
        Network.getInstance().postmemberstatus(params, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * The adapter wraps homeList itself. postHome and postHome1 mutate that same list and then
     * call notifyDataSetChanged, so homeList must never be reassigned.
     */
    private void setListViewData() {
        adapter = new BaseListAdapter<Data>(homeList, getActivity()) {
            @Override
            public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

                // Reuses the recycled row when the list offers one and inflates the item layout
                // only otherwise.
                if (paramView == null)
                    paramView = inflater.inflate(R.layout.common_position_item, null);

                final Data data = getItem(paramInt);

                TextView txvPosition = BaseViewHolder.get(paramView, R.id.txv_position);
                TextView txvType = BaseViewHolder.get(paramView, R.id.txv_jobType);
                TextView txvSalary = BaseViewHolder.get(paramView, R.id.txv_salary);
                TextView txvAddress = BaseViewHolder.get(paramView, R.id.txv_address);
                TextView txvCompanyName = BaseViewHolder.get(paramView, R.id.txv_companyName);
                TextView txvCompanyInfo = BaseViewHolder.get(paramView, R.id.txv_companyInfo);
                TextView txvTime = BaseViewHolder.get(paramView, R.id.txv_time);
                ImageView imvLogo = BaseViewHolder.get(paramView, R.id.imv_logo);
                ImageView imv_type = BaseViewHolder.get(paramView, R.id.imv_type);

                ImageView iv_rmzw = BaseViewHolder.get(paramView, R.id.iv_rmzw);

                txvPosition.setText(data.jobs_name);
                txvType.setText("【" + data.nature_cn + "】");

                // The hot badge shows only when is_hot is "2".
                if (data.is_hot.equals("2")) {
                    iv_rmzw.setVisibility(View.VISIBLE);
                } else {
                    iv_rmzw.setVisibility(View.GONE);
                }

                // Part-time jobs get the unit on both bounds. Example: min 100 and max 200 give
                // "100元-200元" for part-time and "100-200" otherwise.
                if ("兼职".equals(data.nature_cn)) {

                    txvSalary.setText(data.year_money_min + "元" + "-" + data.year_money_max + "元");
                } else {
                    txvSalary.setText(data.year_money_min + "-" + data.year_money_max);
                }
                // The type icon is shown only when zhiweileibie equals "335".
                if (!"335".equals(data.zhiweileibie)) {
                    imv_type.setVisibility(View.GONE);
                } else {
                    imv_type.setVisibility(View.VISIBLE);
                }

                // Part-time rows show headcount and pay type, and full-time rows show experience
                // and education, joined with " I ".
                if ("兼职".equals(data.nature_cn)) {
                    txvAddress.setText(data.city + " I " + data.county + " I " + data.amount + "人" + " I " + data.pay_cn + " I " + "兼职");
                } else {
                    txvAddress.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn + " I " + "全职");
                }
                txvCompanyName.setText(data.short_name);
                txvCompanyInfo.setText(data.scale_cn + " I " + data.trade_cn);
                txvTime.setText(data.addtime);
                BaseApplication.getInstance().displayImage(data.logo, imvLogo, R.mipmap.app_icon2);

                // Each row captures its own data, so a tap opens the detail screen for that job's
                // id and name.
                paramView.setOnClickListener(v -> goToPositionDetail(data.id, data.jobs_name));
                return paramView;
            }
        };
        lv_.setAdapter(adapter);
    }

    /**
     * Share buttons of the share dialog, reassigned each time UserDLB inflates it.
     */
    private TextView tv_wx, tv_pyq, tv_qq, tv_lj;

    /**
     * Shows the share dialog and hides the floating iv_dlb button while it is open, and every
     * button brings iv_dlb back. The share link carries the user's uid. The three share buttons go
     * through ShareHelper with mUMShareListener, whose onStart dismisses the dialog, while the
     * copy button copies the link and dismisses the dialog directly.
     */
    private void UserDLB() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_company_dlb, null);
        String shareid = CommonStorage.getUid();
        ImageView iv_gb = inflate.findViewById(R.id.iv_gb);
        tv_wx = inflate.findViewById(R.id.tv_wx);
        tv_pyq = inflate.findViewById(R.id.tv_pyq);
        tv_qq = inflate.findViewById(R.id.tv_qq);
        tv_lj = inflate.findViewById(R.id.tv_lj);


        // The close button restores the floating button before dismissing.
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_dlb.setVisibility(View.VISIBLE);
                // The three share handlers differ only in their SHARE_MEDIA target; they share the
                // link, title, description and image.
                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN
                        , "https://api.jobs.example/app/home/registerShare?id=" + shareid
                        , "求职通：名企直聘，视频社交，注册送会员，数量有限快来抢吧！"
                        , "年轻人都在用的直聘社交神器：求职通！", "http://img.jobs.example/2019-12-23-5e0020127b397.png", mUMShareListener);

            }
        });

        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_dlb.setVisibility(View.VISIBLE);

                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE
                        , "https://api.jobs.example/app/home/registerShare?id=" + shareid
                        , "求职通：名企直聘，视频社交，注册送会员，数量有限快来抢吧！"
                        , "年轻人都在用的直聘社交神器：求职通！", "http://img.jobs.example/2019-12-23-5e0020127b397.png", mUMShareListener);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_dlb.setVisibility(View.VISIBLE);

                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.QQ
                        , "https://api.jobs.example/app/home/registerShare?id=" + shareid
                        , "求职通：名企直聘，视频社交，注册送会员，数量有限快来抢吧！"
                        , "年轻人都在用的直聘社交神器：求职通！", "http://img.jobs.example/2019-12-23-5e0020127b397.png", mUMShareListener);
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_dlb.setVisibility(View.VISIBLE);

                // The copy path has no share callback, so it dismisses the dialog itself.
                CommonUtils.copy(BaseApplication.getInstance(), "https://api.jobs.example/app/home/registerShare?id=" + shareid);
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        // The dialog is shown before iv_dlb is hidden, and each dialog button makes it visible
        // again.
        AppDialog.INSTANCE.showDialog(getContext(), inflate);

        iv_dlb.setVisibility(View.GONE);

    }

    /**
     * Shows the daily ad pop-up using only the first entry of dataList. Tapping the image routes
     * like a banner: a non-empty out_url opens the web page screen, otherwise adurl is passed as
     * an id. Closing restores iv_dlb.
     */
    private void UserDLB1(List<Data> dataList) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ggt, null);

        ImageView iv_gb = inflate.findViewById(R.id.iv_gb);
        ImageView iv_ggy = inflate.findViewById(R.id.iv_ggy);

        if (dataList.size() >= 1) {

            Glide.with(getActivity()).load(dataList.get(0).url).into(iv_ggy);

            iv_ggy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dataList.get(0).out_url)) {
                        Intent intent = new Intent(getContext(), UserTreatyActivity2.class);
                        intent.putExtra("out_url", dataList.get(0).out_url);
                        intent.putExtra("name", dataList.get(0).adname);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), UserTreatyActivity1.class);
                        intent.putExtra("id", dataList.get(0).adurl);
                        startActivity(intent);
                    }
                }
            });
        }


        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        AppDialog.INSTANCE.showDialog(getContext(), inflate);
        iv_dlb.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The global QZYX flag set to "xg" requests an intention refresh, and postqzyxdate resets
        // it to "0", so the refresh runs once per time the flag is set.
        if (BaseApplication.QZYX.equals("xg")) {
            postqzyxdate();
        }

        // Runs on every resume, so while the resume has no job intentions the prompt to complete
        // it returns each time the tab resumes.
        Network.getInstance().postMyResume(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (bean.data.result.intention_job_list.size() < 1) {

                    TipsDialog4 dialog4 = new TipsDialog4(getActivity(), new TipsDialog4.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {

                            Intent intent = new Intent(getActivity(), MyResumeActivity1.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog4.setMessage("提示");
                    dialog4.setTitle("是否前往完善求职意向");
                    dialog4.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // The refresh result is only logged.
        Network.getInstance().getfresh(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.i("简历刷新onResponse", "简历刷新onResponse: " + bean.status);
            }

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        postyssz();

        // sfzs is cached on the application. Once a response has stored 1 in it, later resumes
        // skip this request, and since the return is the last step nothing else is skipped.
        if (BaseApplication.sfzs == 1) {
            return;
        }

        Network.getInstance().postResumePerfect(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                BaseApplication.sfzs = bean.data.result.members.is_register_send;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Replaces qzyxlist with fresh intentions without keeping the previous selection and without
     * reloading jobs, unlike postqzyx.
     */
    private void postqzyxdate() {
        Network.getInstance().postMyResume(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                BaseApplication.QZYX = "0";

                qzyxlist = new ArrayList<>();
                qzyxlist.clear();
                qzyxlist.addAll(bean.data.result.intention_job_list);
                qzyxAdapter.setNewData(qzyxlist);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Used after a city is picked in CityChangeActivity. It refreshes citylist and then postqzyx,
     * which only adopts the stored city if it also equals the chosen xzcity.
     */
    private void geiopencity1() {

        Network.getInstance().postOpenCity(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                citylist = new ArrayList<>();
                citylist.clear();
                citylist.addAll(bean.data.result.dataList);

                postqzyx();

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Used on first load. It refreshes citylist and then postqzyx2, which adopts the stored city
     * whenever it matches an open city.
     */
    private void geiopencity2() {

        Network.getInstance().postOpenCity(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                citylist = new ArrayList<>();
                citylist.clear();
                citylist.addAll(bean.data.result.dataList);

                postqzyx2();

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * mobile_audit "1" hides the llYingcang bar, and any other value shows it. tv_yingcang hides
     * it locally until the next onResume.
     */
    private void postyssz() {
        Network.getInstance().postGetPrivacySetting(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.e("TXLivePlayer", "onResponseyssz: " + bean.data.result.mobile_audit);
                if (bean.data.result.mobile_audit.equals("1")) {
                    llYingcang.setVisibility(View.GONE);
                } else {
                    llYingcang.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Remembers the id of the selected intention, reloads the list and marks the entry with the
     * same id. Example: "12" was selected and the new list still contains "12", so it stays
     * selected. With nothing selected, id stays empty and no entry is marked unless one has an
     * empty id.
     */
    private void postqzyx() {
        Network.getInstance().postMyResume(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                String id="";
                if (qzyxlist!=null){
                    for (int i = 0; i < qzyxlist.size(); i++) {
                        if (qzyxlist.get(i).isxz == true) {
                            id = qzyxlist.get(i).id;
                        }
                    }
                }

                qzyxlist = new ArrayList<>();
                qzyxlist.clear();
                qzyxlist.addAll(bean.data.result.intention_job_list);

                if (qzyxlist!=null){
                    for (int i = 0; i < qzyxlist.size(); i++) {
                        if (qzyxlist.get(i).id.equals(id)) {
                            qzyxlist.get(i).isxz = true;
                        }
                    }
                }

                qzyxAdapter.setNewData(qzyxlist);

                // When intentions exist, page one is loaded with the current filters. Otherwise
                // the loop calls postHome1 exactly once when citylist is non-empty, either on the
                // matching city through break or at the last index. A match requires the stored
                // city to contain the open city's name without its suffix and to equal xzcity.
                if (qzyxlist != null && qzyxlist.size() > 0) {
                    postHome1(false, functions);
                } else {
                    if (citylist != null) {
                        for (int i = 0; i < citylist.size(); i++) {
                            String citynames = citylist.get(i).getCity_name().replace("市", "");
                            if (CommonStorage.getCity().contains(citynames) && CommonStorage.getCity().equals(xzcity)) {
                                xzcity = CommonStorage.getCity();
                                tvDz.setText(CommonStorage.getCity());
                                postHome1(false, functions);
                                break;
                            } else if (i == citylist.size() - 1) {
                                postHome1(false, functions);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Same flow as postqzyx, except a city match needs only containment. On a match the stored
     * city becomes xzcity and the label, so the first load filters by the user's city when it is
     * an open city.
     */
    private void postqzyx2() {
        Network.getInstance().postMyResume(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                String id="";
                if (qzyxlist!=null) {

                    for (int i = 0; i < qzyxlist.size(); i++) {
                        if (qzyxlist.get(i).isxz == true) {
                            id = qzyxlist.get(i).id;
                        }
                    }
                }
                qzyxlist = new ArrayList<>();
                qzyxlist.clear();
                qzyxlist.addAll(bean.data.result.intention_job_list);

                if (qzyxlist!=null){
                    for (int i = 0; i < qzyxlist.size(); i++) {
                        if (qzyxlist.get(i).id.equals(id)) {
                            qzyxlist.get(i).isxz = true;
                        }
                    }
                }


                qzyxAdapter.setNewData(qzyxlist);

                if (qzyxlist != null && qzyxlist.size() > 0) {
                    postHome1(false, functions);
                } else {
                    if (citylist != null) {
                        for (int i = 0; i < citylist.size(); i++) {
                            String citynames = citylist.get(i).getCity_name().replace("市", "");
                            if (CommonStorage.getCity().contains(citynames)) {
                                xzcity = CommonStorage.getCity();
                                tvDz.setText(CommonStorage.getCity());
                                postHome1(false, functions);
                                break;
                            } else if (i == citylist.size() - 1) {
                                postHome1(false, functions);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further carousel ticks. A cancelled Timer cannot schedule again, which
        // is why initView only builds a new one when mTimer is null.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Wires every click target to onClick, sets up the pager carousel, the refresh and load-more
     * handlers and the intention row, and starts the dropdown lookups. qzyxAdapter is created
     * here, before any postqzyx response uses it.
     */
    private void initView() {


        update();
        imb_scan.setOnClickListener(this);
        imb_cabinet.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        btn_positionNature.setOnClickListener(this);
        btn_positionCategory.setOnClickListener(this);
        btn_functionType.setOnClickListener(this);
        iv_dlb.setOnClickListener(this);
        tvYingcang.setOnClickListener(this);
        ivYxzw.setOnClickListener(this);
        tvQxyc.setOnClickListener(this);
        tvJiahao.setOnClickListener(this);
        tvTj.setOnClickListener(this);
        tvZx.setOnClickListener(this);
        tvZwfl.setOnClickListener(this);
        rlDz.setOnClickListener(this);
        rlSx.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        bannerAdapter = new BannerAdapter(getActivity());
        vp_catering.setAdapter(bannerAdapter);
        catering_indicator.setViewPager(vp_catering);

        srl_.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always reloads the banners. If intentions have been loaded, even an
                // empty list, it reloads page one, and a placeholder city label clears xzcity
                // first. Otherwise it needs citylist: a stored city containing an open city's full
                // name becomes xzcity, and if none matches the request still goes out at the last
                // index. With citylist null it finishes the refresh as failed so the spinner
                // stops.
                refreshLayouts = refreshLayout;
                postHomeBanner1();
                if (qzyxlist != null) {
                    if (tvDz.getText().toString().equals("选择城市")) {
                        xzcity = "";
                    }
                    postHome(false, refreshLayout, functions);
                    Log.e("onRefresh", "onRefresh: " + "111111");
                } else {
                    if (citylist != null) {

                        for (int i = 0; i < citylist.size(); i++) {

                            if (CommonStorage.getCity().contains(citylist.get(i).city_name)) {
                                xzcity = CommonStorage.getCity();
                                postHome(false, refreshLayout, functions);
                                Log.e("onRefresh", "onRefresh: " + "22222");
                                break;
                            } else if (i == citylist.size() - 1) {
                                Log.e("onRefresh", "onRefresh: " + "33333");

                                postHome(false, refreshLayout, functions);
                            }
                        }
                    } else {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }
        });
        srl_.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayouts = refreshLayout;
                // page is bumped before the request. postHome rolls it back on an empty result or
                // an error, so the next pull asks for the same page. Example: page 3 becomes 4,
                // the result is empty, and page returns to 3.
                page++;
                postHome(true, refreshLayout, functions);
            }
        });
        postHomeBanner1();
        // These fill the dropdown lists in the background. A dropdown opened before its response
        // arrives gets whatever list the field holds at that moment.
        getPositionNature();
        postJobsDate();
        getFunctionType();
        // Tapping the empty-state view triggers autoRefresh, which goes through onRefresh.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                srl_.autoRefresh();
            }
        });
        qzyxAdapter = new QZYXAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yxRecycle.setLayoutManager(linearLayoutManager);
        yxRecycle.setAdapter(qzyxAdapter);
        // Single selection: all entries are cleared and the tapped one is marked. Its intention id
        // and city become functions and xzcity. Trade, nature, category, experience, education,
        // wage and scale are reset, along with the screen's static arr and the filter button
        // background. keywords and subclass keep their values. Page one is then reloaded and the
        // row re-rendered.
        qzyxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < qzyxlist.size(); i++) {
                    qzyxlist.get(i).setIsxz(false);
                }
                qzyxlist.get(position).setIsxz(true);
                functions = qzyxlist.get(position).intention_jobs_id;
                xzcity = qzyxlist.get(position).district_cn;
                tvDz.setText(qzyxlist.get(position).district_cn);
                tvZwfl.setText("职位分类");
                UserScreenActivity.arr = null;
                trade = "";
                nature = "";
                zhiweileibie = "";
                experience = "";
                education = "";
                wage = "";
                scale = "";
                rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_buy_bg4));
                postHome1(false, functions);
                qzyxAdapter.setNewData(qzyxlist);
            }
        });
    }

    /**
     * Same request as postHome but without a refresh layout, for reloads started in code. A fresh
     * load resets page to 1. Every filter field is sent, including null ones. The response either
     * replaces homeList or appends to it, and an empty result shows the no-data image.
     */
    private void postHome1(boolean isLoadMore, String functions) {
        if (!isLoadMore)
            page = 1;

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("keyword", keywords);
        params.put("zhiweileibie", zhiweileibie);
        params.put("district", district);
        params.put("subclass", subclass);
        params.put("nature", nature);
        params.put("district_cn", xzcity);
        params.put("functions", functions);
        params.put("orderby", orderby);
        params.put("trade", trade);
        params.put("nature", nature);
        params.put("zhiweileibie", zhiweileibie);
        params.put("experience", experience);
        params.put("education", education);
        params.put("wage", wage);
        params.put("scale", scale);

        Log.e("TXLivePlayer", "postHome1: " + page + "--------------" + zhiweileibie + "------" + district + "----" + xzcity + "-----" + subclass + "------" + nature + "-----" + keywords + "-----functions" + this.functions);

        // Network.postHome receives both page and the params map, which already holds page as a
        // string.
        Network.getInstance().postHome(page, params, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (!isLoadMore)
                    page = 1;
                if (isLoadMore) {

                    if (bean.data.result.dataList.size() == 0) {
                        page = 1;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    homeList.clear();
                }

                homeList.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();

                if (homeList.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Used by the refresh and load-more gestures. It finishes the matching RefreshLayout animation
     * on both success and error, and a failed load-more rolls page back so the same page is asked
     * for again.
     */
    private void postHome(boolean isLoadMore, RefreshLayout refreshLayout, String functions) {
        if (!isLoadMore)
            page = 1;

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("keyword", keywords);
        params.put("zhiweileibie", zhiweileibie);
        params.put("district", district);
        params.put("subclass", subclass);
        params.put("nature", nature);
        params.put("district_cn", xzcity);
        params.put("functions", functions);
        params.put("orderby", orderby);
        params.put("trade", trade);
        params.put("nature", nature);
        params.put("zhiweileibie", zhiweileibie);
        params.put("experience", experience);
        params.put("education", education);
        params.put("wage", wage);
        params.put("scale", scale);

        Log.e("TXLivePlayer", "postHome: " + page + "--------------" + zhiweileibie + "------" + district + "----" + xzcity + "-----" + subclass + "------" + nature + "-----" + keywords + "-----functions" + this.functions);

        Network.getInstance().postHome(page, params, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                if (!isLoadMore)
                    page = 1;
                // A load-more response appends, and a refresh response clears homeList first, so
                // after a refresh the list holds only page one.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();

                    if (bean.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    refreshLayout.finishRefresh();
                    homeList.clear();
                }

                homeList.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();

                if (homeList.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isLoadMore) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                } else refreshLayout.finishRefresh(false);
            }
        });
    }


    /**
     * Fills the vp_catering pager and starts the carousel timer when more than one banner exists.
     * Timer.schedule throws if the task was already scheduled or the timer cancelled, so this must
     * run at most once per timer.
     */
    private void postHomeBanner() {

        Network.getInstance().postHomeBanner("1", getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                bannerList.clear();
                bannerList.addAll(bean.data.result.dataList);
                if (bannerList == null || bannerList.size() == 0)
                    return;
                bannerAdapter.updateList(bannerList);
                bannerAdapter.notifyDataSetChanged();
                catering_indicator.setViewPager(vp_catering);
                if (bannerList.size() > 1)
                    mTimer.schedule(mTask, 0, 2000);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Rebuilds images from the response's URLs in the same order as bannerList, so a click
     * position maps to the right entry, then restarts the Banner with the BannerAdapter1 loader.
     */
    private void postHomeBanner1() {
        Network.getInstance().postHomeBanner("1", getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                bannerList.clear();
                bannerList.addAll(bean.data.result.dataList);
                if (images != null || images.size() != 0) {
                    images.clear();
                }
                for (int i = 0; i < bannerList.size(); i++) {
                    images.add(bean.data.result.dataList.get(i).url);
                }


                banner.setImages(images).setImageLoader(new BannerAdapter1()).start();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * The detail screen receives the job id and name as extras.
     */
    private void goToPositionDetail(String id, String jobsname) {

        Log.e("TXLivePlayer", "goToPositionDetail: " + id);
        Intent intent = new Intent(getActivity(), PositionDetailActivity.class);

        intent.putExtra("id", id);
        intent.putExtra("jobsname", jobsname);
        startActivity(intent);
    }

    /**
     * Keeps at most one of the three dropdown buttons selected and toggles the tapped one.
     * Example: nature is selected and category is tapped, so nature clears and category becomes
     * selected; tapping category again deselects it.
     */
    private void setSelectBtn(Button btn) {
        if (btn == btn_positionNature) {
            btn_positionCategory.setSelected(false);
            btn_functionType.setSelected(false);
        }
        if (btn == btn_positionCategory) {
            btn_positionNature.setSelected(false);
            btn_functionType.setSelected(false);
        }
        if (btn == btn_functionType) {
            btn_positionNature.setSelected(false);
            btn_positionCategory.setSelected(false);
        }
        if (btn.isSelected()) {
            btn.setSelected(false);
        } else {
            btn.setSelected(true);
        }
    }

    //获取工作性质列表
    private void getPositionNature() {
        // Refills the list in place, so the reference held by a PositionNaturePW sees the data.
        // postJobsDate and getFunctionType replace their field instead.
        Network.getInstance().getPositionNature(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                positionNatureList.clear();
                positionNatureList.addAll(bean.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void postJobsDate() {
        Network.getInstance().postJobsDate(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Replaces the field; dropdowns built earlier keep the old list.
                positionCategoryList = bean.data.result.zhiweileibieList;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void getFunctionType() {
        Network.getInstance().getFunctionType(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Replaces the field; the FunctionTypePW built on the next tap receives this list.
                functionTypeList = bean.data.result.dataList;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: 1000 from the scanner, 10099 from job categories,
        // 10098 from city choice, 10097 from search, 10096 from the filter screen. Any branch
        // returns early when the result has no extras.
        if (requestCode == 1000) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                // 扫码结果：1 成功，2 失败
                if (bundle.getInt("result_type") == 1) {
                    // A non-empty scan result asks for confirmation. Confirming posts the code,
                    // and on success stores the code and the returned order number before opening
                    // CabinetActivity.
                    final String result = bundle.getString("result_string");
                    if (!isStrEmpty(result)) {
                        TipsDialog dialog = new TipsDialog(getActivity(), new TipsDialog.OnCustomListener() {
                            @Override
                            public void onConfirmListener() {
                                Network.getInstance().postLoadingCabinet(result, getActivity(), true, new VolleyHttpClient.ResponseListener() {
                                    @Override
                                    public void onResponse(Bean bean) {
                                        CommonStorage.setCabinetCode(result);
                                        CommonStorage.setCabinetOrder(bean.data.result.order_sn);
                                        startActivity(new Intent(getActivity(), CabinetActivity.class));
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                            }

                            @Override
                            public void onCancelListener() {

                            }
                        });
                        dialog.setTitle("确认登录");
                        dialog.setMessage("是否登录当前柜体？");
                        dialog.show();
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 10099) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzzw = data.getExtras().getString("xzzw");
                String xzzwname = data.getExtras().getString("xzzwname");
                // The chosen category id becomes subclass and page one is reloaded with it.
                subclass = xzzw;
                // Names longer than 4 characters are cut to 3 plus "...". Example: a 5-character
                // name shows 3 characters and "...", while a 4-character name shows in full.
                tvZwfl.setText(xzzwname.length() > 4 ? xzzwname.substring(0, 3) + "..." : xzzwname);
                postHome1(false, functions);
            }
        } else if (requestCode == 10098) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzcs = data.getExtras().getString("xzcs");
                // The nationwide choice clears xzcity, and any other choice filters by it.
                // geiopencity1 then refreshes cities and reloads through postqzyx.
                if (xzcs.equals("全国")) {
                    xzcity = "";
                    tvDz.setText("全国");
                } else {
                    xzcity = xzcs;
                    tvDz.setText(xzcity);
                }
                geiopencity1();
            }
        } else if (requestCode == 10097) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzcs = data.getExtras().getString("xzcs");
                // The search keyword is kept for later requests. The returned city is used only
                // when the label already shows a real city; a nationwide or placeholder label
                // forces nationwide.
                keywords = data.getExtras().getString("xzitem");


                if (tvDz.getText().toString().trim().equals("全国") || tvDz.getText().toString().trim().equals("选择城市")) {
                    xzcity = "";
                    tvDz.setText("全国");
                } else {
                    xzcity = xzcs;
                    tvDz.setText(xzcity);
                }
                postHome1(false, functions);
            }
        } else if (requestCode == 10096) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                String xzsx1 = data.getExtras().getString("xzsx1");
                String xzsx2 = data.getExtras().getString("xzsx2");
                String xzsx3 = data.getExtras().getString("xzsx3");
                String xzsx4 = data.getExtras().getString("xzsx4");
                String xzsx5 = data.getExtras().getString("xzsx5");
                String xzsx6 = data.getExtras().getString("xzsx6");
                String xzsx7 = data.getExtras().getString("xzsx7");
                // The seven returned values map in order to trade, nature, zhiweileibie,
                // experience, education, wage and scale, and the keyword search is cleared.
                keywords = "";
                trade = xzsx1;
                nature = xzsx2;
                zhiweileibie = xzsx3;
                experience = xzsx4;
                education = xzsx5;
                wage = xzsx6;
                scale = xzsx7;


                // The filter button keeps its plain background only when all seven values are
                // empty; any non-empty value highlights it.
                if (xzsx1.equals("") && xzsx2.equals("") && xzsx3.equals("") && xzsx4.equals("") && xzsx5.equals("") && xzsx6.equals("") && xzsx7.equals("")) {

                    rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_buy_bg4));
                } else {

                    rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                }


                postHome1(false, functions);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Picker screens are opened with request codes matching the branches in onActivityResult.
        switch (v.getId()) {
            case R.id.iv_yxzw:
                startActivity(new Intent(getActivity(), JobIntentionActivity.class));
                break;
            case R.id.tv_zwfl:
                intent = new Intent(getActivity(), UserZhiWeiFLActivity.class);
                startActivityForResult(intent, 10099);
                break;
            case R.id.rl_sx:
                intent = new Intent(getActivity(), UserScreenActivity.class);
                startActivityForResult(intent, 10096);
                break;
            case R.id.rl_dz:
                intent = new Intent(getActivity(), CityChangeActivity.class);
                startActivityForResult(intent, 10098);
                break;
            case R.id.tv_yingcang:
                llYingcang.setVisibility(View.GONE);
                break;
            case R.id.imb_cabinet: // 放入取出

                // The cabinet screen opens only once fine location is granted; a denial does
                // nothing.
                PermissionX.init(HomeFragment.this).permissions(Manifest.permission.ACCESS_FINE_LOCATION).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivity(new Intent(getActivity(), CabinetActivity.class));
                        }
                    }
                });

                break;
            case R.id.imb_scan: // 扫一扫
                // The scanner opens only with camera permission, and its result comes back under
                // code 1000.
                PermissionX.init(HomeFragment.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            intent = new Intent(getActivity(), ScanActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }
                });

                break;
            case R.id.ll_search: //搜索
            case R.id.iv_search:
                // Setting types to "you" makes initGPS open search after its check or after the
                // user declines the settings prompt. The field keeps that value afterwards.
                types = "you";
                initGPS(types);
                break;
            case R.id.btn_positionNature: // 工作性质
                setSelectBtn(btn_positionNature);
                // Each dropdown callback sets the button text and the filter field and keeps the
                // returned list with its selection state. autoRefresh then reloads page one
                // through onRefresh.
                positionNature = new PositionNaturePW(getActivity(), positionNatureList, btn_positionNature, (data, list) -> {
                    btn_positionNature.setText(data.nature_cn);
                    nature = data.nature;
                    positionNatureList = list;
                    srl_.autoRefresh();
                });
                positionNature.show();
                break;
            case R.id.btn_positionCategory: // 职位类别
                setSelectBtn(btn_positionCategory);
                positionCategory = new PositionCategoryPW(getActivity(), positionCategoryList, btn_positionCategory, (data, list) -> {
                    btn_positionCategory.setText(data.value);
                    zhiweileibie = data.id;
                    positionCategoryList = list;
                    srl_.autoRefresh();
                });
                positionCategory.show();
                break;
            case R.id.btn_functionType: // 职能类型
                setSelectBtn(btn_functionType);
                functionType = new FunctionTypePW(getActivity(), btn_functionType, functionTypeList, data -> {
                    // A null choice means the selection was cleared, so subclass is emptied and
                    // the default label is restored.
                    if (data == null) {
                        subclass = "";
                        btn_functionType.setText("职能类型");
                    } else {
                        subclass = data.id;
                        btn_functionType.setText(data.categoryname);
                    }
                    srl_.autoRefresh();
                });
                functionType.show();
                break;
            case R.id.iv_dlb:
                // Hides the floating button, and the share dialog's buttons make it visible again.
                iv_dlb.setVisibility(View.GONE);
                UserDLB();
                break;

            case R.id.tv_qxyc:
                startActivity(new Intent(getActivity(), PrivacySettingActivity.class));
                break;
            case R.id.tv_jiahao:

                // Adding a job intention requires fine location permission.
                PermissionX.init(HomeFragment.this).permissions(Manifest.permission.ACCESS_FINE_LOCATION).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivity(new Intent(getActivity(), JobIntentionActivity.class));
                        }
                    }
                });

                break;

            //排序
            case R.id.tv_tj:
                // Recommended order sends orderby "0" and latest sends "1". The active option is
                // shown at 16 against 12 and in the darker color. The city filter is taken from
                // the label unless it shows nationwide or the placeholder.
                tvTj.setTextColor(getResources().getColor(R.color.color_4d));
                tvZx.setTextColor(getResources().getColor(R.color.color_53));
                tvTj.setTextSize(16);
                tvZx.setTextSize(12);
                orderby = "0";

                if (tvDz.getText().toString().trim().equals("全国") || tvDz.getText().toString().trim().equals("选择城市")) {
                    xzcity = "";
                } else {
                    xzcity = tvDz.getText().toString().trim();
                }
                tvZwfl.setText("职位分类");
                postHome1(false, functions);

                break;
            case R.id.tv_zx:
                tvTj.setTextColor(getResources().getColor(R.color.color_53));
                tvZx.setTextColor(getResources().getColor(R.color.color_4d));
                tvTj.setTextSize(12);
                tvZx.setTextSize(16);
                orderby = "1";
                if (tvDz.getText().toString().trim().equals("全国") || tvDz.getText().toString().trim().equals("选择城市")) {
                    xzcity = "";
                } else {
                    xzcity = tvDz.getText().toString().trim();
                }
                tvZwfl.setText("职位分类");
                postHome1(false, functions);

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views after the base has inflated the layout; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so no view reference outlives the view.
        unbinder.unbind();
    }

    /**
     * Version code from the last successful check, compared with the installed version name.
     */
    private String versions = "";
    private DownloadBuilder builder;

    /**
     * app更新
     */
    private void update() {
        // Posts the token and type to the version endpoint. The success callback returns UIData
        // only when status is 1, the data is present and the server code differs from the
        // installed version name; returning null shows no dialog. The comparison is plain
        // inequality, so "1.3.0" against an installed "1.2.0" triggers it, and so would an older
        // server code.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CommonStorage.getToken());
        httpParams.put("type", "app");
        Log.e("Https", "版本更新 httpParams：" + new Gson().toJson(httpParams));
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(httpParams)
                .setRequestUrl(VolleyHttpClient.baseUrl() + "app/index/getVersion")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        Log.e("Https", "版本更新：" + result);
                        VersionBean versionBean = GsonUtils.getPerson(result, VersionBean.class);
                        if (versionBean.getStatus() == 1) {
                            if (versionBean.getData().getResult().getData() != null) {
                                //在这里解析返回数据
                                UIData uiData = UIData.create();
                                uiData.setDownloadUrl(versionBean.getData().getResult().getData().getDownload_url() + "")
                                        .setContent(versionBean.getData().getResult().getData().getVersion_info());
                                versions = versionBean.getData().getResult().getData().getVersion_code();
                                uiData.getVersionBundle().putString("version", versionBean.getData().getResult().getData().getVersion_code() + "");
                                // A non-zero is_update marks the update as forced, which the
                                // custom dialog reads back from the bundle.
                                uiData.getVersionBundle().putBoolean("isUpdate", versionBean.getData().getResult().getData().getIs_update() == 0 ? false : true);
                                String vn = SPUtils.getVersionName(getActivity());
                                Log.e("Https", "1 versions=" + versions + "      versionName=" + vn);
                                if (!versions.equals(vn)) {
                                    return uiData;
                                }
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                });
        // Builds the update dialog from the bundle. A forced update gets VerUpBaseDialog with
        // false as its last argument and the close button hidden; an optional one gets true and a
        // visible close button.
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                Log.e("Https", "版本更新：baseDialog");
                if (versionBundle == null)
                    return null;
                final Bundle tempBundle = versionBundle.getVersionBundle();
                VerUpBaseDialog basedialog;

                if (tempBundle.getBoolean("isUpdate"))
                    basedialog = new VerUpBaseDialog(context, R.style.VerBaseDialog, R.layout.dialog_vupdate, false);
                else
                    basedialog = new VerUpBaseDialog(context, R.style.VerBaseDialog, R.layout.dialog_vupdate, true);
                TextView tv_update_size = basedialog.findViewById(R.id.tv_update_size);
                TextView tv_update_content = basedialog.findViewById(R.id.tv_update_content);
                tv_update_size.setText("");
                tv_update_content.setText("");

                ImageView imageView = (ImageView) basedialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                Log.e("Https", tempBundle.getBoolean("isUpdate") + "");
                // 强制更新时隐藏关闭按钮
                if (tempBundle.getBoolean("isUpdate"))
                    imageView.setVisibility(View.GONE);
                else
                    imageView.setVisibility(View.VISIBLE);
                basedialog.getWindow().setGravity(Gravity.CENTER);
                return basedialog;
            }
        });
        // Always downloads the APK again and shows no progress dialog; the download callbacks do
        // nothing.
        builder.setForceRedownload(true);
        builder.setShowDownloadingDialog(false);
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(File file) {
            }

            @Override
            public void onDownloadFail() {
            }
        });
        // Starts the request; every dialog and download step above runs from its callbacks.
        builder.executeMission(getActivity());
    }

    /**
     * Share callbacks. onStart dismisses the share dialog opened by UserDLB. onError shows a
     * separate toast when the message contains "2008" and a generic failure toast otherwise.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            AppDialog.INSTANCE.dismissDialog();
            Log.e("TAG", "onResult: " + "开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: " + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG", "onResult: " + "分享失败" + t.getMessage());
            if (t.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("TAG", "onResult: " + "分享取消..");
            showToast("分享取消");
        }
    };
}
