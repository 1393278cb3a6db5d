/*
 * Fills one chat row from a JMessage message. A message is the user's own when its sender's
 * username equals JMessageClient.getMyInfo()'s. Own messages show a read or unread label and the
 * right-hand head; others are marked read with the SDK and use the left-hand head. A time header
 * appears on the first row, or when more than 300000 ms have passed since the previous message.
 * The content type then chooses among a text bubble, a thumbnail image, or a centred line for
 * prompts and group events.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.view.FilletImageVIew;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JG_details_holder extends BaseViewHolder implements View.OnClickListener {
    private FilletImageVIew MyImg;
    private CircleImageView MyHead;
    private TextView MyTv_content, MyTV_Time, My_Tv_state, My_tc, My_tc1, tv_time;
    private View view;

    private Context MyContext;
    private JG_details_Adapter.OnItemClickListener mOnItemClickLis = null;
    private TextView tv_name, tv_nameHelpL, tv_nameHelpR;
    private LinearLayout ll_chat;

    /**
     * findView has already run inside super(), so MyContext and the listener are unset there and
     * are first used in setHolderData and onClick.
     */
    public JG_details_holder(View itemView, Context context, JG_details_Adapter.OnItemClickListener itemClickListener) {
        super(itemView);
        MyContext = context;
        mOnItemClickLis = itemClickListener;
    }

    @Override
    public void findView(View convertView) {
        // Kept so that setHolderData can switch between the two head views on each bind.
        this.view = convertView;
        tv_time = convertView.findViewById(R.id.tv_time);
        tv_name = convertView.findViewById(R.id.tv_name);
        tv_nameHelpR = convertView.findViewById(R.id.tv_nameHelpR);
        tv_nameHelpL = convertView.findViewById(R.id.tv_nameHelpL);
        ll_chat = convertView.findViewById(R.id.ll_chat);
        MyImg = view.findViewById(R.id.item_jg_details_img);
        MyHead = convertView.findViewById(R.id.item_jg_details_head);
        MyTv_content = convertView.findViewById(R.id.item_jg_details_content);
        MyTV_Time = convertView.findViewById(R.id.item_jg_details_time);
        My_tc = convertView.findViewById(R.id.item_jg_details_tc);
        My_tc1 = convertView.findViewById(R.id.item_jg_details_tc1);
        My_Tv_state = convertView.findViewById(R.id.item_jg_details_state);

        // Clicks on the image, text, time line and state label all go to onClick, which reports
        // the holder's position.
        MyImg.setOnClickListener(this);
        MyTv_content.setOnClickListener(this);
        MyTV_Time.setOnClickListener(this);
        My_Tv_state.setOnClickListener(this);
    }

    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setHolderData(List<Message> msgList, int position) {
        // With a null list, the row keeps whatever it showed at its previous bind.
        if (msgList == null) {
            return;
        }

        Message nMessage = msgList.get(position);
        if (nMessage.getFromUser().getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
            String status;
            // Example: a message with an unread count of 2 shows [未读]. Once setUpdateReceiptCount
            // sets it to 0, the next bind shows [已读].
            if (nMessage.getUnreceiptCnt() == 0) {
                status = "[已读]";
            } else {
                status = "[未读]";
            }
            My_Tv_state.setVisibility(View.VISIBLE);
            My_Tv_state.setText(status);
            // MyHead is pointed at whichever head view is in use, and the avatar is loaded into it
            // further down. Holders are recycled between both sides, so both heads are set on
            // every bind.
            MyHead = view.findViewById(R.id.item_jg_details_head1);
            MyHead.setVisibility(View.VISIBLE);
            view.findViewById(R.id.item_jg_details_head).setVisibility(View.GONE);
            MyTv_content.setBackgroundDrawable(ContextCompat.getDrawable(MyContext, R.drawable.duihua));
            MyTv_content.setTextColor(ContextCompat.getColor(MyContext, R.color.t666666));
            My_tc.setVisibility(View.VISIBLE);
            My_tc1.setVisibility(View.GONE);
            tv_name.setGravity(Gravity.RIGHT);
            tv_nameHelpL.setVisibility(View.VISIBLE);
            tv_nameHelpR.setVisibility(View.GONE);
        } else {
            // Marks a received message read only once. The callback only logs, whatever
            // responseCode it gets.
            if (!nMessage.haveRead()) {
                nMessage.setHaveRead(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        Log.e("TAG", "成功将消息标记为已读");
                    }
                });
            }
            My_Tv_state.setVisibility(View.GONE);
            // Cleared so that a recycled row that showed an own message does not keep its stale
            // label.
            My_Tv_state.setText("");
            MyHead = view.findViewById(R.id.item_jg_details_head);
            MyHead.setVisibility(View.VISIBLE);
            view.findViewById(R.id.item_jg_details_head1).setVisibility(View.GONE);
            MyTv_content.setBackgroundDrawable(ContextCompat.getDrawable(MyContext, R.drawable.duifangduihua));
            MyTv_content.setTextColor(ContextCompat.getColor(MyContext, R.color.t666666));
            My_tc.setVisibility(View.GONE);
            My_tc1.setVisibility(View.VISIBLE);
            tv_name.setGravity(Gravity.LEFT);
            tv_nameHelpR.setVisibility(View.VISIBLE);
            tv_nameHelpL.setVisibility(View.GONE);
        }
        // Example: a previous message 299000 ms earlier hides the header, and one 301000 ms
        // earlier shows it. A gap of exactly 300000 ms also hides it, because the check is strict.
        long time = nMessage.getCreateTime();
        if (position > 0) {
            Message prevMsg = msgList.get(position - 1);

            // 与上一条消息间隔超过5分钟才显示时间
            if (time - prevMsg.getCreateTime() > 300000) {

                TimeFormat timeFormat = new TimeFormat(MyContext, time);
                tv_time.setText(timeFormat.getDetailTime());
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }
        } else {
            // The first row has nothing before it, so it always shows the time.
            TimeFormat timeFormat = new TimeFormat(MyContext, time);
            tv_time.setText(timeFormat.getDetailTime());
            tv_time.setVisibility(View.VISIBLE);
        }

        //头像
        BaseApplication.getInstance().displayImage((String) nMessage.getFromUser().getExtras().get("avatar"), MyHead, R.mipmap.nan);
        // Only these four types set visibility. Any other type keeps the visibility left from the
        // row's previous bind.
        switch (nMessage.getContentType()) {
            case text: {
                ll_chat.setVisibility(View.VISIBLE);
                MyTv_content.setVisibility(View.VISIBLE);
                MyTV_Time.setVisibility(View.GONE);
                MyImg.setVisibility(View.GONE);
                //文本
                String text = ((TextContent) nMessage.getContent()).getText();
                MyTv_content.setText(text);
                break;
            }
            case image: {
                ll_chat.setVisibility(View.VISIBLE);
                MyTv_content.setVisibility(View.GONE);
                MyTV_Time.setVisibility(View.GONE);
                MyImg.setVisibility(View.VISIBLE);
                //图片
                ImageContent imageContent = (ImageContent) nMessage.getContent();
                // Only the local thumbnail is loaded. When it is null, the image view is cleared.
                if (imageContent.getLocalThumbnailPath() != null) {
                    Glide.with(MyContext).load(imageContent.getLocalThumbnailPath()).into(MyImg);
                } else {
                    Glide.with(MyContext).load((String) null).into(MyImg);
                }
                break;
            }
            case prompt: {
                ll_chat.setVisibility(View.GONE);
                MyTv_content.setVisibility(View.GONE);
                MyTV_Time.setVisibility(View.VISIBLE);
                MyImg.setVisibility(View.GONE);
                //提示
                String promptText = ((PromptContent) nMessage.getContent()).getPromptText();
                // Prompt text goes into MyTV_Time, shown in place of the chat bubble.
                MyTV_Time.setText(promptText);
                break;
            }
            case eventNotification: {
                ll_chat.setVisibility(View.GONE);
                MyTv_content.setVisibility(View.GONE);
                MyTV_Time.setVisibility(View.VISIBLE);
                MyImg.setVisibility(View.GONE);
                // Only event rows hide the head; the other branches show it again at the sender
                // check.
                MyHead.setVisibility(View.GONE);
                //群事件
                EventNotificationContent.EventNotificationType type =
                        ((EventNotificationContent) nMessage.getContent()).getEventNotificationType();
                // Names are joined with commas: ["A","B","C"] gives "A,B,C", and an empty list
                // gives "".
                String mDisplayName = "";
                List<String> userNames =
                        ((EventNotificationContent) nMessage.getContent()).getUserDisplayNames();
                for (String operationUser : userNames) {
                    if (!TextUtils.isEmpty(mDisplayName)) {
                        operationUser = mDisplayName + "," + operationUser;
                    }
                    mDisplayName = operationUser;
                }

                // Only member added and removed set text; other event types clear the text.
                switch (type) {
                    case group_member_added:
                        MyTV_Time.setText("群主添加成员=>" + mDisplayName);
                        break;
                    case group_member_removed:
                        MyTV_Time.setText("群主删除成员=>" + mDisplayName);
                        break;
                    default:
                        MyTV_Time.setText("");
                        break;
                }

                break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickLis != null) {
            // Passes the clicked child view and the holder's position to the adapter's listener.
            mOnItemClickLis.onItemClick(view, getPosition());
        }
    }
}
