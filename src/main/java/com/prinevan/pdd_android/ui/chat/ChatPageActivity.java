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
import android.widget.ScrollView;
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
 * Implements HandlePicListener so the base upload activity can hand picked images to getPicLost,
 * and OnClickListener so a single onClick switch serves every button registered with this.
 */
public class ChatPageActivity extends BaseUpLoadActivity implements View.OnClickListener, BaseUpLoadActivity.HandlePicListener {
    /**
     * 聊天界面
     */
    private NestedScrollView scrollView;
    /**
     * Holds the list rows; initNewMessage appends straight into its data list, while initData
     * replaces that list with the conversation's full message list.
     */
    private JG_details_Adapter mAdapter;
    private RecyclerView mRecycler;
    /**
     * JMessage username of the peer, read from the chat_user_id extra; it is the key for the user
     * lookup, the conversation and every image message.
     */
    private String mTargetId;
    /**
     * Null until the getUserInfo callback runs; then it is the app key constant when the peer was
     * found, otherwise the empty string.
     */
    private String mTargetAppKey;
    /**
     * Stays null until the getUserInfo callback resolves it, which is why sendNews, initData and
     * onResume all check it before use.
     */
    private Conversation conversation;
    /**
     * One LoadingDialog instance reused for every image send; it is shown per picked file and
     * dismissed by whichever send callback returns.
     */
    private LoadingDialog dialog;
    /**
     * Custom layout manager kept in a field; stackFromEnd is set on it so short chats sit at the
     * bottom of the list.
     */
    private FixLinearLayoutManager manager;
    /**
     * Picks between a full notifyDataSetChanged and a single notifyItemInserted in initData;
     * initData sets it back to false every time it finishes.
     */
    private boolean one;

