/*
 * Runs a one-to-one chat screen between a company account (user type 1) and a job seeker, on top
 * of JMessageClient for messaging and Network for the app's own server calls. getData reads the
 * intent extras and registers the chat pair with the server. For a seeker it also asks whether to
 * show the anti-fraud notice. initView builds the header card for the current user type, then
 * looks up the peer so it can open or create the JMessage conversation. That lookup calls
 * initData, which loads the stored messages into JG_details_Adapter. Text sent by sendNews, images
 * sent by getPicLost and incoming messages through onEvent all feed back into the list through
 * initNewMessage or initData, while onResume refreshes resume completeness, quick phrases and
 * favorite state used by the action buttons.
 */
package com.prinevan.pdd_android.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.dialog.LoadingDialog;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.TipsDialog2;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.Bean2;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.ChangYongYuAdapter;
import com.prinevan.pdd_android.ui.adpater.TalentsAdapter;
import com.prinevan.pdd_android.ui.bean.testBena;
import com.prinevan.pdd_android.ui.chat.util.ChatPreviewImgActivity;
import com.prinevan.pdd_android.ui.chat.util.JG_details_Adapter;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.ui.user.UserMessageSettingActivity;
import com.prinevan.pdd_android.ui.user.home.CompanyDetailsActivity;
import com.prinevan.pdd_android.ui.user.home.ReportActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.FixLinearLayoutManager;
import com.king.app.dialog.AppDialog;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  会话界面
 */
public class ChatPageActivity1 extends BaseUpLoadActivity implements View.OnClickListener, BaseUpLoadActivity.HandlePicListener {



    /**
     * The same EditText as jgDetailsEdit, fetched again with findViewById in initView; its text
     * drives the send button's visibility and is the body sendNews sends.
     */
    private EditText mEdit;
    /**
     * Visible only while mEdit holds text; the TextWatcher in initView toggles it.
     */
    private Button btn_send;
    /**
     * Loading dialog labelled for sending; getPicLost shows it per picked image and each send
     * callback or file error dismisses it.
     */
    private LoadingDialog dialog;
    private RecyclerView mRecycler;
    /**
     * Set to stack from the end so the message list lays out from the newest message upward.
     */
    private FixLinearLayoutManager manager;
    private JG_details_Adapter mAdapter;
    /**
     * Read by initData to pick between a full notifyDataSetChanged and a single notifyItemInserted
     * on the last index; initData resets it to false after every pass.
     */
    private boolean one;
    private NestedScrollView scrollView;

    /**
     * Resume owner id taken from the postResumeTalk result; passed as "UID" when a company opens
     * the resume details screen.
     */
    private String uid;
    /**
     * Resume id from the "did" extra; used to look up the resume, refresh its favorite state, and
     * remove it from favorites.
     */
    private String did;

    /**
     * Null until the getUserInfo callback in initView resolves it; sendNews returns early and
     * initData does nothing while it is null.
     */
    private Conversation conversation;
    /**
     * Peer's JMessage user name from the "chat_user_id" extra; it identifies the single
     * conversation and the target of image messages.
     */
    private String mTargetId;
    /**
     * Set in the getUserInfo callback: the app key constant when the peer's UserInfo is found,
     * otherwise an empty string, and then used to find or create the conversation.
     */
    private String mTargetAppKey;
    private String type;
    /**
     * Job id from the "id" extra; sent as jobs_id, used for chat history, job details, sending a
     * resume and favorite calls.
     */
    private String id;
    /**
     * Peer avatar URL from the "tx" extra, shown in the seeker's header card.
     */
    private String tx;
    /**
     * Peer nickname from the "nc" extra; the seeker's toolbar title and card name.
     */
    private String nc;

    private String sex;

    /**
     * Set from the job details response in getdat1; needed to open the company page and to send a
     * resume.
     */
    private String companyId;
    /**
     * Stored JMessage user names for the company account and the seeker account; getData sends the
     * one that matches the user type as u_username.
     */
    private String imCompany;
    private String imUser;
    private ResultDto infoData;
    /**
     * Only the seeker branch of getData fills this field; the company branch builds a local map of
     * the same name.
     */
    private Map<String, String> params;
    private ImageView iv_gl;
    /**
     * Quick phrase list; null until getCCY's response arrives, after which clickBtn hands it to
     * the phrase adapter and copy clicks index into it.
     */
    private List<Data> cyydata;
    /**
     * Resume completeness result from postResumePerfect; percent is on a 0 to 10 scale, and FSJL
     * cannot build its prompt until this is non-null.
     */
    private ResultDto dto;
    private List<testBena> list;


