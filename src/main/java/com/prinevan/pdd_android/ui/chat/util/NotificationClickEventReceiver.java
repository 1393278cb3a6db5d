/*
 * Handles taps on JMessage notifications. The constructor registers the object with
 * JMessageClient, and the SDK then calls onEvent with the click event. onEvent posts an EventBus
 * event, "qy" for user type 1 and "gr" otherwise, then opens ChatPageActivity. Single-conversation
 * messages add the target id, app key and type "1"; other conversation types open the page without
 * them.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;

import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.chat.ChatPageActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光通知点击监听
 */

public class NotificationClickEventReceiver  {

    private Context mContext;
    private Intent notificationIntent;// 点击后跳转的页面
    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }
    public void onEvent(NotificationClickEvent event) {
        if (event == null) {
            return;
        }
        Message msg = event.getMessage();
        if (msg != null) {
            Log.e("onevent", "onEvent: " + msg.getContent() );
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            if (CommonStorage.getUType()==1){
                EventBus.getDefault().post(new EventBusBean("qy"));
            }else{
                EventBus.getDefault().post(new EventBusBean("gr"));

            }

            notificationIntent = new Intent(mContext, ChatPageActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity when mContext is not an
            // Activity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            Log.e("推送id", "onEvent: "+targetId );
            // Group and other conversation types skip these extras.
            if (type == ConversationType.single) {
                notificationIntent.putExtra("chat_user_id", targetId);
                notificationIntent.putExtra("chat_app_key", appKey);
                notificationIntent.putExtra("type", "1");
            }


            //跳转到指定页面
            mContext.startActivity(notificationIntent);
        }
    }
}
