/*
 * Shows the employer's paged, pull-to-refresh list of candidate records, along with a banner
 * carousel, a city picker, search, a job picker and a filter screen. Those screens return through
 * onActivityResult, and the click listeners write query fields such as mLocalCity, orderby, wage,
 * education, keywords, sex and ages; getListData copies these fields into the request and reloads
 * page one. mPage and homeList hold the paging state, and the adapter shows homeList. initView
 * wires the views, shows the popup at most once per day-of-month value and starts the version
 * check. onResume refreshes the authentication flag and triggers a refresh through srl_.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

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
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.dialog.ChoseJobPW;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.VerUpBaseDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.VersionBean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.BannerAdapter;
import com.prinevan.pdd_android.ui.adpater.BannerAdapter1;
import com.prinevan.pdd_android.ui.adpater.TalentsAdapter;
import com.prinevan.pdd_android.ui.bean.GsonUtils;
import com.prinevan.pdd_android.ui.company.ComPanyFBWZsxActivity;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity;
import com.prinevan.pdd_android.ui.company.CompanyScreenActivity;
import com.prinevan.pdd_android.ui.company.mine.AddFullJobActivity;
import com.prinevan.pdd_android.ui.company.mine.AddPartJobActivity;
import com.prinevan.pdd_android.ui.company.mine.RecruitTypeActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity1;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity2;
import com.prinevan.pdd_android.ui.user.home.SearchActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.SPUtils;
import com.prinevan.pdd_android.utils.ShareHelper;
import com.prinevan.pdd_android.view.AutoScrollViewPager;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.tools.ToastManage;
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * 企业端人才列表
 */
