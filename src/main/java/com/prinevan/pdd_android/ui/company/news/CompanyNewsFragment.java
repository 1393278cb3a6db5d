/*
 * Company-side messages screen. It shows a tip about who last viewed the company's jobs, a
 * server-fetched list of contacted people in a RecyclerView, and the local JMessageClient
 * conversations in a list view. Each resume refreshes all three, and the search button reloads the
 * contact list with the typed keyword. Tapping a contact or a conversation opens ChatPageActivity
 * with extras taken from that row. The fragment subscribes to chat events in initView and
 * unsubscribes in onDestroyView; an incoming message plays the default notification sound and
 * rebuilds the conversation rows.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.LiaoTianListAdapter;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.ui.chat.util.TimeFormat;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.lzy.okgo.utils.HttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CompanyNewsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_resumeManage)
    LinearLayout ll_resumeManage;
    @BindView(R.id.ll_whoSee)
    LinearLayout ll_whoSee;

    @BindView(R.id.lv_)
    ListViewForScrollView lv_;

    @BindView(R.id.txv_tips)
    TextView txv_tips;

    @BindView(R.id.ll_xttz)
    LinearLayout llXttz;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private LiaoTianListAdapter liaoTianListAdapter;

    /**
     * Results of the who-viewed request; only the first entry is shown, in txv_tips.
     */
    List<Data> list = new ArrayList<>();

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    Unbinder unbinder;
    /**
     * Conversation rows for lv_, refilled from the local list on each setViewData call.
     */
    private List<Conversation> chatList = new ArrayList<>();
    /**
     * Overwritten with the title and avatar of each conversation row as it is rendered, so they
     * hold the most recently bound row.
     */
    private String chatTitle, chatAvatarUrl;
    /**
     * Mirrors the data given to liaoTianListAdapter in the same order, because the item click
     * handler indexes it by adapter position; both are replaced together on every contact
     * response.
     */
    private List<Data> personDataList;

    public CompanyNewsFragment() {
        super(R.layout.fargment_company_news);
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    /**
     * Wires the click handlers, subscribes to chat events and sets up the contact RecyclerView;
     * personDataList is created here so it exists before any contact response fills it.
     */
    @Override
    protected void initView(Bundle bundle) {
        setViewStatusBar();
        initView();
        // Paired with the unregister call in onDestroyView, so events stop once the views are
        // gone.
        JMessageClient.registerEventReceiver(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        personDataList = new ArrayList<>();
        recycle.setLayoutManager(linearLayoutManager);
        liaoTianListAdapter = new LiaoTianListAdapter();
        recycle.setAdapter(liaoTianListAdapter);
        liaoTianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The returned userInfo is not read. The chat is opened once the lookup answers,
                // using the record taken from personDataList at click time.
                final Data item = personDataList.get(position);
                JMessageClient.getUserInfo(item.refers_username, "YOUR_JMESSAGE_APP_KEY", new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, cn.jpush.im.android.api.model.UserInfo userInfo) {

                        Log.e("公司聊天id111111", "gotResult: " + item.refers_username + "----" + item.refers_id + "---" + item.aid);
                        final String appKey = JMessageClient.getMyInfo().getAppKey();
                        Intent intent = new Intent(getActivity(),
                                ChatPageActivity.class);
                        //如果 我的id == uid 说明是我的公司主动 联系别人

                        if (item.uid.equals(CommonStorage.getUid())) {
                            // Company started the chat: the peer is the referred user, so
                            // refers_username and refers_id are sent, tagged "zhudong".
                            intent.putExtra("chat_app_key", appKey);
                            intent.putExtra("chat_user_id", item.refers_username);
                            intent.putExtra("id", item.refers_id);
                            intent.putExtra("did", item.aid);
                            intent.putExtra("type", "zhudong");


                        } else {
                            // The other side started contact, so the peer is identified by the
                            // record's u_username and uid instead of the refers_ fields; did is
                            // aid in both branches.
                            intent.putExtra("chat_app_key", appKey);
                            intent.putExtra("chat_user_id", item.u_username);
                            intent.putExtra("id", item.uid);
                            intent.putExtra("did", item.aid);
                            intent.putExtra("type", "beidong");
                        }
                        startActivity(intent);

                    }
                });

            }
        });
    }


    /**
     * Refreshes all three data sources each time the fragment comes back: the who-viewed tip
     * without a loading indicator (false), the contact list with an empty keyword, and the local
     * conversations.
     */
    @Override
    public void onResume() {
        super.onResume();

        postWhoSeeJobList(false);

        getListDada();

        setViewData();
    }

    /**
     * Loads the contact list with an empty keyword, the same request the search button sends with
     * typed text; the response replaces personDataList and the adapter data together. Errors are
     * only logged, so the previous list stays.
     */
    private void getListDada() {
        Network.getInstance().getConcatPersonList("", getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                personDataList.clear();

                personDataList.addAll(bean.data.result.dataList);
                liaoTianListAdapter.setNewData(bean.data.result.dataList);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("聊天列表", "onErrorResponse: " + error.networkResponse + "----" + error.getMessage() + "----------" + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests page 1 of who viewed the company's jobs; isShow is passed through to the request
     * and is false from onResume.
     */
    private void postWhoSeeJobList(boolean isShow) {

        Network.getInstance().postWhoSeeJobList(1, getActivity(), isShow, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

                list.clear();
                list.addAll(bean.data.result.dataList);

                // An empty result shows the no-messages tip; otherwise the first entry is shown,
                // e.g. realname "A" and jobs_name "B" give "A查看了【B】".
                if (list.size() == 0) {

                    txv_tips.setText("暂无新消息");

                } else {
                    Data data = list.get(0);
                    txv_tips.setText(data.realname + "查看了【" + data.jobs_name + "】");
                }
            }

            // Failures are ignored, so the tip keeps whatever text it had.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Copies the local conversation list into chatList (a null list leaves it empty) and installs
     * a new adapter on lv_ on every call, so each refresh rebuilds all rows.
     */
    private void setViewData() {
        List<Conversation> conversations = JMessageClient.getConversationList();
        Log.e("---聊天", (conversations == null ? 0 : conversations.size()) + "");
        chatList.clear();
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                chatList.add(conversation);
            }
        }
        lv_.setAdapter(new BaseListAdapter<Conversation>(chatList, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row views are recycled; the child views are looked up through BaseViewHolder on
                // each bind.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_record_item, null);
                }
                final Conversation c = getItem(position);
                final CircleImageView cimv_avatar = BaseViewHolder.get(convertView,
                        R.id.cimv_avatar);
                final TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
                TextView tv_record = BaseViewHolder.get(convertView, R.id.tv_record);
                TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
                TextView tv_num = BaseViewHolder.get(convertView, R.id.tv_num);
                // Treats every conversation as a single-user chat: the target info is cast to
                // UserInfo to get the avatar.
                UserInfo userInfo = (UserInfo) c.getTargetInfo();
                BaseApplication.getInstance().displayImage(userInfo.getAvatar(), cimv_avatar, R.mipmap.nan);
                chatTitle = c.getTitle();
                chatAvatarUrl = userInfo.getAvatar();
                tv_name.setText(c.getTitle());
                // Only a latest message of type text shows its text; any other latest type is
                // shown as [图片].
                if ("text".equals(c.getLatestType().name())) {
                    tv_record.setText(c.getLatestText());
                } else {
                    tv_record.setText("[图片]");
                }
                tv_time.setText(new TimeFormat(getActivity(), c.getLastMsgDate()).getTime());
                // Unread badge: hidden at 0, the count itself from 1 to 99, and "99" above that,
                // e.g. 150 shows "99".
                if (c.getUnReadMsgCnt() == 0) {
                    tv_num.setVisibility(View.GONE);
                } else {
                    tv_num.setVisibility(View.VISIBLE);
                    if (c.getUnReadMsgCnt() <= 99) {
                        tv_num.setText(c.getUnReadMsgCnt() + "");
                    } else {
                        tv_num.setText("99");
                    }
                }
                // Opens the chat with this conversation's target id and type "1", without the id
                // and did extras that the contact list sends.
                convertView.setOnClickListener(v -> {
                    final String appKey = JMessageClient.getMyInfo().getAppKey();
                    Intent intent = new Intent(getActivity(),
                            ChatPageActivity.class);
                    intent.putExtra("chat_app_key", appKey);
                    intent.putExtra("chat_user_id", c.getTargetId());
                    Log.e("ltltltltltgetView", "ltltltltltgetView: " + appKey + "-----------------" + c.getTargetId());
                    intent.putExtra("type", "1");
                    getActivity().startActivity(intent);
                });
                return convertView;
            }
        });
    }

    /**
     * All four controls share this fragment's onClick, which dispatches on the view id.
     */
    private void initView() {
        ll_resumeManage.setOnClickListener(this);
        ll_whoSee.setOnClickListener(this);
        llXttz.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * 收到消息
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        if (message.getContentType() == ContentType.eventNotification) {
            ((GroupInfo) message.getTargetInfo()).getGroupID();
            ((EventNotificationContent) message.getContent()).getEventNotificationType();
        }
        // The sound and the list rebuild are posted to the UI thread, since views may only be
        // touched there.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri notiUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                //获取指定Uri的Ringtone对象
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), notiUrl);
                //播放铃声
                ringtone.play();


                // Rebuilds the conversation rows so the new message's text, time and unread count
                // appear.
                setViewData();

            }
        });
    }


    @Subscribe
    public void onEventMainThread(MessageRetractEvent event) {
        //TODO 收到消息撤回请删除原消息
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_resumeManage:
                startActivity(new Intent(getActivity(), ResumeManageActivity.class));
                break;
            case R.id.ll_whoSee:
                startActivity(new Intent(getActivity(), WhoSeeActivity.class));
                break;
            case R.id.ll_xttz:
                startActivity(new Intent(getContext(), CompanyXXTZActivity.class));
                break;
            // Search: sends the trimmed text of edtSearch as the keyword; the response handling
            // matches getListDada, replacing personDataList and the adapter data together.
            case R.id.btn_cancel:
                Network.getInstance().getConcatPersonList(edtSearch.getText().toString().trim(), getActivity(), true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {

                        personDataList.clear();
                        personDataList.addAll(bean.data.result.dataList);
                        liaoTianListAdapter.setNewData(bean.data.result.dataList);

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("聊天列表", "onErrorResponse: " + error.networkResponse + "----" + error.getMessage() + "----------" + error.getLocalizedMessage());
                    }
                });
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unsubscribes from chat events first, then clears the view bindings after the base teardown.
     */
    @Override
    public void onDestroyView() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