    /**
     * View fields below are filled by ButterKnife.bind in onCreate; each id must exist in
     * activity_chat_page or binding fails.
     */
    @BindView(R.id.activity_common_toolbar)
    Toolbar activityCommonToolbar;
    @BindView(R.id.imv_avatar)
    CircleImageView imvAvatar;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.tv_name5)
    TextView tvName5;
    @BindView(R.id.btn_collect)
    TextView btnCollect;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_workInfo)
    TextView txvWorkInfo;
    @BindView(R.id.txv_jobName)
    TextView txvJobName;
    @BindView(R.id.txv_states)
    TextView txvStates;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.txv_company)
    TextView txvCompany;
    @BindView(R.id.jg_details_recy)
    RecyclerView jgDetailsRecy;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.jg_details_img)
    ImageView jgDetailsImg;
    @BindView(R.id.jg_details_edit)
    EditText jgDetailsEdit;
    /**
     * Job favorite flag from the job details response (1 means collected).
     */
    private int collect;
    @BindView(R.id.iv_cyy)
    ImageView ivCyy;
    @BindView(R.id.tv_fyx)
    TextView tv_fyx;
    @BindView(R.id.tv_fdx)
    TextView tv_fdx;
    @BindView(R.id.tv_jysj)
    TextView tvJysj;
    @BindView(R.id.iv_nanornv)
    ImageView ivNanornv;
    @BindView(R.id.imv_avatar1)
    CircleImageView imvAvatar1;
    @BindView(R.id.tv_name6)
    TextView tvName6;
    @BindView(R.id.tv_name7)
    TextView tvName7;
    @BindView(R.id.tv_name8)
    TextView tvName8;
    @BindView(R.id.tv_name9)
    TextView tvName9;
    @BindView(R.id.tv_name10)
    TextView tvName10;
    @BindView(R.id.ll_qy)
    LinearLayout llQy;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    /**
     * Shown only when the resume result has is_cream equal to 2.
     */
    @BindView(R.id.iv_sfjy)
    ImageView iv_sfjy;
    /**
     * Hands the chat layout id to BaseUpLoadActivity, which owns the layout and image picking.
     */
    public ChatPageActivity1() {
        super(R.layout.activity_chat_page);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        isTailor = false;
        mTargetId = getIntent().getStringExtra("chat_user_id");
        id = getIntent().getStringExtra("id");
        did = getIntent().getStringExtra("did");
        Log.e("聊天id", "聊天id: "+id+"---------"+mTargetId+"--------"+did);
        type = getIntent().getStringExtra("type");
        tx = getIntent().getStringExtra("tx");
        nc = getIntent().getStringExtra("nc");

        imCompany = CommonStorage.getJpImCompany();
        imUser = CommonStorage.getJpImUser();
        // A company chat is not tied to one job, so jobs_id is sent as "0"; a seeker sends the job
        // id it came from.
        if (CommonStorage.getUType() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("jobs_id", "0");
            params.put("u_username", imCompany);
            params.put("refers_username", mTargetId);
            Network.getInstance().addChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(Bean data) {

                }
            });
        } else {
            // The seeker's map is kept in the field and reused unchanged for both addChart and
            // alertChart.
            params = new HashMap<>();
            params.put("jobs_id", id);
            params.put("u_username", imUser);
            params.put("refers_username", mTargetId);
            Network.getInstance().addChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(Bean data) {

                }
            });



            // alertChart returns a count; only the exact string "0" opens the warning dialog, so a
            // count of "3" shows nothing. Both dialog buttons just close it.
            Network.getInstance().alertChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(Bean data) {
                    Log.e("count", "onResponsecount: "+data.data.result.count);
                    if (data.data.result.count.equals("0")){
                        TipsDialog2 tipsDialog2=new TipsDialog2(ChatPageActivity1.this, new TipsDialog2.OnCustomListener() {
                            @Override
                            public void onCancelListener() {

                            }

                            @Override
                            public void onConfirmListener() {
                            }
                        });
                        tipsDialog2.setTitle("温馨提示");
                        tipsDialog2.setMessage("谨防诈骗：招聘过程中，对于提出先交押金，服务费，报名费，培训费等招工条件，请提高警惕");


                        tipsDialog2.show();
                    }

                }
            });


        }
    }

    /**
     * Fetches the current account's info and keeps the result in infoData; errors are ignored and
     * leave infoData as it was.
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {
                infoData = data.data.result;
                Log.i("hhhhhhhhonResponse", "hhhhhhhhonResponse: " + infoData.info.companyname);
                Log.i("hhhhhhhhonResponse", "hhhhhhhhonResponse: " + data.data.result.info.companyname);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_fdx.setOnClickListener(this);
        tv_fyx.setOnClickListener(this);
        // Both cards are made visible first; the branch below then hides the one that does not
        // match the user type.
        llQy.setVisibility(View.VISIBLE);
        llYh.setVisibility(View.VISIBLE);
        ll_title.setVisibility(View.VISIBLE);
        tv_text1.setVisibility(View.VISIBLE);
        //显示不同布局
        if (CommonStorage.getUType() == 1) {
            llQy.setVisibility(View.VISIBLE);
            llYh.setVisibility(View.GONE);
        } else {
            llYh.setVisibility(View.VISIBLE);
            llQy.setVisibility(View.GONE);
            // Only the seeker side loads job details here, which fills the action labels and the
            // job card.
            getdat1();
        }

        // Chat history is recorded only when a job id came in the intent; the response is ignored.
        if (!isStrEmpty(id)){

            Network.getInstance().postAddChatHistory(id, this, false, new VolleyHttpClient.ResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(Bean data) {

                }
            });
        }
        //仅接收一张图片
        dialog = new LoadingDialog(this);
        dialog.setText("发送中");
        // Limits the base picker to one image per pick.
        maxSelectNum = 1;
        mEdit = findViewById(R.id.jg_details_edit);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        tvName1.setOnClickListener(this);
        tvName2.setOnClickListener(this);
        tvName3.setOnClickListener(this);
        tvName4.setOnClickListener(this);
        tvName5.setOnClickListener(this);
        ivCyy.setOnClickListener(this);

        // Only afterTextChanged does work: typing "a" shows the send button, and clearing the
        // field, including the clear in sendNews, hides it again.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    btn_send.setVisibility(View.GONE);
                } else {
                    btn_send.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard's send action takes the same path as the send button and returns true to
        // consume the event; other actions pass through.
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                sendNews();
                return true;
            }
            return false;
        });

        mRecycler = findViewById(R.id.jg_details_recy);
        scrollView = findViewById(R.id.scroll);
        manager = new FixLinearLayoutManager(this);
        manager.setStackFromEnd(true);
        mRecycler.setLayoutManager(manager);
        mAdapter = new JG_details_Adapter(this);
        mRecycler.setAdapter(mAdapter);
        // Receivers are registered before the lookup starts so incoming messages and receipts
        // reach onEvent and the receipt handler; onDestroy unregisters both.
        JMessageClient.registerEventReceiver(this);
        EventBus.getDefault().register(this);
        // gotResult picks the app key from whether the peer exists, reuses the stored single
        // conversation or creates one, and only then loads messages.
        JMessageClient.getUserInfo(mTargetId, "YOUR_JPUSH_APP_KEY", new GetUserInfoCallback() {

            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (userInfo != null) {
                    mTargetAppKey = "YOUR_JPUSH_APP_KEY";
                } else {
                    mTargetAppKey = "";
                }
                conversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
                if (conversation == null) {
                    conversation = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
                }
                initData();
            }
        });


        findViewById(R.id.jg_details_img).setOnClickListener(this);
    }

    /**
     * 点击当前软键盘消失
     *
     * @param context
     * @param editText
     */
    public static void hideInputManager(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null && imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    /***
     * 查看简历
     */
    private void getdat() {
        Log.i("", "didinitView3: "+did);
        Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 data1) {
                // Keeps the resume favorite flag; 1 shows "已收藏" with the collected icon, and any
                // other value shows the plain collect label.
                sfysc = data1.data.result.is_collect;
                uid = data1.data.result.uid;
                uid = data1.data.result.uid;
                if (CommonStorage.getUType() == 1) {
                    tvName1.setText("查看简历");
                    tvName2.setText("收藏简历");
                    tvName3.setText("举报个人");
                    tvName4.setText("投递管理");
                    tvName5.setText("不合适");

                    tvName1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.chajianli), null, null);
                    tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jubao), null, null);
                    tvName4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.chajianli), null, null);
                    tvName5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.buheshi), null, null);

                    //判断是否收藏
                    if (sfysc == 1) {
                        tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                        tvName2.setText("已收藏");
                    } else {
                        tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                        tvName2.setText("收藏");
                    }
                    if (data1.data.result.is_cream == 2){
                        iv_sfjy.setVisibility(View.VISIBLE);
                    }else {
                        iv_sfjy.setVisibility(View.GONE);
                    }

                    txvName.setText(data1.data.result.realname);
                    BaseApplication.getInstance().displayImage(data1.data.result.head_img, imvAvatar, R.mipmap.nan);

                    // sex 0 maps to female, any other value to male.
                    if (data1.data.result.sex == 0) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    txvWorkInfo.setText(data1.data.result.age + "岁 | " + sex + " | " + data1.data.result.district_cn + " | " + data1.data.result.education_cn + " | " + AppUtils.countExperience(data1.data.result.experience_cn));

                    //判断地区有没有－，有-只要后面的文字
                    if (CommonUtils.isContainStr(data1.data.result.district_cn, "-")) {
                        txvWorkInfo.setText(data1.data.result.sex_cn + " | " + data1.data.result.district_cn.split("-")[1] + " | " + AppUtils.countExperience(data1.data.result.experience_cn) + " | " + data1.data.result.education_cn);
                    } else {
                        txvWorkInfo.setText(data1.data.result.sex_cn + " | " + data1.data.result.district_cn + " | " + AppUtils.countExperience(data1.data.result.experience_cn) + " | " + data1.data.result.education_cn);
                    }

                    txvCompany.setText(data1.data.result.companyname + " · " + data1.data.result.jobs);
                    // An endyear of "0" means the job is still current, so the range ends with
                    // "-至今" and the duration runs to today.
                    if ("0".equals(data1.data.result.endyear)) {
                        tvJysj.setText(data1.data.result.startyear + "." + data1.data.result.startmonth + "-至今");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                        try {
                            // The month count is split into years and months: 26 gives "2年2个月", 24
                            // gives "2年", and 5 gives "5个月".
                            long month = TalentsAdapter.getDifferMonth(sdf.parse(data1.data.result.startyear + "-" + data1.data.result.startmonth), new Date(System.currentTimeMillis()));
                            long year = month / 12;
                            long month1 = month % 12;
                            if (year == 0) {
                                txvTime.setText(month1 + "个月");
                            } else {
                                if (month1 == 0) {
                                    txvTime.setText(year + "年");
                                } else {
                                    txvTime.setText(year + "年" + month1 + "个月");
                                }

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        tvJysj.setText(data1.data.result.startyear + "." + data1.data.result.startmonth + "-" + data1.data.result.endyear + "." + data1.data.result.endmonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                        try {
                            // Same duration split as above, but it runs from the start month to
                            // the stored end month.
                            long month = TalentsAdapter.getDifferMonth(sdf.parse(data1.data.result.startyear + "-" + data1.data.result.startmonth), sdf.parse(data1.data.result.endyear + "-" + data1.data.result.endmonth));
                            long year = month / 12;
                            long month1 = month % 12;
                            if (year == 0) {
                                txvTime.setText(month1 + "个月");
                            } else {
                                if (month1 == 0) {
                                    txvTime.setText(year + "年");
                                } else {
                                    txvTime.setText(year + "年" + month1 + "个月");
                                }

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    txvJobName.setText(data1.data.result.school + " · " + data1.data.result.speciality);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }
        });
    }

    /***
     * 查看职位
     */
    private void getdat1() {
        Network.getInstance().postuser_job(id, this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }

            @Override
            public void onResponse(Bean2 data1) {
                companyId = data1.data.result.companyid;
                collect = data1.data.result.is_collect;
                // Labels and the card are filled only for user type 2; other non-company types get
                // the ids stored but no UI change.
                if (CommonStorage.getUType() == 2) {
                    tvName1.setText("查看公司");
                    tvName2.setText("发送简历");
                    tvName3.setText("收藏职位");
                    tvName4.setText("举报公司");
                    tvName5.setText("投递管理");

                    tvName1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ckgs), null, null);
                    tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.fsjl), null, null);
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                    tvName4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jubao), null, null);
                    tvName5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jlgl), null, null);

                    //判断是职位是否收藏
                    if (data1.data.result.is_collect == 1) {
                        tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                        tvName3.setText("已收藏");
                    }
                    //判断是否发送简历
                    if (data1.data.result.is_Jobs_Apply == 1) {
                        tvName2.setText("已发送");
                        tvName2.setEnabled(false);
                    }

                    tvName6.setText(data1.data.result.jobs_name);
                    // Part-time jobs show the salary with a "元" unit and list headcount and pay
                    // period; full-time jobs list experience and education instead.
                    if ("兼职".equals(data1.data.result.nature_cn)) {
                        tvName7.setText(data1.data.result.year_money_min + "元-" + data1.data.result.year_money_max+"元");
                    } else {
                        tvName7.setText(data1.data.result.year_money_min + "-" + data1.data.result.year_money_max);
                    }
                    tvName8.setText(data1.data.result.short_name);
                    if ("兼职".equals(data1.data.result.nature_cn)) {
                        tvName9.setText(data1.data.result.city + " I " + data1.data.result.county + " I " + data1.data.result.amount + "人 I " + data1.data.result.pay_cn + " I 兼职");
                    } else {
                        tvName9.setText(data1.data.result.city + " I " + data1.data.result.county + " I " + data1.data.result.experience_cn + " I " + data1.data.result.education_cn + " I 全职");
                    }
                }


            }
        });

    }

    //获取聊天数据
    public void initData() {
        if (conversation != null) {
            conversation.resetUnreadCount();
            //这里处理了求职者和公司标题不同的问题
            if (CommonStorage.getUType() == 1) {
                // A company sees the conversation's own title; a seeker sees the nickname from the
                // intent, with the avatar and name in the card.
                setToolbarTitle(conversation.getTitle());
            } else {
                setToolbarTitle(nc);
                //设置默认用户图像
                BaseApplication.getInstance().displayImage(tx, imvAvatar1, R.mipmap.nv);
                tvName10.setText(nc);
            }




            if (!TextUtils.isEmpty(mTargetId)) {
                // The target info is cast to UserInfo because only single conversations are opened
                // here; onDestroy leaves the conversation again.
                JMessageClient.enterSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
            }
            // With no stored messages the adapter is left as it is, but the click listener is
            // still set.
            if (conversation.getAllMessage() != null && conversation.getAllMessage().size() > 0) {
                mAdapter.setData(conversation.getAllMessage());
                // Turning off change animations keeps rows from flashing when the list is
                // refreshed.
                SimpleItemAnimator animator = (SimpleItemAnimator) mRecycler.getItemAnimator();
                animator.setSupportsChangeAnimations(false);
                if (one) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemInserted(conversation.getAllMessage().size() - 1);
                }
                // Posting the scroll lets the list finish laying out the new rows first, so
                // fullScroll reaches the real bottom of the NestedScrollView that wraps the list.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }
            //点击聊天内图片查看大图
            mAdapter.setOnItemClickListener((view, position) -> {
                switch (view.getId()) {
                    case R.id.item_jg_details_img:
                        // position indexes conversation.getAllMessage(), which matches what
                        // setData was given; only the image view id is handled, so the
                        // ImageContent cast applies to image rows.
                        ImageContent imageContent = (ImageContent) conversation.getAllMessage().get(position).getContent();
                        Intent intent = new Intent(this, ChatPreviewImgActivity.class);
                        intent.putExtra("image", imageContent.getLocalThumbnailPath());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            });

        }
        // Reset after every call, so later calls use the single-insert path unless something sets
        // it again.
        one = false;
    }

    /**
     * Hides the keyboard even when nothing is sent, then sends the typed text with offline
     * retention and read receipts on. On success initNewMessage appends the message; on failure a
     * toast is shown.
     */
    private void sendNews() {
        //点击当前软键盘消失
        hideInputManager(this, mEdit);
        // Nothing is sent while the conversation is still unresolved or the text is empty.
        if (conversation == null || TextUtils.isEmpty(mEdit.getText().toString())) {
            return;
        }
        final TextContent content = new TextContent(mEdit.getText().toString());
        final cn.jpush.im.android.api.model.Message message = conversation.createSendMessage(content);
        MessageSendingOptions options = new MessageSendingOptions();
        //向离线用户发送
        options.setRetainOffline(true);
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(message, options);
        // Clearing the field also hides the send button through the TextWatcher.
        mEdit.setText("");
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {

                    initNewMessage(message);
                    Log.e("发送消息回掉------", "send message 成功!");
                } else {
                    showToast("发送失败");
                    Log.e("发送消息回掉------", "send message 失败 ！" + responseMessage);
                }
            }
        });
    }

    //聊天信息刷新
    private void initNewMessage(cn.jpush.im.android.api.model.Message message) {

        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            mAdapter.getData().add(message);
            mAdapter.notifyDataSetChanged();
            // Scrolling is done only from two rows up; one row needs no scroll.
            if (mAdapter.getData().size() >= 2) {
                mRecycler.scrollToPosition(mAdapter.getData().size() - 1);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Action labels tvName1 to tvName5 change meaning with user type: a company views a
        // resume, collects it, reports, manages applications or leaves; a seeker views the
        // company, sends a resume, collects the job, reports or opens their resume.
        switch (v.getId()) {
            case R.id.btn_send:
                sendNews();
                break;
            case R.id.jg_details_img:
                showPop();
                break;
            case R.id.iv_cyy:
                clickBtn();
                break;
            case R.id.tv_fyx:
                // Reads the user type but takes no action.
                CommonStorage.getUType();
                break;

            case R.id.tv_fdx:
                if (CommonStorage.getUType() == 1) {
                    // The SMS request type is 6 for a company and 5 for a seeker.
                    FDX(6);
                } else {
                    FDX(5);
                }
                break;
            case R.id.tv_name1:
                if (CommonStorage.getUType() == 1) {
                    Intent intent = new Intent(ChatPageActivity1.this, CompanyResumeDetailsActivity.class);
                    intent.putExtra("UID", uid);
                    intent.putExtra("id", did);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatPageActivity1.this, CompanyDetailsActivity.class);
                    intent.putExtra("id", companyId);
                    Log.i("company_id", "goToCompanyDetails1: " + companyId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_name2:
                if (CommonStorage.getUType() == 1) {
                    //收藏简历
                    Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
                        @Override
                        public void onResponse(Bean2 data1) {
                            sfysc = data1.data.result.is_collect;
                            if (sfysc == 1) {
                                //取消收藏
                                doCollect1();
                            } else {
                                //收藏简历
                                scjl();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("onResponse", "onResponse2222: " + error);
                        }
                    });
                } else {
                    FSJL();
                }
                break;
            case R.id.tv_name3:
                if (CommonStorage.getUType() == 1) {
                    //举报
                    startActivity(new Intent(this, ReportActivity.class));
                } else {
                    postCollectPosition();
                }
                break;
            case R.id.tv_name4:
                if (CommonStorage.getUType() == 1) {
                    startActivity(new Intent(this, ResumeManageActivity.class));
                } else {
                    //举报公司
                    startActivity(new Intent(this, ReportActivity.class));
                }
                break;
            case R.id.tv_name5:
                if (CommonStorage.getUType() == 1) {
                    // For a company, "不合适" just closes the chat screen.
                    finish();
                } else {
                    startActivity(new Intent(this, MyResumeActivity1.class));
                }
                break;
        }
    }

    /**
     * Requests an SMS code of the given type with the "电话" label; the result is ignored.
     */
    private void FDX(int auth_codeType) {
        Network.getInstance().postSMSCode(auth_codeType, "电话", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {

            }
        });
    }

    /**
     * Confirms sending a resume, with a prompt set by completeness on the 0 to 10 scale. If dto
     * has not arrived, it requests it and returns, so the user must tap again.
     */
    private void FSJL() {
        if (dto == null) {
            postResumePerfect();
            return;
        }
        TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override
            public void onCancelListener() {
                // Cancel leads somewhere only in the 8 to 9 band, where its label is "去完善"; in the
                // other bands it just closes the dialog.
                if (dto.percent >= 8 && dto.percent < 10) {
                    startActivity(new Intent(ChatPageActivity1.this, MyResumeActivity1.class));
                }
            }

            @Override
            public void onConfirmListener() {
                // Below 8 (under 80%) confirm opens the resume editor with the "sfwsjl" extra;
                // from 8 upward confirm sends the resume.
                if (dto.percent < 8) {
                    //完善度不足时先去完善简历
                    Intent intent = new Intent(ChatPageActivity1.this, MyResumeActivity1.class);
                    intent.putExtra("sfwsjl", "fu");
                    startActivity(intent);
                } else {
                    postSendOutResume();
                }
            }
        });
        if (dto.percent < 8) {
            tipsDialog.setTitle("简历不完善");
            tipsDialog.setMessage("您的简历完善度未达到80%，请先完善简历后再进行投递");
            tipsDialog.setCancelText("稍后再说");
            tipsDialog.setConfirmText("去完善");
        } else if (dto.percent < 10) {
            tipsDialog.setTitle("简历不完善");
            // percent is multiplied by 10 for display, so 9 reads "简历完善度90%".
            tipsDialog.setMessage("简历完善度" + dto.percent * 10 + "%,是否投递当前简历？");
            tipsDialog.setCancelText("去完善");
            tipsDialog.setConfirmText("继续投递");
        } else {
            tipsDialog.setTitle("简历投递");
            tipsDialog.setMessage("是否投递当前简历？");
            tipsDialog.setCancelText("取消");
            tipsDialog.setConfirmText("投递");
        }
        tipsDialog.show();
    }

    /**
     * Scores a resume from 0 to 10: 0 unless the basic info is complete and at least one intended
     * job exists. Then it starts at 6, work history sets 7, and projects, education and a video
     * add one each. Example: work plus education gives 6, 7, then 8.
     */
    private int getResumePerfect(ResultDto dto) {
        int percent = 0;
        //基本资料
        if (!isMembers(dto.members)) {
            //求职意向
        } else if (!isInfo(dto.intention_job_list)) {
        } else if (isMembers(dto.members) && isInfo(dto.intention_job_list)) {
            percent = 6;
            //工作经历
            if (dto.resume_workList.size() > 0) {
                percent = 7;
            }
            //项目经历
            if (dto.resume_productList.size() > 0) {
                percent++;
            }
            //教育经历
            if (dto.resume_educationList.size() > 0) {
                percent++;
            }
            //视频简历
            if (dto.video_info != null) {
                percent++;
            }
        }
        return percent;
    }


    /**
     * Every listed string field must be non-empty; district_cn only needs to be non-null.
     */
    private boolean isMembers(Data members) {
        return !isStrEmpty(members.head_img) && !isStrEmpty(members.realname)
                && !isStrEmpty(members.birthday) && members.district_cn != null
                && !isStrEmpty(members.experience_cn) && !isStrEmpty(members.education_cn)
                && !isStrEmpty(members.email) && !isStrEmpty(members.phone)
                && !isStrEmpty(members.sex_cn);
    }

    private boolean isInfo(List<Data> infoList) {
        return infoList != null && !infoList.isEmpty();
    }

    /***
     * 判断简历是否完善
     */
    private void postResumePerfect() {
        // Replaces dto with the latest completeness result; a failed request keeps the previous
        // value.
        Network.getInstance().postResumePerfect(this, false, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {
                dto = data.data.result;
            }
        });
    }


    /**
     * Sends the seeker's resume for this job and company; on success it shows a toast and locks
     * the button as "已发送".
     */
    private void postSendOutResume() {
        Network.getInstance().postSendOutResume(id, companyId, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {
                //提交成功

                showToast("投递成功");
                tvName2.setText("已发送");
                tvName2.setEnabled(false);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断简历是否完善
        postResumePerfect();
        //判断是求职者还是公司
        if (CommonStorage.getUType() == 1) {
            // Quick phrases are requested with "0" for a company and "1" for any other type.
            getCCY("0");
        } else {
            getCCY("1");
        }

        //点击当前软键盘消失
        hideInputManager(this, mEdit);

        // Favorite state is refreshed only when a resume id came in the intent.
        if (!TextUtils.isEmpty(did)) {
            //查看收藏状态
            postsc();
        }
    }

    /**
     * 获取常用语
     */
    private void getCCY(String app) {
        Network.getInstance().postMessageList(app, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {
                Log.i("", "CCYonResponse: " + data.data);
                cyydata = data.data.result.dataList;
            }
        });
    }

    /**
     * Refreshes only the resume favorite flag; the labels are not redrawn here.
     */
    private void postsc() {
        Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 data1) {
                sfysc = data1.data.result.is_collect;

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }
        });
    }

    /**
     * Resume favorite flag, 1 meaning collected; set by getdat, postsc and the tvName2 click.
     */
    private int sfysc;

    /***
     * 收藏职位
     */
    private void postCollectPosition() {
        Network.getInstance().postCollectPosition(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean data) {

                if (data.data.result.favorite_cancel == 0) {
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.sc), null, null);
                    tvName3.setText("收藏职位");
                } else {
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                    tvName3.setText("已收藏");
                }

            }
        });
    }

    /**
     * Adds the favorite using the job id and, on success, shows the collected state.
     */
    private void scjl() {
        Network.getInstance().postCompanyFavorites(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Bean data) {
                tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                tvName2.setText("已收藏");
            }
        });
    }

    /**
     * Removes the resume favorite by did and restores the plain collect label.
     */
    private void doCollect1() {
        Network.getInstance().postRemoveCompanyMineCollect(did, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean data) {
                tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                tvName2.setText("收藏");

            }
        });
    }

    /***
     * 初始化常用语
     */
    private void clickBtn() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_cyy, null);
        RecyclerView recyclerView1 = view1.findViewById(R.id.recyclerView1);
        ChangYongYuAdapter adapter1 = new ChangYongYuAdapter();
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(adapter1);
        adapter1.setNewData(cyydata);
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.tv_copy:
                        // position indexes the same cyydata list given to setNewData; copying a
                        // phrase to the clipboard also closes the dialog.
                        CommonUtils.copy(BaseApplication.getInstance(), cyydata.get(position).greet_title);
                        AppDialog.INSTANCE.dismissDialog();
                        break;
                }
            }
        });
        iv_gl = view1.findViewById(R.id.iv_gl);
        iv_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到常用语设置界面
                if (CommonStorage.getUType() == 1) {
                    Intent intent = new Intent(ChatPageActivity1.this, UserMessageSettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatPageActivity1.this, UserMessageSettingActivity.class);
                    startActivity(intent);
                }
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(this, view1, 1.0f);

    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.exitConversation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Defers all touch handling to the superclass.
        return super.onTouchEvent(event);

    }

    /**
     * 多图片
     *
     * @param data
     */
    @Override
    public void getPicLost(List<LocalMedia> data) {
        // One loading dialog serves every picked file. It is dismissed when a send completes or
        // the file is missing. maxSelectNum is 1, so the list normally holds a
        // single image.
        for (LocalMedia q : data) {
            // The loading dialog is shown once per picked file.
            dialog.show();
            try {

                final cn.jpush.im.android.api.model.Message finalSingleImageMessage;
                // Throws FileNotFoundException when the picked path has no file; the catch below
                // dismisses the dialog and shows the failure toast.
                finalSingleImageMessage = JMessageClient.createSingleImageMessage(mTargetId, mTargetAppKey, new File(q.getPath()));

                final MessageSendingOptions options = new MessageSendingOptions();
                // Unlike text messages, image messages are not kept for offline delivery; read
                // receipts are still requested.
                options.setRetainOffline(false);
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(finalSingleImageMessage, options);
                finalSingleImageMessage.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        if (responseCode == 0) {
                            dialog.dismiss();
                            initNewMessage(finalSingleImageMessage);
                            Log.e("发送消息回掉------", "send message 成功!");
                        } else {
                            dialog.dismiss();
                            showToast("发送失败");
                            Log.e("发送消息回掉------", "send message 失败 ！" + responseMessage);
                        }
                    }
                });

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                dialog.dismiss();
                showToast("发送失败");

            }

        }
    }

    /**
     * Required by HandlePicListener; bean lists are not handled here.
     */
    @Override
    public void getBeanPicLost(List<Bean> list) {
    }

    @Subscribe
    public void onEventMainThread(MessageRetractEvent event) {
        //获取被撤回的消息事件
    }

    //    接收已读回执
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // Each receipt entry passes its server message id and the remaining unread count to the
        // adapter so that row's read state updates.
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> messageReceiptMetaList = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta messageReceiptMeta : messageReceiptMetaList) {
            long serverMsgId = messageReceiptMeta.getServerMsgId();
            int unReceiptCnt = messageReceiptMeta.getUnReceiptCnt();
            mAdapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);
        }
        Log.e("TAG", "对方成功将消息标记为已读");
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        final Message msg = event.getMessage();
        //若为群事件，则获取gid
        if (msg.getContentType() == ContentType.eventNotification) {
            ((GroupInfo) msg.getTargetInfo()).getGroupID();
            ((EventNotificationContent) msg.getContent()).getEventNotificationType();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();

                // Both conversation types take the same reload path.
                if (msg.getTargetType() == ConversationType.single) {
                    initData();
                } else {
                    initData();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Brings row n into view: a row above the first visible one or below the last uses
     * scrollToPosition. A visible row is scrolled by its child's top so it sits at the top; with
     * first 3, last 8 and n 5, child 2's top is used.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }
}
