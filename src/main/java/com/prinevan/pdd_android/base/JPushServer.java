/*
 * Handles broadcasts from the JPush SDK. Every broadcast first stores the current registration ID.
 * The push's extra JSON is then parsed into the message_id, house_id and did fields, and the
 * broadcast action decides what is done with message_id. When a notification arrives, the code may
 * play a sound, update shared status in CommonStorage or open the wait screen. When one is opened,
 * the code launches a screen, first logging into JMessage when the stored UType doesn't match that
 * screen's side. postHouseIsExist chains into postConnectVideoChat and then goToVideoChat, using
 * the parsed house_id and did.
 */
package com.prinevan.pdd_android.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.chat.VideoChatViewActivity;
import com.prinevan.pdd_android.ui.chat.VideoWaitActivity;
import com.prinevan.pdd_android.ui.company.CompanyHuiYuanActivity;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.company.mine.RecruitersInfoActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushServer extends BroadcastReceiver {
    /**
     * Code parsed from the JSON key "extra", and it picks the branch in both switch statements. On
     * a fresh instance it stays 0 if no extra JSON arrives, and 0 matches no case in either
     * switch.
     */
    private int message_id;
    private Intent intent;
    private MediaPlayer mediaPlayer;
    /**
     * Read from key "did" and passed to the video chat screen as its "id" extra.
     */
    private String did;
    /**
     * Read from key "house_id". It is sent with both network requests and passed to the chat
     * screen as "room_id".
     */
    private String house_id;

    @Override
    public void onReceive(Context context, Intent intent1) {
        // Runs for every action, so the stored registration ID is refreshed for message and
        // notification broadcasts too, not only for registration.
        String regId = JPushInterface.getRegistrationID(context);
        Log.e("----regId", regId);
        CommonStorage.setRegistrationID(regId);
        Bundle bundle = intent1.getExtras();
        // Custom fields arrive in the JPush extra string. An empty or absent value skips parsing
        // and leaves message_id, house_id and did as they were.
        String Json = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(Json)) {
            Log.e("----JPush", Json);
            try {
                // Keys are read in order, and a missing key throws at that point. For example, if
                // "extra" parses but "house_id" is missing, message_id is updated while house_id
                // and did keep their old values. A malformed string only prints the stack trace.
                JSONObject jsonObject = new JSONObject(Json);
                message_id = jsonObject.getInt("extra");
                house_id = jsonObject.getString("house_id");
                did = jsonObject.getString("did");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A player is created only when code 1005 on arrival plays a sound, and released once it finishes.

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent1.getAction())) {
            // 注册ID已在上方保存
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent1.getAction())) {
            Log.e("tag-------", "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent1.getAction())) {
            Log.e(":tag-------", "接受到推送下来的通知");
            // On arrival, each handled code either plays a sound, changes stored state or opens
            // the wait screen (1011). Codes not listed here do nothing.
            switch (message_id) {
                case 1005:
                    // The sound plays only when the stored "sysz" value equals "1". A missing
                    // value defaults to "0", so nothing plays.
                    if (SPUtils.getString("sysz", "0").equals("1")) {
                        mediaPlayer = MediaPlayer.create(context, R.raw.dingdan);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        mediaPlayer.start();
                    }
                    break;
                case 1009:
                    CommonStorage.setCabinetStatus("结束");
                    break;
                case 1011:
                    CommonStorage.setVideoStatus(true);

                    if (CommonStorage.getVideoStatus()) {
                        // Passes the whole raw JSON to the wait screen, not just the parsed
                        // fields.
                        goToVideoWait(context, Json);
                    } else {
                        CommonUtils.showToast("面试已结束");
                    }
                    break;
                //断开视频对话
                case 1012:
                    CommonStorage.setVideoStatus(false);
                    break;
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent1.getAction())) {
            Log.e(":tag-------", "点击了接受到推送下来的通知" + message_id);
            // A tapped notification routes by the same code. 1 and 1001 go to the company main
            // screen. 1002–1004 open delivered positions with types "2"–"4", and 1005–1008 open
            // resume management with types "1", "3", "4" and "5". 1011 does nothing. Codes from
            // 2002 on each open one screen directly, without the account check the goto helpers
            // make.
            switch (message_id) {
                case 1:
                case 1001:
                    gotoCompanyTalent(context);
                    break;
                case 1002:
                    gotoDeliveredPosition(context, "2");
                    break;
                case 1003:
                    gotoDeliveredPosition(context, "3");
                    break;
                case 1004:
                    gotoDeliveredPosition(context, "4");
                    break;
                case 1005:
                    gotoResumeManage(context, "1");
                    break;
                case 1006:
                    gotoResumeManage(context, "3");
                    break;
                case 1007:
                    gotoResumeManage(context, "4");
                    break;
                case 1008:
                    gotoResumeManage(context, "5");
                    break;
                case 1011:
                    break;
                case 2002:
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's
                    // non-activity context. CLEAR_TASK also removes the activities already in that
                    // task, so Back doesn't return to earlier screens.
                    context.startActivity(new Intent(context, UserHuiYuanActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 2003:
                    context.startActivity(new Intent(context, CompanyHuiYuanActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3001:
                    context.startActivity(new Intent(context, MyVideoActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3002:
                    context.startActivity(new Intent(context, PositionManageActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3003:
                    context.startActivity(new Intent(context, MineCompanyActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3004:
                    context.startActivity(new Intent(context, RecruitersInfoActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3005:
                    // Unlike the 1005–1008 path, this opens resume management directly with type
                    // "3", whatever the stored UType is.
                    context.startActivity(new Intent(context, ResumeManageActivity.class)
                            .putExtra("type", "3")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 3006:
                    context.startActivity(new Intent(context, DeliveredPositionActivity.class)
                            .putExtra("type", "2")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
            }
        }
    }

    //跳转视频电话
    private void goToVideoChat(Context v, String id, String house_id) {
        // No FLAG_ACTIVITY_NEW_TASK is set here, so the context passed in must be able to start an
        // activity on its own.
        Intent intent = new Intent(v, VideoChatViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("room_id", house_id);
        v.startActivity(intent);
    }

    private void postHouseIsExist(Context context) {
        // The context is cast to Activity for the request, so callers must pass an Activity. A
        // success response continues to postConnectVideoChat, and an error ends the chain with no
        // further action.
        Network.getInstance().postHouseIsExist(house_id, (Activity) context, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                postConnectVideoChat(context);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void postConnectVideoChat(Context context) {
        // Second step of the chain: on success it opens the video chat with the parsed did and
        // house_id. Errors are ignored.
        Network.getInstance().postConnectVideoChat(house_id, (Activity) context, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                goToVideoChat(context, did, house_id);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void gotoCompanyTalent(Context context) {
        // UType 1 is the value recorded after a successful login with getJpImCompany(), so in that
        // case the main screen opens with no login.
        if (CommonStorage.getUType() == 1) {
            context.startActivity(
                    new Intent(context, CompanyMainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // Otherwise the code logs into JMessage with the getJpImCompany() account. Result code
            // 0 counts as success: UType 1 is recorded before the screen opens. Any other code
            // only shows a failure toast.
            JMessageClient.login(CommonStorage.getJpImCompany(), "JMESSAGE_PASSWORD", new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        CommonStorage.setUType(1);
                        context.startActivity(new Intent(context, CompanyMainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        CommonUtils.showToast("聊天登录失败~");
                    }
                }
            });
        }
    }

    private void gotoResumeManage(Context context, String type) {
        if (CommonStorage.getUType() == 1) {
            // A type of "100" opens recruiter info instead of resume management. The values passed
            // from onReceive are "1", "3", "4" and "5".
            if ("100".equals(type)) {
                //招聘者信息认证
                Intent intent = new Intent(context, RecruitersInfoActivity.class);
                // addFlags adds NEW_TASK without CLEAR_TASK, so these screens stack on the
                // existing task, unlike the setFlags launches elsewhere.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ResumeManageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        } else {
            // After switching accounts, this opens the company main screen carrying the type as an
            // extra, not resume management itself, and clears the task.
            JMessageClient.login(CommonStorage.getJpImCompany(), "JMESSAGE_PASSWORD", new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        CommonStorage.setUType(1);
                        context.startActivity(new Intent(context, CompanyMainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("type", type)
                        );
                    } else {
                        CommonUtils.showToast("聊天登录失败~");
                    }
                }
            });
        }
    }

    private void gotoDeliveredPosition(Context context, String type) {
        // Works like gotoResumeManage but for UType 2. When a switch is needed, it logs in with
        // getJpImUser() and lands on UserMainActivity with the type extra.
        if (CommonStorage.getUType() == 2) {
            Intent intent = new Intent(context, DeliveredPositionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else {
            JMessageClient.login(CommonStorage.getJpImUser(), "JMESSAGE_PASSWORD", new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        CommonStorage.setUType(2);
                        context.startActivity(new Intent(context, UserMainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("type", type)
                        );
                    } else {
                        CommonUtils.showToast("聊天登录失败~");
                    }
                }
            });
        }
    }

    private void goToVideoWait(Context context, String Json) {
        // NEW_TASK lets the wait screen start from the receiver's context.
        Intent intent = new Intent(context, VideoWaitActivity.class);
        intent.putExtra("extra", Json);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
