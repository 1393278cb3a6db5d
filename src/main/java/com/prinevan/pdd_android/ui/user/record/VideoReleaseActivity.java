/*
 * Lets the user give a title and description to a recorded video and publish it. The video and
 * cover paths come in through the launching intent, and the upload signature comes from
 * CommonStorage. Pressing the release button checks the title, starts a TXUGCPublish upload and
 * shows a progress dialog the user cannot cancel. mListener receives the upload result, and on
 * success doVideoAdd posts the returned video and cover URLs with the title and content to the
 * server, closing the screen when the reply status is 1. Back navigation asks for confirmation
 * before returning to RecordActivity.
 */
package com.prinevan.pdd_android.ui.user.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.expand.VideoUploadDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.record.videoupload.TXUGCPublish;
import com.prinevan.pdd_android.ui.user.record.videoupload.TXUGCPublishTypeDef;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;

/**
 * 视频发布
 */
public class VideoReleaseActivity extends BaseActivity {

    /**
     * A new publisher is created on every release attempt.
     */
    private TXUGCPublish mVideoPublish;
    private VideoUploadDialog mVideoUploadDialog;

    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.btn_release)
    Button btnRelease;

    private String mCoverPath;
    private String mVideoPath;
    /**
     * Read once in getData and reused unchanged for every upload attempt.
     */
    private String mCosSignature;

    /**
     * Kept in a field so the dialog's cancel callback can dismiss it; a new dialog is built on
     * each back().
     */
    private TipsDialog improper;

    public VideoReleaseActivity() {
        super(R.layout.activity_video_release, true);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = true;
        mCosSignature = CommonStorage.getSign();

        // getStringExtra gives null for a missing extra, and these paths go to the publish
        // parameters as they are.
        mVideoPath = getIntent().getStringExtra("video_path");
        mCoverPath = getIntent().getStringExtra("cover_path");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("发布视频");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        btnRelease.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                doRelease();
            }
        });

        // Built once and reused for every upload; because it cannot be cancelled, only
        // onPublishComplete or onDestroy closes it.
        mVideoUploadDialog = new VideoUploadDialog();
        mVideoUploadDialog.createLoadingDialog(this, "");
        mVideoUploadDialog.setCancelable(false);
        mVideoUploadDialog.setCanceledOnTouchOutside(false);
        mVideoUploadDialog.setMsg("上传中");

        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns and does not cut the text. The check is on trimmed length, so a
                // 20-character title shows the toast again on every further edit.
                if (editable.toString().trim().length()>=20){
                    ToastManage.s(VideoReleaseActivity.this,"标题最多20个字");
                }
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same warn-only check as the title, at 100 trimmed characters.
                if (editable.toString().trim().length()>=100){
                    ToastManage.s(VideoReleaseActivity.this,"内容最多100个字");
                }
            }
        });
    }

    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener = new TXUGCPublishTypeDef.ITXVideoPublishListener() {
        @Override
        public void onPublishProgress(long uploadBytes, long totalBytes) {
          // Called repeatedly during upload, so the button stays disabled and a second release
          // cannot start; onPublishComplete enables it again.
          btnRelease.setEnabled(false);
        }

        @Override
        public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
            btnRelease.setEnabled(true);
            mVideoUploadDialog.dismiss();
            // retCode 0 means the upload finished and the two returned URLs still have to be
            // registered. Network failures are recognised only by exception class names inside
            // descMsg.
            if (result.retCode == 0) {
                doVideoAdd(result.videoURL, result.coverURL);
            } else if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                Toast.makeText(VideoReleaseActivity.this, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoReleaseActivity.this, "发布失败，errCode = " + result.retCode
                        + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();

            }
        }
    };

    private void doVideoAdd(String videoUrl, String coverUrl) {
        // Title and content are read again from the fields when the upload completes, not taken
        // from the values sent with the upload.
        Network.getInstance().postVideoAdd(edtTitle.getText().toString().trim(),
                videoUrl,
                coverUrl,
                edtContent.getText().toString().trim(),
                this,
                true,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        // Status 1 is success and closes the screen; any other status shows the
                        // server's msg.
                        if (bean.getStatus() == 1) {
                            ToastManage.s(VideoReleaseActivity.this, "发布成功");
                            finish();
                        } else {
                            ToastManage.s(VideoReleaseActivity.this, bean.msg);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastManage.s(VideoReleaseActivity.this, volleyError.getMessage());
                    }
                });
    }


    private void doRelease() {
        // Only the title is required, and a title of only spaces counts as empty; empty content is
        // allowed.
        if (edtTitle.getText().toString().trim().isEmpty()) {
            ToastManage.s(this, "请填写标题");
            return;
        }
        mVideoPublish = new TXUGCPublish(getApplicationContext());
        // The listener must be set before publishVideo so the progress and completion callbacks
        // arrive here.
        mVideoPublish.setListener(mListener);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.fileName = edtTitle.getText().toString().trim();
        param.fileContent = edtContent.getText().toString().trim();
        param.signature = mCosSignature;
        param.enableHttps = true;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverPath;
        mVideoPublish.publishVideo(param);
        mVideoUploadDialog.show();
    }

    private void back() {
        improper = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override
            public void onConfirmListener() {
                // Confirming discards this video and goes back to recording; cancelling only
                // closes the dialog.
                startActivity(new Intent(VideoReleaseActivity.this, RecordActivity.class));
                finish();
            }

            @Override
            public void onCancelListener() {
                improper.dismiss();
            }
        });
        improper.setMessage("您确定要重新录制视频么？");
        improper.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the activity is destroyed before initView has created the dialog.
        if (mVideoUploadDialog != null) {
            mVideoUploadDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation instead of finishing directly.
        back();
    }
}
