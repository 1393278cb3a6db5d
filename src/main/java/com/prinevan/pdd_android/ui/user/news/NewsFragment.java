/*
 * Runs a messaging screen with two lists: a RecyclerView of contacted companies loaded over the
 * network, and a list of JMessage conversations read from the SDK. initView sizes the status-bar
 * spacer, wires the click listeners and the company adapter, then registers the fragment for
 * JMessage events; onDestroy unregisters it. onResume reloads both lists. Each incoming
 * MessageEvent plays the default notification sound and rebuilds the conversation list on the UI
 * thread. Tapping a company row looks up the chat user first, then opens ChatPageActivity with
 * extras that depend on whether the row's uid matches the stored uid.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.LiaoTianListAdapter;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.chat.util.TimeFormat;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.lzy.okgo.utils.HttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewsFragment extends BaseFragment {

    /**
     * Tapping it opens NoticeHelperActivity through the shared onClick listener.
     */
    @BindView(R.id.ll_noticeHelper)
    LinearLayout ll_noticeHelper;//关注

    /**
     * Tapping it opens BrowsePositionActivity through onClick.
     */
    @BindView(R.id.ll_browsePosition)
    LinearLayout ll_browsePosition;


    /**
     * Conversation list; setViewData gives it a new adapter each time it runs.
     */
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    /**
     * Only setViewData fills this list. It is cleared and refilled on resume and on each incoming
     * message, so the list adapter always sees the SDK's current conversations.
     */
    private List<Conversation> chatList = new ArrayList<>();

    /**
     * Tapping it opens CompanyXXTZActivity through onClick.
     */
    @BindView(R.id.ll_xttz)
    LinearLayout llXttz;
    /**
     * Company list shown by liaoTianListAdapter, filled by getListDada and by the search in
     * onClick.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Search keyword, read and trimmed when btnCancel is tapped.
     */
    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * Runs the company search with edtSearch's text; see the btn_cancel case in onClick.
     */
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private LiaoTianListAdapter liaoTianListAdapter;
    /**
     * Holds the same rows as liaoTianListAdapter, because the item click handler indexes it by
     * adapter position; both are replaced together on every response.
     */
    private List<Data> dataItems;
    private List<ResultDto> dto;
    private String nickname;
    private String avatarUrl;

    public NewsFragment() {
        super(R.layout.fragment_news);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Turns off BaseFragment's useThemeStatusBarColor flag; initView sizes its own spacer view
        // to the status bar instead.
        super.useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The spacer view v gets the status bar's height so the content below it starts under the
        // bar; the cast needs v's parent to be a LinearLayout.
        View v = findViewById(R.id.v);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.height = CommonUtils.getStatusBarHeight(getContext());
        v.setLayoutParams(layoutParams);
        setStatusBarTextColor();
        // Creates dataItems and liaoTianListAdapter, which the network callbacks in getListDada
        // and onClick write to, so it must run before any load.
        intiView();
        //注册接收消息
        JMessageClient.registerEventReceiver(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume: the companies by an asynchronous request, the
        // conversations synchronously from the SDK.
        getListDada();
        setViewData();
    }

    /**
     * Requests the company list with an empty keyword, the same call the search button makes with
     * typed text. On success the rows replace both dataItems and the adapter data. On error
     * nothing changes, so the previous rows stay.
     */
    private void getListDada() {
        Network.getInstance().getConcatCompanyList("", getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                dataItems.clear();
                dataItems.addAll(bean.data.result.dataList);

                liaoTianListAdapter.setNewData(bean.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Copies the SDK's current conversations into chatList and binds a new adapter to lv_. A null
     * list from the SDK leaves chatList empty, so lv_ shows no rows.
     */
    private void setViewData() {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        chatList.clear();
        if (conversationList != null) {
            for (Conversation conversation : conversationList) {
                chatList.add(conversation);
            }
        }
        // A new adapter is built on each call instead of notifying the old one; it reads chatList,
        // which was refilled just above.
        lv_.setAdapter(new BaseListAdapter<Conversation>(chatList, getActivity()) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    // Inflated only when no recycled view is passed in; a reused view skips this
                    // and is rebound below.
                    view = inflater.inflate(R.layout.chat_record_item, null);
                }
                final Conversation item = (Conversation) getItem(position);
                CircleImageView circleImageView = (CircleImageView) BaseViewHolder.get(view, R.id.cimv_avatar);
                TextView tv_name = (TextView) BaseViewHolder.get(view, R.id.tv_name);
                TextView tv_record = (TextView) BaseViewHolder.get(view, R.id.tv_record);
                TextView tv_time = (TextView) BaseViewHolder.get(view, R.id.tv_time);
                TextView tv_num = (TextView) BaseViewHolder.get(view, R.id.tv_num);
                // Single chats show the target user's avatar. Other conversations, such as group
                // chats, show the default avatar.
                final UserInfo userInfo = item.getTargetInfo() instanceof UserInfo ? (UserInfo) item.getTargetInfo() : null;
                if (userInfo != null) {
                    BaseApplication.getInstance().displayImage(userInfo.getAvatar(), circleImageView, R.mipmap.nan);
                } else {
                    circleImageView.setImageResource(R.mipmap.nan);
                }
                tv_name.setText(item.getTitle());
                // Compares the enum name of the latest message type with "text"; every other type
                // shows the fixed "[图片]" label.
                if (("text").equals(item.getLatestType().name())) {
                    tv_record.setText(item.getLatestText());
                } else {
                    tv_record.setText("[图片]");
                }
                tv_time.setText(new TimeFormat(getActivity(), item.getLastMsgDate()).getTime());
                // The unread badge is hidden at zero. Otherwise it shows the count up to 99, and
                // any larger count shows "99"; for example 5 shows "5" and 150 shows "99".
                if (item.getUnReadMsgCnt() == 0) {
                    tv_num.setVisibility(View.GONE);
                } else {
                    tv_num.setVisibility(View.VISIBLE);
                    if (item.getUnReadMsgCnt() <= 99) {
                        tv_num.setText(item.getUnReadMsgCnt() + "");
                    } else {
                        tv_num.setText("99");
                    }
                }
                // Opens the chat for this conversation's target id with the current user's app key
                // and type "1".
                view.setOnClickListener(v -> {
                    String appKey = JMessageClient.getMyInfo().getAppKey();
                    Intent intent4 = new Intent(getActivity(), ChatPageActivity.class);
                    intent4.putExtra("chat_app_key", appKey);
                    intent4.putExtra("chat_user_id", item.getTargetId());
                    intent4.putExtra("type", "1");
                    getActivity().startActivity(intent4);
                });
                return view;
            }
        });
    }

    /**
     * Points all four clickable views at the shared onClick listener and sets up the company
     * RecyclerView with a vertical LinearLayoutManager and liaoTianListAdapter.
     */
    private void intiView() {

        ll_noticeHelper.setOnClickListener(onClick);
        ll_browsePosition.setOnClickListener(onClick);
        llXttz.setOnClickListener(onClick);
        btnCancel.setOnClickListener(onClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        dataItems = new ArrayList<>();
        dto = new ArrayList<>();
        recycle.setLayoutManager(layoutManager);

        liaoTianListAdapter = new LiaoTianListAdapter();
        recycle.setAdapter(liaoTianListAdapter);
        // A tap first looks up the row's refers_username in JMessage. The lookup is asynchronous,
        // so the chat is opened from its callback.
        liaoTianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback uses the entry taken from dataItems when the row was tapped.
                final Data data = dataItems.get(position);
                JMessageClient.getUserInfo(data.refers_username, "YOUR_JMESSAGE_APP_KEY", new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        // For result code 898002 only a toast is shown and no chat opens; any
                        // other code goes on to open the chat.
                        if (i == 898002) {
                            ToastManage.s(BaseApplication.getInstance(), "对方聊天未注册");
                        } else {
                            String appKey = JMessageClient.getMyInfo().getAppKey();
                            Intent intent4 = new Intent(getActivity(), ChatPageActivity.class);
                            // If the row's uid equals the stored uid, the chat targets
                            // refers_username with the job id and type "zhudong". Otherwise it
                            // targets u_username with an empty id and type "beidong". Both
                            // branches pass head_img as "tx" and realname as "nc".
                            if (data.uid.equals(CommonStorage.getUid())) {
                                intent4.putExtra("chat_app_key", appKey);
                                intent4.putExtra("chat_user_id", data.refers_username);
                                intent4.putExtra("id", data.jobs_detail.id);
                                intent4.putExtra("type", "zhudong");
                                intent4.putExtra("tx", data.head_img);
                                intent4.putExtra("nc", data.realname);
                            } else {
                                intent4.putExtra("chat_app_key", appKey);
                                intent4.putExtra("chat_user_id", data.u_username);
                                intent4.putExtra("id", "");
                                intent4.putExtra("type", "beidong");
                                intent4.putExtra("tx", data.head_img);
                                intent4.putExtra("nc", data.realname);
                            }
                            startActivity(intent4);
                        }
                    }
                });
            }
        });
    }

    /**
     * Unregisters before super.onDestroy, so JMessage stops delivering events to this fragment
     * once it is torn down.
     */
    @Override
    public void onDestroy() {
        //取消注册
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }


    /**
     * 接收消息
     *
     * @param event 消息事件
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        if (message.getContentType() == ContentType.eventNotification) {
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            groupInfo.getGroupID();
            ((EventNotificationContent) message.getContent()).getEventNotificationType();
        }
        // The sound and the list rebuild are posted to the UI thread because setViewData replaces
        // lv_'s adapter.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
//通知声音
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                RingtoneManager.getRingtone(getActivity(), notification).play();
//刷新列表
                setViewData();
            }
        });

    }


    /**
     * 消息撤回事件
     *
     * @param event 消息撤回事件
     */
    @Subscribe
    public void onEventMainThread(MessageRetractEvent event) {

    }

    /**
     * Shared by the four clickable views. PerfectClickListener calls onNoDoubleClick, which
     * switches on the view id.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {

                case R.id.ll_browsePosition:
                    startActivity(new Intent(getActivity(), BrowsePositionActivity.class));
                    break;
                case R.id.ll_noticeHelper://关注
                    startActivity(new Intent(getActivity(), NoticeHelperActivity.class));
                    break;
                case R.id.ll_xttz://系统通知

                    startActivity(new Intent(getContext(), CompanyXXTZActivity.class));
                    break;
                case R.id.btn_cancel:
                    // The same request as getListDada but with the trimmed search text. dataItems
                    // and the adapter are replaced together so that row clicks still index the
                    // right entry.
                    Network.getInstance().getConcatCompanyList(edtSearch.getText().toString().trim(), getActivity(), true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean bean) {
                            dataItems.clear();
                            dataItems.addAll(bean.data.result.dataList);

                            liaoTianListAdapter.setNewData(bean.data.result.dataList);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    break;
            }
        }
    };
}