    //输入框 发送
    private EditText mEdit;
    private Button btn_send;
    @BindView(R.id.tv_fyx)
    TextView tv_fyx;
    @BindView(R.id.tv_fdx)
    TextView tv_fdx;
    /**
     * Filled from intent extras in getData and from the account, job and resume responses; FYX,
     * FDX and the click handlers read them, so any that have not arrived yet go out as null.
     */
    private String imCompany,imUser, userphone,userphone1,hrname, companyname, email,
            sex, tx, nc, companyId, type, id, did,ids,uid;
    //通用语
    private ImageView iv_gl;
    @BindView(R.id.ll_tz)
    LinearLayout ll_tz;
    /**
     * is_collect flags from the job and resume responses; the branches that read sfysc treat 1 as
     * already collected.
     */
    private int collect,sfysc;
    @BindView(R.id.activity_common_toolbar)
    Toolbar activityCommonToolbar;
    @BindView(R.id.imv_avatar)
    de.hdodenhof.circleimageview.CircleImageView imvAvatar;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.iv_sfjy)
    ImageView iv_sfjy;
    @BindView(R.id.iv_nanornv)
    ImageView ivNanornv;
    @BindView(R.id.txv_workInfo)
    TextView txvWorkInfo;
    @BindView(R.id.txv_jobName)
    TextView txvJobName;
    @BindView(R.id.imv_avatar1)
    de.hdodenhof.circleimageview.CircleImageView imvAvatar1;
    @BindView(R.id.tv_name6)
    TextView tvName6;
    @BindView(R.id.tv_name7)
    TextView tvName7;
    @BindView(R.id.tv_name8)
    TextView tvName8;
    @BindView(R.id.tv_name9)
    TextView tvName9;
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
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.iv_cyy)
    ImageView ivCyy;
    @BindView(R.id.tv_name10)
    TextView tvName10;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.txv_company)
    TextView txvCompany;
    @BindView(R.id.tv_jysj)
    TextView tvJysj;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.ll_qy)
    LinearLayout llQy;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.txv_states)
    TextView txvStates;
    @BindView(R.id.jg_details_recy)
    RecyclerView jgDetailsRecy;
    @BindView(R.id.jg_details_edit)
    EditText jgDetailsEdit;
    @BindView(R.id.jg_details_img)
    ImageView jgDetailsImg;
    private String username;
    /**
     * dto holds the account record; FSJL reads its percent field, and it is written by both
     * postCompanyinfo and postResumePerfect, so whichever response arrives last decides its value.
     */
    private ResultDto dto,infoData;
    private List<testBena> list;
    /**
     * Request map for the non-type-1 path of getData, shared by the addChart and alertChart calls;
     * the type 1 path builds its own local map instead.
     */
    private Map<String, String> params;
    /**
     * Phrase list returned by getCCY and shown by clickBtn; it keeps its previous value, or null,
     * until a response arrives.
     */
    private List<Data> cyydata;

    /**
     * Hands the layout resource to BaseUpLoadActivity, which inflates it.
     */
    public ChatPageActivity() {
        super(R.layout.activity_chat_page);
    }

    /**
     * Reads the intent extras into fields and, for type "zhudong", tells the backend about the new
     * chat before any view is set up.
     */
    @Override
    protected void getData(Bundle savedInstanceState) {
        isTailor = false;
        mTargetId = getIntent().getStringExtra("chat_user_id");
        id = getIntent().getStringExtra("id");
        did = getIntent().getStringExtra("did");
        Log.e("聊天id", "聊天id: "+id+"---------"+ mTargetId+"--------"+did );
        type = getIntent().getStringExtra("type");
        tx = getIntent().getStringExtra("tx");
        nc = getIntent().getStringExtra("nc");
        // IM account names of the signed-in side; one of them is sent as u_username depending on
        // the user type.
        imCompany=CommonStorage.getJpImCompany();
        imUser=CommonStorage.getJpImUser();
        if (CommonStorage.getUType() == 1) {
            // The type extra must be present, because equals is called on it directly here and
            // again in initView.
            if (type.equals("zhudong")) {
                Map<String, String> params = new HashMap<>();
                // The type 1 path has no job to attach, so jobs_id is sent as the literal "0".
                params.put("jobs_id", "0");
                params.put("u_username",imCompany);
                params.put("refers_username", mTargetId);
                // Fire-and-forget call: both callbacks are empty, so a failed request is neither
                // shown nor retried.
                Network.getInstance().addChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean data) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        } else {
            if (type.equals("zhudong")) {
                params = new HashMap<>();
                params.put("jobs_id", id);
                params.put("u_username",imUser);
                params.put("refers_username", mTargetId);
                Network.getInstance().addChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean data) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                // Reuses the same params map as addChart; the response count decides whether the
                // warning dialog is shown.
                Network.getInstance().alertChart(params, this, true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean data) {
                        Log.e("count", "onResponsecount: "+data.data.result.count );
                        // Compares count as a string, so only exactly "0" shows the fraud warning,
                        // and a value such as "3" shows nothing.
                        if(data.data.result.count.equals("0")){
                            // Both listener callbacks are empty, so the dialog only informs and
                            // either button simply closes it.
                            TipsDialog2 dialog = new TipsDialog2(ChatPageActivity.this, new TipsDialog2.OnCustomListener() {
                                @Override
                                public void onConfirmListener() {
                                }

                                @Override
                                public void onCancelListener() {
                                }
                            });
                            dialog.setTitle("温馨提示");
                            dialog.setMessage("谨防诈骗：招聘过程中，对于提出先交押金，服务费，报名费，培训费等招工条件，请提高警惕");
                            dialog.show();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        }

    }


    /**
     * Fetches the account record for non-type-1 users; the realname it stores in username is later
     * sent by FYX.
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                infoData = data.data.result;
                Log.i("hhhhhhhhonResponse", "hhhhhhhhonResponse: " + infoData.info.companyname);
                Log.i("hhhhhhhhonResponse", "hhhhhhhhonResponse: " + data.data.result.info.companyname);
                username = data.data.result.members_info.realname;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the account record for type 1 users and keeps email, realname and companyname, which
     * FYX later sends as email, hrname and companyname.
     */
    private void postCompanyinfo() {
        Network.getInstance().postCompanyMaster(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                dto = data.data.result;
                email = data.data.result.email;
                hrname = data.data.result.realname;
                companyname = data.data.result.companyname;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Wires every view, starts the header-card request for the current user type, creates the
     * message list, registers the event receivers and resolves the conversation; initData runs
     * only once the user lookup answers.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_fdx.setOnClickListener(this);
        tv_fyx.setOnClickListener(this);
        // "beidong" hides the header cards, the title row and the tip text; any other type shows
        // them and loads the card that matches the user type.
        if (type.equals("beidong")) {
            llQy.setVisibility(View.GONE);
            llYh.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);
            tv_text1.setVisibility(View.GONE);
        } else {
            llQy.setVisibility(View.VISIBLE);
            llYh.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.VISIBLE);
            tv_text1.setVisibility(View.VISIBLE);
            // ll_tz is only made visible on this path; a successful FYX or FDX call hides it
            // again.
            ll_tz.setVisibility(View.VISIBLE);
            if (CommonStorage.getUType() == 1) {
                llQy.setVisibility(View.VISIBLE);
                llYh.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                // getdat fills the resume card for type 1 users, getdat1 the job card for everyone
                // else.
                getdat();
            } else {
                getdat1();
                llYh.setVisibility(View.VISIBLE);
                llQy.setVisibility(View.GONE);
            }
        }
        // The chat-history record is posted only when the job id extra is non-empty; its response
        // is ignored.
        if (type.equals("zhudong")) {
            if (!isStrEmpty(id)) {
                Network.getInstance().postAddChatHistory(id, this, false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean data) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        }
        dialog = new LoadingDialog(this);
        dialog.setText("发送中");
        // Sets the base class's maxSelectNum to 1 before any picture picker can be opened from
        // this screen.
        maxSelectNum = 1;
        mEdit = (EditText) findViewById(R.id.jg_details_edit);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        tvName1.setOnClickListener(this);
        tvName2.setOnClickListener(this);
        tvName3.setOnClickListener(this);
        tvName4.setOnClickListener(this);
        tvName5.setOnClickListener(this);
        ivCyy.setOnClickListener(this);
        // Shows the send button only while the field holds text, so clearing it after a send hides
        // the button again.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    btn_send.setVisibility(View.GONE);
                } else {
                    btn_send.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard's send action follows the same path as the send button; returning true
        // consumes the action, and any other action falls through to the default handling.
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendNews();
                return true;
            }
            return false;
        });
        mRecycler = (RecyclerView) findViewById(R.id.jg_details_recy);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);

        //聊天界面 listview初始化
        manager = new FixLinearLayoutManager(this);//防止 IndexOutOfBoundsException: Inconsistency detected. Invalid view holder adapter positionViewHolder{异常
        manager.setStackFromEnd(true);//setStackFromEnd(true);列表再底部开始展示，反转后由上面开始展示
        mRecycler.setLayoutManager(manager);
        // The adapter starts empty and gets its data in initData.
        mAdapter = new JG_details_Adapter(this);
        mRecycler.setAdapter(mAdapter);

        // Makes JMessage deliver onEvent and onEventMainThread to this activity; onDestroy undoes
        // it.
        JMessageClient.registerEventReceiver(this);
        // EventBus registration needs at least one @Subscribe method in this class, which onEvent
        // and the retract handler provide; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        if (type.equals("zhudong")) {
            // The lookup only decides the app key: a found user gets the app key constant, a
            // missing one the empty string, and the conversation is then fetched or created with
            // that key before initData runs.
            JMessageClient.getUserInfo(mTargetId, "YOUR_JPUSH_APP_KEY", new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                    if (userInfo != null) {
                        mTargetAppKey = "YOUR_JPUSH_APP_KEY";
                    } else {
                        mTargetAppKey = "";
                    }
                    //获取会话
                    conversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
                    // Falls back to creating a new single conversation when none is stored
                    // locally.
                    if (conversation == null) {
                        conversation = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
                    }
                    initData();
                }
            });
        } else {
            JMessageClient.getUserInfo(mTargetId, "YOUR_JPUSH_APP_KEY", new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    if (userInfo != null) {
                        mTargetAppKey = "YOUR_JPUSH_APP_KEY";
                    } else {
                        mTargetAppKey = "";
                    }
                    //获取会话
                    conversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
                    if (conversation == null) {
                        conversation = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
                    }
                    initData();
                }
            });
        }
        //图片
        findViewById(R.id.jg_details_img).setOnClickListener(this);

        // Loads the signed-in account's details for the current user type, feeding the fields FYX
        // and FSJL send later.
        if (CommonStorage.getUType() == 1) {
            postCompanyinfo();
        } else {
            postUserInfo();
        }
    }

    /**
     * Static helper that does nothing when the view or the input service is null; flag 0 hides the
     * keyboard with no extra conditions.
     */
    public static void hideInputManager(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * Loads the phrase list for the given status string ("1" for type 1, "0" otherwise, as chosen
     * in onResume) and replaces cyydata with it.
     */
    private void getCCY(String mStatus) {
        Network.getInstance().postMessageList(mStatus, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                Log.i("", "CCYonResponse: " + data.data);
                cyydata = data.data.result.dataList;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Loads the resume card by did and keeps uid, sfysc, username and userphone for the action
     * buttons and FDX.
     */
    private void getdat() {
        Log.i("", "didinitView3: " + did);
        Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 data) {
                sfysc = data.data.result.is_collect;
                uid=data.data.result.uid;
                uid=data.data.result.uid;
                // The labels and card content are filled only for type 1, while username and
                // userphone are stored for any type.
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
                    // Swaps the second button between collected and not-collected icon and text
                    // from is_collect; only 1 counts as collected.
                    if (sfysc == 1) {
                        tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                        tvName2.setText("已收藏");
                    } else {
                        tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                        tvName2.setText("收藏");
                    }
                    // is_cream equal to 2 shows iv_sfjy, any other value hides it.
                    if(data.data.result.is_cream==2){
                        iv_sfjy.setVisibility(View.VISIBLE);
                    }else {
                        iv_sfjy.setVisibility(View.GONE);
                    }
                    txvName.setText(data.data.result.realname);
                    BaseApplication.getInstance().displayImage(data.data.result.head_img, imvAvatar, R.mipmap.nan);
                    // sex 0 maps to 女 and any other value to 男.
                    if (data.data.result.sex == 0) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    txvWorkInfo.setText(data.data.result.age + "岁 | " + sex + " | " + data.data.result.district_cn + " | " + data.data.result.education_cn + " | " + AppUtils.countExperience(data.data.result.experience_cn));

                    // When district_cn contains a hyphen only the part after the first one is
                    // shown, so "广东-深圳" gives "深圳" and "A-B-C" gives "B"; otherwise the whole
                    // value is used.
                    if (CommonUtils.isContainStr(data.data.result.district_cn, "-")) {
                        txvWorkInfo.setText(data.data.result.sex_cn + " | " + data.data.result.district_cn.split("-")[1] + " | " + AppUtils.countExperience(data.data.result.experience_cn) + " | " + data.data.result.education_cn);
                    } else {
                        txvWorkInfo.setText(data.data.result.sex_cn + " | " + data.data.result.district_cn + " | " + AppUtils.countExperience(data.data.result.experience_cn) + " | " + data.data.result.education_cn);
                    }
                    txvCompany.setText(data.data.result.companyname + " · " + data.data.result.jobs);
                    // An endyear of "0" marks an ongoing period, so the range ends with "-至今" and
                    // the duration is measured up to the current time.
                    if ("0".equals(data.data.result.endyear)) {
                        tvJysj.setText(data.data.result.startyear + "." + data.data.result.startmonth + "-至今");
                        // Parses startyear and startmonth joined with a hyphen as yyyy-MM; a parse
                        // failure is only logged and leaves txvTime unchanged.
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM");
                        try {
                            Date datte1 = sim.parse(data.data.result.startyear + "-" + data.data.result.startmonth);
                            //当当前时间
                            Date date2 = new Date(System.currentTimeMillis());
                            // Splits the month count into years and months: 26 gives "2年2个月", 24
                            // gives "2年", 5 gives "5个月" and 0 gives "0个月".
                            long differMonth = TalentsAdapter.getDifferMonth(datte1, date2);
                            long l = differMonth / 12;
                            long l1 = differMonth % 12;
                            if (l == 0) {
                                txvTime.setText(l1 + "个月");
                            } else {
                                if (l1 == 0) {
                                    txvTime.setText(l + "年");
                                } else {
                                    txvTime.setText(l + "年" + l1 + "个月");
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For a closed period both ends are parsed with the same pattern and the
                        // same year and month split is applied to their difference.
                        tvJysj.setText(data.data.result.startyear + "." + data.data.result.startmonth + "-" + data.data.result.endyear + "." + data.data.result.endmonth);
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM");
                        try {
                            Date datte1 = sim.parse(data.data.result.startyear + "-" + data.data.result.startmonth);
                            Date date2 = sim.parse(data.data.result.endyear + "-" + data.data.result.endmonth);
                            long differMonth = TalentsAdapter.getDifferMonth(datte1, date2);
                            long l = differMonth / 12;
                            long l1 = differMonth % 12;
                            if (l == 0) {
                                txvTime.setText(l1 + "个月");
                            } else {
                                if (l1 == 0) {
                                    txvTime.setText(l + "年");
                                } else {
                                    txvTime.setText(l + "年" + l1 + "个月");
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    txvJobName.setText(data.data.result.school + " · " + data.data.result.speciality);
                }
                // Stored outside the type check, so FDX has the phone for type 1 users whatever
                // the card shows.
                username = data.data.result.realname;
                userphone = data.data.result.phone;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }
        });
    }

    /**
     * Loads the job card by id for non-type-1 users and keeps companyId, collect and the contact
     * fields used by the buttons, FYX and FDX.
     */
    private void getdat1() {
        Network.getInstance().postuser_job(id, this, true, new VolleyHttpClient.ResponseListener2() {

            @Override
            public void onResponse(Bean2 data) {
                companyId = data.data.result.companyid;
                collect = data.data.result.is_collect;
                // Only type 2 fills the labels and card; the trailing contact fields are stored
                // for any type.
                if (CommonStorage.getUType() == 2) {
                    tvName1.setText("查看公司");
                    tvName2.setText("发送简历");
                    tvName3.setText("收藏职位");
                    tvName4.setText("举报公司");
                    tvName5.setText("简历管理");
                    tvName1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ckgs), null, null);
                    tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.fsjl), null, null);
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                    tvName4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jubao), null, null);
                    tvName5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jlgl), null, null);
                    // Only the collected state is applied here; otherwise the default "收藏职位" label
                    // and icon set just above stay.
                    if (data.data.result.is_collect == 1) {
                        tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                        tvName3.setText("已收藏");
                    }
                    // An is_Jobs_Apply of 1 marks the job as applied, so the send-resume button is
                    // relabelled and disabled.
                    if (data.data.result.is_Jobs_Apply == 1) {
                        tvName2.setText("已发送");
                        tvName2.setEnabled(false);
                    }
                    tvName6.setText(data.data.result.jobs_name);
                    // Part-time jobs show the salary bounds with a 元 unit, so min 100 and max 200
                    // give "100元-200元", while other jobs show "100-200".
                    if("兼职".equals(data.data.result.nature_cn)){
                        tvName7.setText(data.data.result.year_money_min+"元"+"-"+data.data.result.year_money_max+"元");
                    }else {
                        tvName7.setText(data.data.result.year_money_min+"-"+data.data.result.year_money_max);
                    }
                    tvName8.setText(data.data.result.short_name);
                    // Part-time jobs list headcount and pay type; others list experience and
                    // education; every part is joined with " I ".
                    if("兼职".equals(data.data.result.nature_cn)){
                        tvName9.setText(data.data.result.city +" I "+data.data.result.county+" I "+data.data.result.amount+"人"+" I "+data.data.result.pay_cn+" I "+"兼职");
                    }else {
                        tvName9.setText(data.data.result.city+" I "+data.data.result.county+" I "+data.data.result.experience_cn+" I "+data.data.result.education_cn+" I "+"全职");
                    }
                }
                // Stored for any user type; FYX sends companyname, hrname and email, and FDX uses
                // userphone1 for non-type-1 users.
                companyname = data.data.result.companyname;
                hrname = data.data.result.realname;
                email = data.data.result.email;
                userphone1 = data.data.result.phone;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }
        });
    }


    /**
     * Rebuilds the screen from the conversation: clears its unread count, sets the title, enters
     * it, reloads every message into the adapter, scrolls down and reattaches the click listener.
     * It runs from the user-lookup callback, from onEvent for each incoming message and from
     * initNewMessage when the adapter is empty, and does nothing while conversation is null.
     */
    public void initData() {
        if (conversation != null) {
            // Clears the unread counter for this conversation, since everything is about to be
            // displayed.
            conversation.resetUnreadCount();
            if (CommonStorage.getUType() == 1) {
                // Type 1 uses the conversation title; everyone else uses the nc extra and shows
                // the tx extra as the peer avatar.
                setToolbarTitle(conversation.getTitle());
            } else {
                setToolbarTitle(nc);
                BaseApplication.getInstance().displayImage(tx, imvAvatar1, R.mipmap.nv);
                tvName10.setText(nc);
            }
            // enterSingleConversation takes the username from the target info, which is cast to
            // UserInfo, so the target must be a single-chat user.
            if (!TextUtils.isEmpty(mTargetId)) {
                //进入单聊会话
                JMessageClient.enterSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
            }

            // An empty or null message list leaves the adapter and the scroll position untouched.
            if (conversation.getAllMessage() != null && conversation.getAllMessage().size() > 0) {
                mAdapter.setData(conversation.getAllMessage());
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                // With one false only the last position is announced as inserted; one true forces
                // a full refresh of all rows.
                if (one) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemInserted(conversation.getAllMessage().size() - 1);
                }
                // Posting the scroll defers it until the RecyclerView inside the NestedScrollView
                // has laid out the new rows, so fullScroll reaches the real bottom.
                new Handler().post(new Runnable() {
                    public void run() {
                        //关键语句，不然有些时候显示不全
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
            //适配器里的点击事件
            mAdapter.setOnItemClickListener((v, position) -> {
                // position indexes into the conversation's current message list, so the adapter
                // rows must stay in the same order; only the image cell reacts and opens the
                // preview with the local thumbnail path.
                switch (v.getId()) {
                    case R.id.item_jg_details_img:
                        //点击聊天图片
                        ImageContent messageContent = (ImageContent) conversation.getAllMessage().get(position).getContent();
                        Intent intent = new Intent(this, ChatPreviewImgActivity.class);
                        intent.putExtra("image",messageContent.getLocalThumbnailPath());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                        break;
                    default:
                        break;
                }
            });

        }
        // Reset runs even when conversation is null, so the next call takes the single-insert
        // path.
        one = false;
    }

    /**
     * Hides the keyboard first, even when nothing is sent; a null conversation or an empty field
     * ends the method without sending.
     */
    private void sendNews() {
        hideInputManager(this, mEdit);
        String string = mEdit.getText().toString();
        if (conversation == null || TextUtils.isEmpty(string)) {
            return;
        }
        TextContent content = new TextContent(mEdit.getText().toString());
        Message message = conversation.createSendMessage(content);
        MessageSendingOptions options = new MessageSendingOptions();
        // Text messages are kept for an offline peer and ask for read receipts, which later arrive
        // in onEventMainThread.
        options.setRetainOffline(true);//离线消息
        options.setNeedReadReceipt(true);//发消息后，对方未接收，数字会变
        JMessageClient.sendMessage(message, options);//开始发送消息
        // The field is cleared as soon as the send starts, before the result, so a failed send
        // only shows a toast.
        mEdit.setText("");
        // Status 0 means success and the message is appended through initNewMessage; any other
        // status shows a toast and logs the description.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    initNewMessage(message);
                    Log.e("发送消息回掉------", "send message 成功!");
                } else {
                    showToast("发送失败");
                    Log.e("发送消息回掉------", "send message 失败 ！" + desc);
                }
            }
        });
    }

    /**
     * Appends a sent message to the adapter's list and scrolls to it; with an empty or null list
     * it rebuilds everything from the conversation through initData instead.
     */
    private void initNewMessage(Message message) {
        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            mAdapter.getData().add(message);
            mAdapter.notifyDataSetChanged();
            // Scrolling starts at two rows; a single row already fits without moving.
            if (mAdapter.getData().size() >= 2) {
                mRecycler.scrollToPosition(mAdapter.getData().size() - 1);   //关键语句
                new Handler().post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else {
            initData();
        }
    }

    /**
     * Dispatches every registered click; most cases branch on CommonStorage.getUType(), giving
     * type 1 one action and every other type another.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes 6 with userphone for type 1 and 5 with userphone1 otherwise; both phones stay
            // null until their card response has arrived.
            case R.id.tv_fdx:
                if (CommonStorage.getUType() == 1) {
                    FDX(6,userphone);
                }else {
                    FDX(5,userphone1);
                }
                break;
            // Passes 1 for type 1 and 2 otherwise as the type parameter of FYX.
            case R.id.tv_fyx:
                if (CommonStorage.getUType() == 1) {
                    FYX(1);
                }else {
                    FYX(2);
                }
                break;
            case R.id.btn_send:
                sendNews();
                break;
            case R.id.jg_details_img:
                showPop();
                break;
            // Type 1 opens the resume details with uid and did; other users open the company page
            // with companyId from getdat1.
            case R.id.tv_name1:
                if (CommonStorage.getUType() == 1) {
                    Intent intent = new Intent(this, CompanyResumeDetailsActivity.class);
                    intent.putExtra("UID",uid);
                    intent.putExtra("id", did);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CompanyDetailsActivity.class);
                    intent.putExtra("id", companyId);
                    Log.i("company_id", "goToCompanyDetails1: " + companyId);
                    startActivity(intent);
                }
                break;
            // Type 1 asks the server for the current is_collect before toggling, so the toggle
            // follows the server value rather than the cached sfysc: 1 calls doCollect1, anything
            // else calls scjl.
            case R.id.tv_name2:
                if (CommonStorage.getUType() == 1) {
                    Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
                        @Override
                        public void onResponse(Bean2 data) {
                            sfysc = data.data.result.is_collect;
                            if(sfysc==1){
                                doCollect1();
                            }else {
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
            // Type 1 opens the report screen; other users toggle the job through
            // postCollectPosition.
            case R.id.tv_name3:
                if (CommonStorage.getUType() == 1) {
                    Intent intent3 = new Intent(this, ReportActivity.class);
                    startActivity(intent3);
                } else {
                    postCollectPosition();
                }
                break;
            case R.id.tv_name4:
                if (CommonStorage.getUType() == 1) {
                    Intent intent2 = new Intent(this, ResumeManageActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(this, ReportActivity.class);
                    startActivity(intent3);
                }
                break;
            // For type 1 this button simply closes the chat screen.
            case R.id.tv_name5:
                if (CommonStorage.getUType() == 1) {
                    finish();
                } else {
                    Intent intent6 = new Intent(this, MyResumeActivity1.class);
                    startActivity(intent6);
                }
                break;
            // Opens the phrase dialog with whatever cyydata holds at that moment.
            case R.id.iv_cyy:
                clickBtn();
                break;
        }
    }
    /**
     * Posts the mail request built from email, username, companyname and hrname plus the given
     * type; fields whose responses have not arrived go out as null. Success shows a toast and
     * hides ll_tz, and errors are ignored.
     */
    private void FYX(int i){
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("type", ""+i);
        params.put("username",username);
        params.put("companyname", companyname);
        params.put("hrname", hrname);
        Network.getInstance().postTestMail(params, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                showToast("发送成功");
                ll_tz.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Posts postSMSCode with the given type and phone; success shows a toast and hides ll_tz, and
     * errors are ignored.
     */
    private void FDX(int type,String phone){
        Network.getInstance().postSMSCode(type, phone, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                showToast("发送成功");
                ll_tz.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Needs dto: when it is still null the method only starts postResumePerfect and returns
     * without a dialog, so the user must tap again once the response is in.
     */
    private void FSJL() {
        if (dto == null) {
            postResumePerfect();
            return;
        }
        TipsDialog dialog = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override
            public void onConfirmListener() {
                // Confirm with a percent below 8 opens the resume editor with the sfwsjl extra set
                // to "fu"; from 8 upward it sends the resume.
                if (dto.percent < 8) {
                    Intent intent = new Intent(ChatPageActivity.this, MyResumeActivity1.class);
                    intent.putExtra("sfwsjl", "fu");
                    startActivity(intent);
                } else {
                    postSendOutResume();
                }
            }

            @Override
            public void onCancelListener() {
                // Cancel opens the resume editor only for a percent of 8 or 9; for other values it
                // does nothing more.
                if (dto.percent >= 8 && dto.percent < 10) {
                    Intent intent = new Intent(ChatPageActivity.this, MyResumeActivity1.class);
                    startActivity(intent);
                }
            }
        });
        // Three ranges set the texts: below 8 blocks sending, 8 and 9 ask before sending, 10 or
        // more asks plainly; a percent of 9 shows "简历完善度90%", as the value is multiplied by 10.
        if (dto.percent < 8) {
            //简历不完善
            dialog.setTitle("简历不完善");
            dialog.setMessage("您的简历完善度未达到80%，请先完善简历后再进行投递");
            dialog.setCancelText("稍后再说");
            dialog.setConfirmText("去完善");
        } else if (dto.percent < 10) {
            //简历不完善
            dialog.setTitle("简历不完善");
            dialog.setMessage("简历完善度" + dto.percent * 10 + "%,是否投递当前简历？");
            dialog.setCancelText("去完善");
            dialog.setConfirmText("继续投递");
        } else {
            //投递简历
            dialog.setTitle("简历投递");
            dialog.setMessage("是否投递当前简历？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("投递");
        }
        dialog.show();
    }

    /**
     * Scores resume completeness: it stays 0 unless the basic fields and the intention list are
     * present, which give 6; a non-empty work list sets 7, and products, education and a video
     * each add 1. Complete basics, intentions, work and education without products or video give
     * 8.
     */
    private int getResumePerfect(ResultDto dto) {
        int code = 0;
        if (isMembers(dto.members)) {
            isInfo(dto.intention_job_list);
        }
        if (isMembers(dto.members)) {
            if (isInfo(dto.intention_job_list)) {
                code = 6;
                if (dto.resume_workList.size() > 0) {
                    code = 7;
                }
                if (dto.resume_productList.size() > 0) {
                    code += 1;
                }
                if (dto.resume_educationList.size() > 0) {
                    code += 1;
                }
                if (dto.video_info != null) {
                    code += 1;
                }
            }
        }
        return code;
    }

    //boolean 简历基本信息
    private boolean isMembers(Data members) {
        // Every listed field must be non-empty by isStrEmpty, except district_cn, which only has
        // to be non-null, so an empty district still passes.
        if (isStrEmpty(members.head_img) || isStrEmpty(members.realname) || isStrEmpty(members.birthday)
                || members.district_cn == null || isStrEmpty(members.experience_cn) || isStrEmpty(members.education_cn)
                || isStrEmpty(members.email) || isStrEmpty(members.phone) || isStrEmpty(members.sex_cn)) {
            return false;
        } else {
            return true;
        }
    }

    //boolean 意向
    private boolean isInfo(List<Data> job_list) {
        // A null or empty intention list counts as missing.
        if (job_list == null || job_list.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Refreshes dto from the server; it runs on each onResume and from FSJL when dto is still
     * null, and errors leave the old value.
     */
    private void postResumePerfect() {
        Network.getInstance().postResumePerfect(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                dto = data.data.result;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Sends the resume for job id to companyId; on success the send button is relabelled and
     * disabled, the same state getdat1 sets for an applied job.
     */
    private void postSendOutResume() {
        Network.getInstance().postSendOutResume(id, companyId, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                showToast("投递成功");
                tvName2.setText("已发送");
                tvName2.setEnabled(false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Refreshes the data that may change on other screens: dto, the phrase list for the user type
     * and the resume collect flag; it also re-enters the conversation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postResumePerfect();
        //获取常用语列表
        if (CommonStorage.getUType() == 1) {
            getCCY("1");
        } else {
            getCCY("0");
        }
        hideInputManager(this, mEdit);
        // On the first resume the conversation is usually still null, so entering it is left to
        // initData.
        if (conversation != null && !TextUtils.isEmpty(mTargetId)) {
            JMessageClient.enterSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
        }
        //简历详情
        if(!TextUtils.isEmpty(did)){
            postsc();
        }
    }

    /**
     * Exits the conversation the screen entered in initData or onResume, before the base class
     * pauses.
     */
    @Override
    protected void onPause() {
        JMessageClient.exitConversation();
        super.onPause();
    }

    /**
     * Refreshes only sfysc from the resume response; the button labels are not touched here.
     */
    private void postsc() {
        Network.getInstance().postResumeTalk(did, this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 data) {
                sfysc = data.data.result.is_collect;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("onResponse", "onResponse2222: " + error);
            }
        });
    }

    /**
     * Toggles the job's collected state on the server; favorite_cancel 0 sets the "收藏职位" label and
     * icon, any other value the "已收藏" ones.
     */
    private void postCollectPosition() {
        Network.getInstance().postCollectPosition(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                if (data.data.result.favorite_cancel==0) {
                    //收藏
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.sc), null, null);
                    tvName3.setText("收藏职位");
                } else {
                    //取消
                    tvName3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                    tvName3.setText("已收藏");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Collects through postCompanyFavorites with id; on success the second button shows the
     * collected icon and text, and errors are ignored.
     */
    private void scjl() {
        Network.getInstance().postCompanyFavorites(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ysc), null, null);
                tvName2.setText("已收藏");
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Removes the collection by did; on success the second button returns to the "收藏" icon and
     * text, and errors are ignored.
     */
    private void doCollect1() {
        Network.getInstance().postRemoveCompanyMineCollect(did, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                tvName2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang), null, null);
                tvName2.setText("收藏");
            }
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
    /**
     * Builds the phrase dialog from a fresh layout and adapter on each tap, filled from the
     * current cyydata.
     */
    private void clickBtn() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cyy, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView1);
        ChangYongYuAdapter adapter = new ChangYongYuAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(cyydata);
        //添加点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Copying looks up cyydata by the clicked position, so the list must not be
                    // replaced while the dialog is open; the dialog closes after the copy.
                    case R.id.tv_copy:
                        CommonUtils.copy(BaseApplication.getInstance(), cyydata.get(position).greet_title);
                        AppDialog.INSTANCE.dismissDialog();
                        break;
                }
            }
        });
        iv_gl = inflate.findViewById(R.id.iv_gl);
        iv_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both user types open UserMessageSettingActivity, and the dialog is closed
                // afterwards.
                if (CommonStorage.getUType() == 1) {
                    Intent intent = new Intent(ChatPageActivity.this, UserMessageSettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(ChatPageActivity.this, UserMessageSettingActivity.class);
                    startActivity(intent1);
                }
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // Shows the view through the shared AppDialog.INSTANCE, the same instance both click
        // handlers dismiss.
        AppDialog.INSTANCE.showDialog(ChatPageActivity.this, inflate, 1.0F);
    }

    /**
     * Undoes the two registrations made in initView before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Sends one image message per selected file and shows the loading dialog for each. Each send
     * callback dismisses it. A missing file makes createSingleImageMessage throw
     * FileNotFoundException: that item is skipped, the dialog dismissed and a toast shown.
     */
    @Override
    public void getPicLost(List<LocalMedia> selectList) {
        // Each file is sent separately, so picking several images gives several messages, each
        // with its own send callback.
        for (LocalMedia localMedia : selectList) {
            dialog.show();
            File file = null;
            try {
                file = new File(localMedia.getPath());
                // Uses mTargetAppKey, which is still null if the user lookup in initView has not
                // answered yet.
                Message finalSingleImageMessage = JMessageClient.createSingleImageMessage(mTargetId,
                        mTargetAppKey, file);
                MessageSendingOptions options = new MessageSendingOptions();
                // Unlike text messages, image messages are sent with offline retention turned off.
                options.setRetainOffline(false);//离线消息
                options.setNeedReadReceipt(true);//发消息后，对方未接收，数字会变
                JMessageClient.sendMessage(finalSingleImageMessage, options);//开始发送消息
                finalSingleImageMessage.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {
                        dialog.dismiss();
                        if (status == 0) {
                            initNewMessage(finalSingleImageMessage);
                            Log.e("发送消息回掉------", "send message 成功!");
                        } else {
                            showToast("发送失败");
                            Log.e("发送消息回掉------", "send message 失败 ！" + desc);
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
     * The second picker callback, which delivers Bean items, does nothing on this screen.
     */
    @Override
    public void getBeanPicLost(List<Bean> selectList) {

    }

    /**
     * Receipt updates: each meta pairs a server message id with its count of unread receipts, and
     * the adapter updates the matching row.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> messageReceiptMetas = event.getMessageReceiptMetas();
        //遍历 messageReceiptMetas，取出其中的 serverMsgId 和 UnReceiptCnt
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : messageReceiptMetas) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCnt = meta.getUnReceiptCnt();
            mAdapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);
        }
        Log.e("TAG", "对方成功将消息标记为已读");
    }

    /**
     * Plays the default notification sound for every incoming message and reloads the whole list
     * through initData on the UI thread, whatever the conversation type.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        if (message.getContentType() == ContentType.eventNotification) {
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            groupInfo.getGroupID();
            EventNotificationContent noticeBean = (EventNotificationContent) message.getContent();
            noticeBean.getEventNotificationType();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the device's default notification sound.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
                if (message.getTargetType() == ConversationType.single) {
                    initData();
                } else {
                    initData();
                }

            }
        });

    }

    /**
     * Retract events reach this empty handler, so the list is not changed when a message is
     * withdrawn.
     */
    @Subscribe
    public void onEventMainThread(MessageRetractEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * recyclerView 移动到当前位置，
     *
     * @param manager      设置的LayoutManager
     * @param mRecyclerView
     * @param n            要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Three cases with first 3 and last 10: n 2 jumps to that row, n 5 scrolls by the top of
        // child 2 to bring that row to the top, and n 12 jumps to it.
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
