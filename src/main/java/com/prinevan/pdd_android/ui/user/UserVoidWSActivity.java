/*
 * Shows the user's video status and leads either to recording a video or on to the main user
 * screen. On every resume it requests the user's video record and switches the placeholder image
 * depending on whether a video URL is present. Tapping that image asks for storage, camera and
 * audio permissions and opens RecordActivity only when all three are granted; the skip and finish
 * buttons both open UserMainActivity, with different back-stack handling.
 */
package com.prinevan.pdd_android.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.record.RecordActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class UserVoidWSActivity extends BaseActivity {
    @BindView(R.id.imv_noVideo)
    ImageView imvNoVideo;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.rll_video)
    RelativeLayout rllVideo;
    @BindView(R.id.VideoView)
    TXCloudVideoView VideoView;
    /**
     * Most recent result from postMineVideo, replaced on each successful response.
     */
    private ResultDto resultDto;


    public UserVoidWSActivity() {
        super(R.layout.activity_user_void_ws);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("录制视频");
        VideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // UserVoidWSActivity_ViewBinding.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.imv_noVideo, R.id.btn_skip, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_noVideo:
                // If any of the three permissions is denied the callback does nothing, so the user
                // stays on this screen.
                PermissionX.init(UserVoidWSActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    startActivity(new Intent(getApplication(), RecordActivity.class));
                                }
                            }
                        });
                break;
            case R.id.btn_skip:
                // NEW_TASK with CLEAR_TASK removes the existing back stack, so UserMainActivity
                // becomes the root and Back cannot return here.
                startActivity(new Intent(UserVoidWSActivity.this, UserMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                break;
            case R.id.btn_finish:
                // Without flags UserMainActivity is pushed on top of this screen, which stays in
                // the back stack.
                startActivity(new Intent(getApplication(), UserMainActivity.class));

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取视频数据
        getshiping();
    }

    private void getshiping() {
        Network.getInstance().postMineVideo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean mData) {
                resultDto = mData.data.result;
                //设置界面上的数据信息
                setViewData(resultDto);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void setViewData(ResultDto resultDto) {
        // A null result and an empty video_url both show the no-video image; only a non-empty URL
        // switches to the other picture.
        if (resultDto != null) {
            //还需要判断用户Video_URL是否为空
            if (isStrEmpty(resultDto.video_url)) {
                imvNoVideo.setImageResource(R.mipmap.shiping_wushipingtu);
            } else {
                imvNoVideo.setImageResource(R.mipmap.spylz);

            }
        } else {
            imvNoVideo.setImageResource(R.mipmap.shiping_wushipingtu);
        }
    }
}
