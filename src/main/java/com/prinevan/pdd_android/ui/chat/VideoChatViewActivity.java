/*
 * Reads the delivery id and room number from the intent in getData, shows the room in initView,
 * and ends the call when the hang-up button or the back key is used. Ending clears the locally
 * stored video status and posts an end request for roomId whose reply is ignored; the page then
 * closes without waiting for it.
 */
package com.prinevan.pdd_android.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;

/**
 * 视频面试通话页（"id" 为投递记录，"room_id" 为房间号）。这里没有音视频，只显示通话中和挂断按钮；
 * 挂断时通知服务器结束通话并关闭页面。
 */
public class VideoChatViewActivity extends BaseActivity {

    @BindView(R.id.txv_room)
    TextView txv_room;
    @BindView(R.id.imbt_hangUp)
    ImageButton imbt_hangUp;
    private String did;
    private String roomId;

    public VideoChatViewActivity() {
        super(R.layout.activity_video_chat_view, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        did = getIntent().getStringExtra("id");
        roomId = getIntent().getStringExtra("room_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing room_id shows as an empty room number instead of the text null.
        txv_room.setText("视频面试中  房间号：" + (roomId == null ? "" : roomId));
        imbt_hangUp.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postEndVideoChat();
                finish();
            }
        });
    }

    private void postEndVideoChat() {
        // The local status is cleared before the request is sent, so it is false even if the
        // request fails.
        CommonStorage.setVideoStatus(false);
        Network.getInstance().postEndVideoChat(roomId, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // 返回键同挂断
        postEndVideoChat();
        // super finishes the page, the same outcome as finish() on the hang-up path.
        super.onBackPressed();
    }
}