public class CompanyTalentFragment extends BaseFragment {
    @BindView(R.id.txv_city)
    TextView txvCity;
    @BindView(R.id.txv_job)
    TextView txvJob;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;
    @BindView(R.id.rcy_jobList)
    RecyclerView rcyJobList;
    /**
     * Its refresh and load-more callbacks, registered in initView, are the usual way getListData
     * runs.
     */
    @BindView(R.id.srl_)
    SmartRefreshLayout srl_;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_jh)
    TextView tvJh;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.view_role)
    View viewRole;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    /**
     * A pager that mTask advances on a timer; postHomeBanner fills its adapter.
     */
    @BindView(R.id.vp_catering)
    AutoScrollViewPager vp_catering;
    @BindView(R.id.catering_indicator)
    CircleIndicator catering_indicator;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled by postHomeBanner1. A click position indexes bannerList, so the banner images must
     * stay in the same order as bannerList.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * A floating entry that is hidden while one of the popups is open and shown again when the
     * popup closes.
     */
    @BindView(R.id.iv_dlb)
    ImageView iv_dlb;
    private BannerAdapter bannerAdapter;
    /**
     * Created once in initView and cancelled in onDestroy. mTask runs on the timer thread and
     * moves vp_catering to the next index.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Views of the share dialog. They are reassigned each time CompanyDLB inflates a new dialog.
     */
    private TextView tv_wx, tv_pyq, tv_qq, tv_lj;
    private LinearLayout ll_pic;
    private ImageView iv_gb;

    /**
     * Holds the version-check request built in update, so that its dialog and download settings
     * can be set after the request is made.
     */
    private DownloadBuilder builder;
    /**
     * The 1-based page the next request asks for. It goes back to 1 on a refresh, goes up after
     * each successful response, and is stepped back when a load-more returns an empty page.
     */
    private int mPage = 1;
    private boolean isShowDialog = true;
    private Animation animation;
    private boolean isResume = true;
    private TalentsAdapter mAdapter;
    //申明data数据集
    private Data mData;
    //申明页面跳转
    private Intent intent;
    //申明展位图
    private View mEmptyView;
    private List<Data> jobList = new ArrayList<>();
    /**
     * The raw page from the last successful getListData response, before it is merged into
     * homeList.
     */
    private List<Data> dataList;
    //申明无网络和空
    private View errorView;
    private View emptyView;

    /**
     * Query fields that getListData puts into the request map as they stand, so a field never set
     * is sent as null.
     */
    private String intentionJobs;
    private String mSubclass;
    /**
     * City filter. An empty value means no city, and getListData also turns "全国" into an empty
     * district.
     */
    private String mLocalCity;
    private String current;
    private String wage;
    private String education;
    private String experience;
    private String keywords;
    /**
     * "0" is set by tv_tj and "1" by tv_zx, and getListData sends it as orderby.
     */
    private String orderby;
    private String sex, age_min, age_max;
    private List<Data> locationList = new ArrayList<>();
    /**
     * The accumulated list the adapter shows. Its indexes match adapter positions, which
     * postMineCompany relies on.
     */
    private List<Data> homeList = new ArrayList<>();
    /**
     * Banner entries from the latest banner response. Click handlers index it by banner position.
     */
    private List<Data> bannerList = new ArrayList<>();

    private ChoseJobPW mChoseJobPW;
    private LocationManager locationManager;

    /**
     * Copied from is_idcard in the postCompanyMaster response. tv_jh requires 1 and every publish
     * control in the empty view refuses 2; until a response arrives it keeps its previous value, 0
     * at first.
     */
    private int isAuthentication;
    /**
     * The version code the server reported, compared with the local version name in update.
     */
    private String versions = "";

    /**
     * Receives the outcome of every ShareHelper.shareWithWeb call made from the share dialog.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            // Closes the share dialog once sharing starts, because the share targets never close
            // it themselves.
            AppDialog.INSTANCE.dismissDialog();
            Log.e("TAG", "onResult: 开始分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            Log.e("TAG", "onResult: 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            Log.e("TAG", "onResult: 分享失败" + throwable.getMessage());
            // An error message containing "2008" gets the not-installed toast, and any other error
            // gets the generic failure toast.
            if (throwable.getMessage().contains("2008")) {
                ToastManage.s(BaseApplication.getInstance(), "没有安装应用");
            } else {
                ToastManage.s(BaseApplication.getInstance(), "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Log.e("TAG", "onResult: 分享取消..");
            showToast("分享取消");
        }
    };

    /**
     * The layout id goes to BaseFragment, and onCreateView works on the view that BaseFragment
     * returns.
     */
    public CompanyTalentFragment() {
        super(R.layout.fragment_company_talent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Binding runs on the view BaseFragment created, and the Unbinder is kept so onDestroyView
        // can release the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 企业分享弹窗
     */
    private void CompanyDLB() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_dlb, null);
        // The uid is read once when the dialog is built, so every target in this dialog shares the
        // same id.
        final String shareid = CommonStorage.getUid();
        iv_gb = view.findViewById(R.id.iv_gb);
        tv_wx = view.findViewById(R.id.tv_wx);
        tv_pyq = view.findViewById(R.id.tv_pyq);
        tv_qq = view.findViewById(R.id.tv_qq);
        tv_lj = view.findViewById(R.id.tv_lj);
        ll_pic = view.findViewById(R.id.ll_pic);
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AppDialog.INSTANCE.dismissDialog();
                // Closing the dialog shows the floating entry again.
                iv_dlb.setVisibility(View.VISIBLE);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {//微信分享
            @Override
            public void onClick(final View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                // The result arrives in mUMShareListener, which closes the dialog when sharing
                // starts.
                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN, "https://api.jobapp.example/app/home/registerShareCom?id=" + shareid,
                        "职来运：名企直聘，视频社交，注册送会员，数量有限快来抢吧！",
                        "年轻人都在用的直聘社交神器：职来运！", "http://img.jobapp.example/2019-12-23-5e0020127b397.png", mUMShareListener);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {//朋友圈分享
            @Override
            public void onClick(final View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, "https://api.jobapp.example/app/home/registerShareCom?id=" + shareid,
                        "职来运：名企直聘，视频社交，注册送会员，数量有限快来抢吧！",
                        "年轻人都在用的直聘社交神器：职来运！", "http://img.jobapp.example/2019-12-23-5e0020127b397.png", mUMShareListener);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {//QQ分享
            @Override
            public void onClick(final View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                ShareHelper.shareWithWeb(getActivity(), SHARE_MEDIA.QQ, "https://api.jobapp.example/app/home/registerShareCom?id=" + shareid,
                        "职来运：名企直聘，视频社交，注册送会员，数量有限快来抢吧！",
                        "年轻人都在用的直聘社交神器：职来运！", "http://img.jobapp.example/2019-12-23-5e0020127b397.png", mUMShareListener);
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {//链接分享
            @Override
            public void onClick(final View v) {
                iv_dlb.setVisibility(View.VISIBLE);
                // Copying fires no share callback, so this handler closes the dialog itself.
                CommonUtils.copy(BaseApplication.getInstance(), "https://api.jobapp.example/app/home/registerShareCom?id=" + shareid);
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getContext(), view);
        // Runs after showDialog, so the floating entry is hidden only once the dialog is up.
        iv_dlb.setVisibility(View.GONE);
    }

    /**
     * Popup that shows only the first entry of dataList. A tap on its image routes the same way a
     * banner click does: an empty out_url opens UserTreatyActivity1 with adurl, and anything else
     * opens UserTreatyActivity2 with out_url and adname.
     */
    private void UserDLB1(final List<Data> dataList) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ggt, null);
        ImageView iv_gb = view.findViewById(R.id.iv_gb);
        ImageView iv_ggy = view.findViewById(R.id.iv_ggy);
        // With an empty list the image stays blank and has no click handler, but the close button
        // still works.
        if (dataList.size() >= 1) {
            Glide.with(getActivity()).load(dataList.get(0).url).into(iv_ggy);
            iv_ggy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty treats both null and "" as having no external link.
                    if (TextUtils.isEmpty(dataList.get(0).out_url)) {
                        Intent intent = new Intent(getContext(), UserTreatyActivity1.class);
                        intent.putExtra("id", dataList.get(0).adurl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), UserTreatyActivity2.class);
                        intent.putExtra("out_url", dataList.get(0).out_url);
                        intent.putExtra("name", dataList.get(0).adname);
                        startActivity(intent);
                    }
                }
            });
        }
        iv_gb.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         iv_dlb.setVisibility(View.VISIBLE);
                                         AppDialog.INSTANCE.dismissDialog();
                                     }
                                 }
        );
        AppDialog.INSTANCE.showDialog(getContext(), view);
        iv_dlb.setVisibility(View.GONE);
    }

    /**
     * Each resume fires three requests. intentionJobs and mSubclass are cleared, so the list
     * reloads without the job filter even though txvJob keeps its text.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The refresh result is only logged, and errors are ignored.
        Network.getInstance().getfreshjobs(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.i("职位刷新onResponse", "简历刷新onResponse: " + bean.status);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Log.i(SimpleClickListener.TAG, "getListData:onResume zhixinglelelele");
        intentionJobs = "";
        mSubclass = "";
        Network.getInstance().postCompanyMaster(getActivity(), false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(final Bean bean) {
                // Updated asynchronously, so a tv_jh tap before this response is judged on the old
                // value.
                isAuthentication = bean.data.result.is_idcard;
            }

            @Override
            public void onErrorResponse(final VolleyError error) {

            }
        });
        // autoRefresh calls the OnRefreshListener registered in initView, which reloads page one.
        srl_.autoRefresh();
    }

    /**
     * Wires the screen in order: the GPS prompt, the version check, the daily popup, the header,
     * the list with its click and paging listeners, the banner timer and the banners.
     */
    @Override
    protected void initView(final Bundle savedInstanceState) {
        // types is still "aa" here, which matches neither "you" nor "zuo". With GPS on nothing
        // opens, and with GPS off only the prompt appears.
        initGPS(types);
        update();
        // Must exist before postHomeBanner1's response, which clears and refills it.
        images = new ArrayList<String>();
        Calendar cal = Calendar.getInstance();
        Log.e(SimpleClickListener.TAG, "initView:---------------------------------- " + BaseApplication.QYDQRQ);
        // gsrq holds the day of the month when the popup was last shown, and 0 means never. For
        // example, stored 5 with today 5 skips the popup, while today 6 shows it and stores 6.
        if (CommonStorage.getgsrq() == 0) {
            updateqiandao("1");
            Network.getInstance().postHomeBanner("230", getActivity(), false, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onResponse(Bean bean) {
                    if (bean.data.result.dataList.size() >= 1) {
                        UserDLB1(bean.data.result.dataList);
                    }
                }

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            });
            // The date is stored right after the request is sent, not when it answers, so a failed
            // request still counts as shown for the day.
            CommonStorage.setgsrq(cal.get(Calendar.DATE));
        } else if (CommonStorage.getgsrq() != cal.get(Calendar.DATE)) {
            updateqiandao("1");
            Network.getInstance().postHomeBanner("230", getActivity(), false, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onResponse(Bean bean) {
                    if (bean.data.result.dataList.size() >= 1) {
                        UserDLB1(bean.data.result.dataList);
                    }
                }

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            });
            CommonStorage.setgsrq(cal.get(Calendar.DATE));
        }

        // Prepares the no-data view before any getListData response can call showNoDataView or
        // hide v_noData.
        initNoDataView();
        //沉浸式状体栏
        setViewStatusBar();
        // An empty stored city is shown as "全国".
        if (TextUtils.isEmpty(CommonStorage.getCity())) {
            txvCity.setText("全国");
        } else {
            txvCity.setText(CommonStorage.getCity());
        }

        tvTj.setOnClickListener(mClickListener);
        tvZx.setOnClickListener(mClickListener);
        tvJh.setOnClickListener(mClickListener);
        tvSx.setOnClickListener(mClickListener);
        iv_dlb.setOnClickListener(mClickListener);
        imvSearch.setOnClickListener(mClickListener);
        txvCity.setOnClickListener(mClickListener);
        // The adapter is attached before the click and refresh listeners, which read its data.
        mAdapter = new TalentsAdapter();
        rcyJobList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyJobList.setAdapter(mAdapter);
        txvJob.setText("请选择职位");
        txvJob.setOnClickListener(mClickListener);
        errorView = getLayoutInflater().inflate(R.layout.common_network_error, (ViewGroup) rcyJobList.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_data, (ViewGroup) rcyJobList.getParent(), false);
        // A child click toggles the favourite. is_collect 1 removes it through doCollect1, and any
        // other value adds it through doCollect.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            if (mData.is_collect == 1) {
                doCollect1();
            } else {
                doCollect();
            }
        });


        // The position goes on to postMineCompany, which reads homeList at that index.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            postMineCompany(mData, position);
        });

        srl_.autoRefresh();
        srl_.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stores the layout in refreshLayouts, which the city picker, the click listener
                // and onActivityResult later pass to getListData to close the indicator.
                refreshLayouts = refreshLayout;
                getListData(false, refreshLayout);
            }
        });

        srl_.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayouts = refreshLayout;
                // Passes true, so getListData keeps mPage and appends instead of clearing
                // homeList.
                getListData(true, refreshLayout);
            }
        });
        initEmptyView();

        // Prevents a second Timer and task if initView runs again. The task is scheduled only in
        // postHomeBanner.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer thread, so the pager is moved on the UI thread.
                    HttpUtils.runOnUiThread(() -> {
                        // The index wraps at bannerList.size(). With 3 banners, the ticks show 1,
                        // 2, 0, 1 and so on, because size starts at 0.
                        size++;
                        if (size >= bannerList.size()) {
                            size = 0;
                        }
                        // The timer lives until onDestroy, after onDestroyView has unbound the
                        // pager, so the view can be null when a tick arrives.
                        if (vp_catering != null) {
                            vp_catering.setCurrentItem(size);
                        }
                    });
                }
            };
        }
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.tffcc41));
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.tffcc41));
        }
        // Starts from the stored city, which can be empty, meaning no city filter.
        mLocalCity = CommonStorage.getCity();
        bannerAdapter = new BannerAdapter(getActivity());
        vp_catering.setAdapter(bannerAdapter);
        // The indicator is bound after the adapter is set, and postHomeBanner binds it again once
        // data arrives.
        catering_indicator.setViewPager(vp_catering);
        postHomeBanner1();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The same routing as UserDLB1, applied to the tapped banner.
                if (TextUtils.isEmpty(bannerList.get(position).out_url)) {
                    Intent intent = new Intent(getContext(), UserTreatyActivity1.class);
                    intent.putExtra("id", bannerList.get(position).adurl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), UserTreatyActivity2.class);
                    intent.putExtra("out_url", bannerList.get(position).out_url);
                    intent.putExtra("name", bannerList.get(position).adname);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Selects where jumpactivity goes: "you" opens search, "zuo" opens the city picker, and any
     * other value opens nothing. The click listener sets it before calling initGPS.
     */
    private String types = "aa";

    /**
     * Checks the GPS provider each time it is called. With GPS on it goes straight to
     * jumpactivity. With GPS off it shows a prompt whose cancel button continues to jumpactivity,
     * while confirm opens the location settings with request code 1, which onActivityResult has no
     * branch for, so returning from settings does not continue.
     */
    private void initGPS(final String types) {
        //获取定位服务
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //获得GPS状态
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //是否打开了GPS模块
        if (gpsEnabled) {
            jumpactivity(types);
        } else {
            final TipsDialog dialog = new TipsDialog(getActivity(), new TipsDialog.OnCustomListener() {
                @Override
                public void onConfirmListener() {
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callGPSSettingIntent, 1);
                }

                @Override
                public void onCancelListener() {
                    jumpactivity(types);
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
     * Routes on the types string. Search results come back as 10097, and the city picker reports
     * through its own listener.
     */
    private void jumpactivity(String types) {
        if (types.equals("you")) {
            intent = new Intent(getActivity(), SearchActivity.class);
            // The trimmed city text is passed as the search scope.
            intent.putExtra("city", TextUtils.isEmpty(txvCity.getText().toString().trim()) ? "" : txvCity.getText().toString().trim());
            startActivityForResult(intent, 10097);
        } else if (types.equals("zuo")) {
            // The status bar turns white with dark text while the picker is open, and onPick and
            // onCancel set it back to transparent.
            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
            List<HotCity> hotCities = new ArrayList<>();
            // "全国" comes first with an empty code, and onPick treats it as no city filter.
            hotCities.add(new HotCity("全国", "全国", ""));
            hotCities.add(new HotCity("北京", "北京", "101010100"));
            hotCities.add(new HotCity("上海", "上海", "101020100"));
            hotCities.add(new HotCity("广州", "广东", "101280101"));
            hotCities.add(new HotCity("深圳", "深圳", "101280601"));
            hotCities.add(new HotCity("西安", "西安", ""));
            hotCities.add(new HotCity("重庆", "重庆", ""));
            hotCities.add(new HotCity("成都", "成都", ""));
            // The picker gets the current city text as the selected city and the stored city as
            // the located one, or the "定位未开启" placeholder when nothing is stored.
            CityPicker.from(this)
                    .enableAnimation(false)//关闭动画效果
                    .setXZCity(txvCity.getText().toString().trim())
                    .setLocatedCity(new LocatedCity(TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(), TextUtils.isEmpty(CommonStorage.getCity()) ? "定位未开启" : CommonStorage.getCity(), ""))
                    .setHotCities(hotCities)     //指定热门城市
                    .setOnPickListener(new OnPickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onPick(int position, City data) {
                            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
                            // The placeholder is shown as "全国" in the header.
                            txvCity.setText(data.getName().equals("定位未开启") ? "全国" : data.getName());
                            // Both "全国" and the placeholder clear the city filter, and any other
                            // name becomes the filter.
                            if (data.getName().equals("全国") || data.getName().equals("定位未开启")) {
                                mLocalCity = "";
                            } else {
                                mLocalCity = data.getName();
                            }
                            // Reloads page one with the new city, using the layout captured by the
                            // last refresh or load-more callback.
                            getListData(false, refreshLayouts);
                        }

                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onCancel() {
                            Toast.makeText(JMRTCInternalUse.getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        }

                        @Override
                        public void onLocate() {
                            //开始定位，这里模拟一下定位
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.from(CompanyTalentFragment.this).locateComplete(new LocatedCity(CommonStorage.getCity(), CommonStorage.getCity(), ""), 132);
                                }
                            }, 3000);
                        }
                    })
                    .show();

        }
    }

    /**
     * Posts the given type to postmemberstatus and ignores the result.
     */
    private void updateqiandao(final String type) {
        Map<String, String> myparams = new HashMap<>();
        myparams.put("type", type);
        Network.getInstance().postmemberstatus(myparams, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
            }
        });
    }

    /**
     * Looks up the employer's own company first. With a company_profile it opens the record's
     * detail screen, and without one it offers a dialog that leads to CompanyChangeActivity. The
     * parameter mData is captured by the callback, so a later tap that changes the field does not
     * affect this request.
     */
    private void postMineCompany(Data mData, int position) {
        Network.getInstance().postMineCompany(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.e("dsadsadsasda", "onResponse: " + bean.data.result.company_profile);
                if (bean.data.result.company_profile != null) {
                    Intent intent = new Intent(getContext(), CompanyResumeDetailsActivity.class);
                    intent.putExtra("id", mData.id);
                    intent.putExtra("UID", mData.uid);
                    // is_collect and is_cream are sent as strings.
                    intent.putExtra("sczt", String.valueOf(mData.is_collect));
                    intent.putExtra("sfjy", String.valueOf(mData.is_cream));
                    intent.putExtra("yonghukanyonghu", "");
                    // homeList can shrink if a refresh lands between the tap and this response, so
                    // the record is attached only while the index is still in range.
                    if (homeList.size() > position) {
                        // The cast requires Data to be Serializable at runtime.
                        intent.putExtra("datelist", (Serializable) homeList.get(position));
                    }
                    startActivity(intent);
                } else {
                    TipsDialog dialog = new TipsDialog(getActivity(), new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            Intent intent = new Intent(getContext(), CompanyChangeActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("你还没有认证公司");
                    dialog.setConfirmText("去认证");
                    dialog.setCancelText("暂不认证");
                    dialog.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Builds a view with three job-type buttons and a release button. Selection is tracked with
     * setSelected rather than the checked state, and exactly one button is selected at any time.
     * Every control first refuses when isAuthentication is 2.
     */
    private void initEmptyView() {
        mEmptyView = getLayoutInflater().inflate(R.layout.fragment_company_talent_empty, rcyJobList, false);

        RadioButton rbtnPartJob = mEmptyView.findViewById(R.id.rbtn_Partjob);
        RadioButton rbtnAllJob = mEmptyView.findViewById(R.id.rbtn_Alljob);
        RadioButton rbtnPracticeJob = mEmptyView.findViewById(R.id.rbtn_Practicejob);
        Button btnRelease = mEmptyView.findViewById(R.id.btn_release);
        // Part-time is the default, so a release with no tap opens AddPartJobActivity.
        rbtnPartJob.setSelected(true);

        rbtnPartJob.setOnClickListener(view -> {

            if (isAuthentication == 2) {
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
                return;
            }
            rbtnPartJob.setSelected(true);
            rbtnAllJob.setSelected(false);
            rbtnPracticeJob.setSelected(false);
        });
        rbtnAllJob.setOnClickListener(view -> {
            if (isAuthentication == 2) {
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
                return;
            }
            rbtnPartJob.setSelected(false);
            rbtnAllJob.setSelected(true);
            rbtnPracticeJob.setSelected(false);
        });
        rbtnPracticeJob.setOnClickListener(view -> {
            if (isAuthentication == 2) {
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
                return;
            }
            rbtnPartJob.setSelected(false);
            rbtnAllJob.setSelected(false);
            rbtnPracticeJob.setSelected(true);
        });
        // Part-time opens AddPartJobActivity. Full-time opens AddFullJobActivity with Type "1",
        // and the third choice, the only one left in the else branch, opens it with Type "2".
        btnRelease.setOnClickListener(view -> {
            if (isAuthentication == 2) {
                ToastManage.s(BaseApplication.getInstance(), "暂不能发布职位，认证未通过");
                return;
            }
            Intent intent;
            if (rbtnPartJob.isSelected()) {
                intent = new Intent(getContext(), AddPartJobActivity.class);
            } else if (rbtnAllJob.isSelected()) {
                intent = new Intent(getContext(), AddFullJobActivity.class);
                intent.putExtra("Type", "1");
            } else {
                intent = new Intent(getContext(), AddFullJobActivity.class);
                intent.putExtra("Type", "2");
            }
            startActivity(intent);
        });
    }

    //岗位收藏接口
    private void doCollect() {
        Network.getInstance().postCompanyFavorites(mData.uid, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                mPage = 1;
                srl_.autoRefresh();
                Log.i(SimpleClickListener.TAG, "getListData:doCollect zhixinglelelele");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    //取消岗位收藏接口
    private void doCollect1() {
        Log.e(SimpleClickListener.TAG, "取消doCollect1: " + mData.did + "-----------" + mData.uid);
        Network.getInstance().postRemoveCompanyMineCollect(mData.aid, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                mPage = 1;
                srl_.autoRefresh();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Fills the vp_catering pager from the banner response. The auto-advance timer is started only
     * when there are at least two entries, every 2000 ms with no initial delay.
     */
    private void postHomeBanner() {
        Network.getInstance().postHomeBanner("228", getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                bannerList.clear();
                bannerList.addAll(bean.data.result.dataList);
                if (bannerList == null || bannerList.size() == 0) {
                } else {
                    bannerAdapter.updateList(bannerList);
                    bannerAdapter.notifyDataSetChanged();
                    catering_indicator.setViewPager(vp_catering);
                    if (bannerList.size() > 1) {
                        mTimer.schedule(mTask, 0, 2000);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Image URLs for the banner, created in initView and rebuilt by postHomeBanner1.
     */
    private List images;

    /**
     * Replaces bannerList and rebuilds images from the same response, in the same order, so a
     * banner click position maps straight to its bannerList entry.
     */
    private void postHomeBanner1() {
        Network.getInstance().postHomeBanner("228", getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                bannerList.clear();
                bannerList.addAll(bean.data.result.dataList);
                if (images != null || images.size() != 0) {
                    images.clear();
                }
                // bannerList was just copied from this response, so its size matches the response
                // list being read.
                for (int i = 0; i < bannerList.size(); i++) {
                    images.add(bean.data.result.dataList.get(i).url);
                }
                banner
                        .setImages(images)
                        .setImageLoader(new BannerAdapter1())
                        .start();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * The pager index that mTask advances and wraps.
     */
    private int size = 0;

    /**
     * 企业端人才列表显示接口
     */
    private void getListData(final boolean isLoadMore, final RefreshLayout refreshLayout) {

        if (!isLoadMore) {
            mPage = 1;
        }
        Map<String, String> myparams = new HashMap<>();
        myparams.put("intention_jobs", intentionJobs);
        myparams.put("subclass", mSubclass);
        // "全国" and an empty city both send an empty district_cn, meaning no city filter.
        if (mLocalCity.equals("全国")) {
            myparams.put("district_cn", "");
        } else {
            myparams.put("district_cn", mLocalCity);
        }
        myparams.put("current", current);
        myparams.put("wage", wage);
        myparams.put("education", education);
        myparams.put("experience", experience);
        myparams.put("keyword", keywords);
        myparams.put("orderby", orderby);
        myparams.put("sex", sex);
        myparams.put("age_min", age_min);
        myparams.put("age_max", age_max);
        Log.e(SimpleClickListener.TAG, "getHOMEListData: " + intentionJobs + "--" + mSubclass + "----城市：" + mLocalCity + "----" + current + "---" + wage + "---" + education + "----" + experience + "---keywords" + keywords + page);
        Network.getInstance().postPersonList(mPage, myparams, getActivity(), true, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(final Bean bean) {
                // Keeps the raw page, while the display uses homeList.
                dataList = bean.data.result.dataList;
                // Incremented before the emptiness check. For example, a refresh sends page 1 and
                // leaves mPage at 2; a load-more sends page 2, and if that page is empty mPage
                // goes up to 3 and back to 2, so the next load-more asks for page 2 again.
                mPage++;
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    if (bean.data.result.dataList.size() == 0) {
                        mPage--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Cleared only once the refresh answers, so the old rows stay on screen until
                    // the new page arrives.
                    refreshLayout.finishRefresh();
                    homeList.clear();
                }
                // For a refresh this refills the cleared list, and for a load-more it appends
                // after the existing rows.
                homeList.addAll(bean.data.result.dataList);
                mAdapter.setNewData(homeList);

                // The no-data view depends on the whole list, not on this page, so an empty
                // load-more keeps the rows already shown.
                if (homeList.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                // On failure mPage and homeList stay unchanged, so a retry asks for the same page.
                // false marks the refresh or load as failed.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    //申明请求码
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Four request codes rewrite the query fields and reload page one: 10098 sets the city,
        // 10099 the filter fields, 10097 search and 10096 the job picker. Code 1 from the GPS
        // settings screen has no branch.
        super.onActivityResult(requestCode, resultCode, data);
        // 筛选
        if (requestCode == 10098) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                // Clears the static selection held by CompanyScreenActivity.
                if (CompanyScreenActivity.arr != null) {
                    CompanyScreenActivity.arr = null;
                }
                rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_buy_bg4));
                final String xzcs = data.getExtras().getString("xzcs");

                txvCity.setText(xzcs);
                // "全国" becomes an empty city, and any other name becomes the filter.
                if (xzcs.equals("全国")) {
                    mLocalCity = "";
                } else {
                    mLocalCity = xzcs;
                }
                getListData(false, refreshLayouts);
            }
        } else if (requestCode == 10099) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                // The four xzsx extras map to education, wage, current and experience in that
                // order. Only xzsx3 has a default of "".
                final String xzsx0 = data.getExtras().getString("xzsx0");
                final String xzsx1 = data.getExtras().getString("xzsx1");
                final String xzsx2 = data.getExtras().getString("xzsx2");
                final String xzsx3 = data.getExtras().getString("xzsx3", "");

                education = xzsx0;
                wage = xzsx1;
                current = xzsx2;
                experience = xzsx3;
                sex = data.getExtras().getString("sex");
                age_min = data.getExtras().getString("minage");
                age_max = data.getExtras().getString("maxage");
                // The highlighted background reflects only these four fields, so a filter that
                // sets only sex or age keeps the plain background.
                if (xzsx0.equals("") && xzsx1.equals("") && xzsx2.equals("") && xzsx3.equals("")) {
                    rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_buy_bg4));
                } else {
                    rlSx.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                }
                getListData(false, refreshLayouts);
            }
        } else if (requestCode == 10097) {
            // resultCode is not checked, so any return that carries extras is applied.
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                final String xzcs = data.getExtras().getString("xzcs");
                String xzzw = data.getExtras().getString("xzitem");
                txvCity.setText(xzcs);
                // Search replaces the other filters. Salary, education, experience and status are
                // cleared, and the returned item becomes the keyword.
                current = "";
                wage = "";
                education = "";
                experience = "";
                keywords = xzzw;
                // Stored unmapped, and getListData still turns "全国" into an empty district.
                mLocalCity = xzcs;
                getListData(false, refreshLayouts);
            }
        } else if (requestCode == 10096) {
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                final String xzcs = data.getExtras().getString("xzcs");
                String xzzw = data.getExtras().getString("xzitem");
                txvCity.setText(xzcs);
                // Same as the search branch, and the chosen item is also shown in the job header.
                txvJob.setText(xzzw);
                current = "";
                wage = "";
                education = "";
                experience = "";
                keywords = xzzw;
                mLocalCity = xzcs;
                getListData(false, refreshLayouts);
            }
        }
    }

    @Override
    protected void getData(final Bundle savedInstanceState) {

    }

    /**
     * Clears isResume when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onDestroyView() {
        // The bound views are released here, while mTimer keeps running until onDestroy, which is
        // why the timer task checks vp_catering for null.
        super.onDestroyView();
        // 解除绑定，防止内存泄漏
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all further ticks, so nothing touches the pager after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Posts the token and type "app" to the getVersion endpoint. The success callback returns
     * UIData only when the status is 1, data is present and the server's version code differs from
     * the local version name, and returning null means no update dialog. The custom dialog, forced
     * redownload and hidden download progress are set on the builder before executeMission starts
     * it.
     */
    private void update() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CommonStorage.getToken());
        httpParams.put("type", "app");
        Log.e("Https", "版本更新 httpParams：" + new Gson().toJson(httpParams));
        builder = AllenVersionChecker.getInstance().requestVersion().setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(httpParams).setRequestUrl(VolleyHttpClient.baseUrl() + "app/index/getVersion").request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        Log.e("Https", "版本更新：" + result);
                        VersionBean bean = GsonUtils.getPerson(result, VersionBean.class);
                        // Any status other than 1, or missing data, falls through to null and no
                        // dialog.
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getResult().getData() != null) {
                                UIData uiData = UIData.create().setDownloadUrl(bean.getData().getResult().getData().getDownload_url() + "")
                                        .setContent(bean.getData().getResult().getData().getVersion_info());
                                versions = bean.getData().getResult().getData().getVersion_code();
                                uiData.getVersionBundle().putString("version", bean.getData().getResult().getData().getVersion_code() + "");
                                // Any is_update other than 0 marks the update as forced.
                                uiData.getVersionBundle().putBoolean("isUpdate", bean.getData().getResult().getData().getIs_update() == 0 ? false : true);
                                String versionName = SPUtils.getVersionName(getActivity());
                                Log.e("Https", "1 versions=" + versions + "      versionName=" + versionName);
                                // This is a plain string comparison. For example, server "1.3"
                                // against local "1.3" gives no dialog, while any difference,
                                // including an older server version, shows one.
                                if (!versions.equals(versionName)) {
                                    return uiData;
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String s) {

                    }
                });
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                Log.e("Https", "版本更新：baseDialog");
                // No UIData means no dialog.
                if (versionBundle == null) {
                    return null;
                }
                VerUpBaseDialog baseDialog;
                Bundle versionBun = versionBundle.getVersionBundle();
                // The same layout is used for both cases. The last argument is false for a forced
                // update and true otherwise.
                if (versionBun.getBoolean("isUpdate")) {
                    //强制更新
                    baseDialog = new VerUpBaseDialog(context, R.style.VerBaseDialog, R.layout.dialog_vupdate, false);
                } else {
                    //不需要强制更新
                    baseDialog = new VerUpBaseDialog(context, R.style.VerBaseDialog, R.layout.dialog_vupdate, true);
                }
                TextView textView = baseDialog.findViewById(R.id.tv_update_size);
                TextView tv_update_content = baseDialog.findViewById(R.id.tv_update_content);
                // Both text views are blanked, so the size and release notes do not appear in
                // these views.
                textView.setText("");
                tv_update_content.setText("");
                ImageView imageView = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                Log.e("Https", versionBun.getBoolean("isUpdate") + "");
                // A forced update hides the cancel icon, leaving no way to dismiss it from the
                // dialog.
                if (versionBun.getBoolean("isUpdate")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                baseDialog.getWindow().setGravity(Gravity.CENTER);
                return baseDialog;
            }
        });
        // Downloads again even if a file already exists, without showing a progress dialog, and
        // the download listener ignores progress and results.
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
        builder.executeMission(getActivity());
    }

    /**
     * Handles every header and search click by view id through PerfectClickListener's
     * onNoDoubleClick.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @SuppressLint("NewApi")
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // Recommended order: highlights tv_tj at 16sp, sets orderby to "0", resets the job
                // label, takes the city from the header text and reloads page one.
                case R.id.tv_tj:
                    tvTj.setTextColor(getResources().getColor(R.color.color_4d));
                    tvZx.setTextColor(getResources().getColor(R.color.color_53));
                    tvTj.setTextSize(16);
                    tvZx.setTextSize(12);
                    orderby = "0";
                    txvJob.setText("请选择职位");
                    mLocalCity = txvCity.getText().toString().trim();
                    getListData(false, refreshLayouts);
                    break;
                // The mirror of tv_tj: highlights tv_zx and sets orderby to "1".
                case R.id.tv_zx:
                    tvTj.setTextColor(getResources().getColor(R.color.color_53));
                    tvZx.setTextColor(getResources().getColor(R.color.color_4d));
                    tvTj.setTextSize(12);
                    tvZx.setTextSize(16);
                    orderby = "1";
                    txvJob.setText("请选择职位");
                    mLocalCity = txvCity.getText().toString().trim();
                    getListData(false, refreshLayouts);
                    break;
                case R.id.tv_jh:
                    // Only the value 1 passes, so 0 (not yet loaded) and 2 are both refused.
                    if (1 != isAuthentication) {
                        showToast("招聘者身份未认证，不能操作");
                        return;
                    }
                    startActivity(new Intent(getContext(), RecruitTypeActivity.class));
                    break;
                case R.id.tv_sx:
                    intent = new Intent(getActivity(), CompanyScreenActivity.class);
                    // The filter screen returns its choices as request code 10099.
                    startActivityForResult(intent, 10099);
                    break;

                case R.id.imv_search: // 搜索
                    // types is set before initGPS, so the GPS prompt runs on every tap and the
                    // search opens either straight away or after cancel.
                    types = "you";
                    initGPS(types);
                    break;

                case R.id.iv_dlb:
                    // Hidden here and again inside CompanyDLB, and the dialog's close button shows
                    // it again.
                    iv_dlb.setVisibility(View.GONE);
                    CompanyDLB();
                    break;

                case R.id.txv_city:
                    types = "zuo";
                    initGPS(types);
                    break;


                case R.id.txv_job:
                    intent = new Intent(getActivity(), ComPanyFBWZsxActivity.class);
                    // The job picker returns the chosen city and item as request code 10096.
                    startActivityForResult(intent, 10096);
                    break;


                default:
                    break;
            }
        }
    };
}
