/*
 * Runs a segmented video capture screen on a camera recording SDK object. onResume checks the
 * camera and microphone permissions and starts the preview, initView fetches a server signature,
 * and taps on the record button cycle through start, pause and resume. The flags mRecording,
 * mPause, mStartPreview and flag hold the capture state. The click handler, the lifecycle methods
 * and the SDK callbacks all read them. Stopping is asynchronous: stopRecord or callBack asks the
 * SDK to stop, and onRecordComplete later opens the release screen, closes, or stays after a
 * failure. releaseRecord tears the SDK object down before every finish call in this class.
 */
package com.prinevan.pdd_android.ui.user.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.ComposeRecordBtn;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.expand.RecordProgressView;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Camera recording screen. The record button stays blocked until a server signature arrives; the
 * screen closes when that request fails or the camera or microphone is refused. After a recording
 * stops it finishes from onRecordComplete.
 */
public class RecordActivity extends BaseActivity {


    /**
     * Upper limit of a take in milliseconds (30 s), handed both to the progress view in initView
     * and to the SDK config in startCameraPreview.
     */
    public static final int VIDEO_TIME_MAX = 30 * 1000;

    /**
     * Lower limit in milliseconds (15 s); the confirm button is enabled only once the recorded
     * length reaches it, in onRecordProgress and in deleteLastPart.
     */
    public static final int VIDEO_TIME_MIN = 15 * 1000;


    /**
     * Created once on the first requestAudioFocus and then kept, so abandonAudioFocus gives up
     * focus with the same listener instance that requested it.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    private static final String OUTPUT_DIR_NAME = "PDD";
    /**
     * Confirmation dialog built by back(); kept in a field so its own cancel callback can dismiss
     * it.
     */
    private TipsDialog improper;
    /**
     * 0 during normal capture; set to 1 when the user leaves via back, so onRecordComplete closes
     * the screen instead of opening the release screen.
     */
    int flag = 0;

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.record_progress_view)
    RecordProgressView recordProgressView;
    @BindView(R.id.txv_progress_time)
    TextView txvProgressTime;
    @BindView(R.id.btn_compose_record)
    ComposeRecordBtn btnComposeRecord;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    @BindView(R.id.imv_confirm)
    ImageView imvConfirm;
    @BindView(R.id.imv_delete_last_part)
    ImageView imvDeleteLastPart;
    @BindView(R.id.imv_switch_camera)
    ImageView imvSwitchCamera;
    @BindView(R.id.imv_torch)
    ImageView imvTorch;
    private TXUGCRecord mTXCameraRecord;
    private TXRecordCommon.TXRecordResult mRecordResult;
    private AudioManager mAudioManager;

    /*-=-----------video config-------------------*/
    private boolean isSelected = false;
    private boolean mFront = true;                            // 前后置摄像头标志，true表示前置摄像头，false表示后置摄像头
    private boolean mIsTorchOpen = false;                     // 闪光灯状态，true表示打开状态，false表示关闭状态
    /**
     * Cleared by onPause and releaseRecord, so the next startCameraPreview runs in full again.
     */
    private boolean mStartPreview = false;                    // 是否已经开始预览
    /**
     * mRecording and mPause together give three states used by switchRecord, the back handling and
     * onPause: idle (false, false), capturing (true, false) and paused (true, true). stopRecord
     * and callBack return both to false.
     */
    private boolean mRecording = false;                       // 是否正在录制
    private boolean mPause = false;                           // 暂停录制
    /**
     * Empty until the signature request in initView succeeds; the record button refuses to start
     * while it is empty.
     */
    private String signature = "";

    public RecordActivity() {
        super(R.layout.activity_record, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen clears any pending leave request, so the next onRecordComplete
        // follows the normal path.
        flag = 0;
         // When permissions are missing, hasPermission has just requested them, and the preview is
         // started from onRequestPermissionsResult instead.
         if (hasPermission()) {
            startCameraPreview();
        }
        // Each visit with no take in progress starts with nothing on disk from earlier runs,
        // including the UGCParts segment files. Only files are removed; the folders stay.
        if (!mRecording) {
            deleteFile(new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + OUTPUT_DIR_NAME));
        }
    }

    //递归删除文件夹目录
    private void deleteFile(File file) {
        // Walks the tree depth first and deletes only regular files; directories, including the
        // one passed in, stay. A null listing, as for an unreadable folder, ends that branch
        // quietly.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    private boolean hasPermission() {
        // Below Android 6.0 permissions are granted at install time, so the check passes without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(android.Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(android.Manifest.permission.RECORD_AUDIO);
            }
            // Only the missing permissions are requested, in one request with code 100, the code
            // onRequestPermissionsResult matches.
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = true;
    }


    /**
     * Click handler shared by the six controls wired in initView; it dispatches on the view id.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.imv_back: {
                    // With nothing recorded, the screen closes at once. Otherwise same steps as
                    // callBack(), but with no confirmation dialog. With flag set to 1, the
                    // completion callback finishes the screen.
                    if (!mRecording && !mPause) {
                        releaseRecord();
                        finish();
                        break;
                    }
                    if (mTXCameraRecord != null) {
                        flag = 1;
                        mTXCameraRecord.stopBGM();
                        mTXCameraRecord.stopRecord();
                    }
                    mRecording = false;
                    mPause = false;
                    break;
                }
                case R.id.btn_compose_record: {
                    // Until the signature arrives, every tap on the record button shows the wait
                    // toast and nothing records.
                    if (signature.isEmpty()) {
                        ToastManage.s(RecordActivity.this, "正在获取服务器签名,请稍等");
                        break;
                    }
                    switchRecord();
                    break;
                }
                case R.id.imv_torch: {
                    toggleTorch();
                    break;
                }
                case R.id.imv_switch_camera: {
                    switchCamera();
                    break;
                }
                case R.id.imv_confirm: {
                    stopRecord();
                    break;
                }
                case R.id.imv_delete_last_part: {
                    deleteLastPart();
                    break;
                }
            }
        }
    };


    //视频录制的回调
    private TXRecordCommon.ITXVideoRecordListener mRecordListener = new TXRecordCommon.ITXVideoRecordListener() {

        @Override
        public void onRecordEvent(int event, Bundle param) {
            // Only event 1 changes the progress bar; events 3 and 4 show a toast and leave the
            // screen open, and any other event is ignored.
            if (event == 1) {
                // 一段录制结束
                recordProgressView.clipComplete();
            } else if (event == 3) {
                Toast.makeText(RecordActivity.this, "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
            } else if (event == 4) {
                Toast.makeText(RecordActivity.this, "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRecordProgress(long milliSecond) {
            // Returns early once the view binding has been cleared, which guards all the view
            // updates below.
            if (recordProgressView == null) {
                return;
            }
            recordProgressView.setProgress((int) milliSecond);
            float second = milliSecond / 1000f;
            // Example: 14,600 ms gives second 14.6, shown as 00:15 after rounding, while the check
            // below keeps confirm disabled until second reaches 15.0; 30,000 ms shows 00:30.
            int format = Math.round(second);

            txvProgressTime.setText(String.format(Locale.CHINA, "00:%02d", format));

            // Confirm is only enabled here, never disabled; deleteLastPart turns it off again when
            // removing a part drops the length below the minimum.
            if (second >= VIDEO_TIME_MIN / 1000.0F) {
                //超过最小时长,允许确认
                imvConfirm.setImageResource(R.drawable.selector_record_confirm);
                imvConfirm.setEnabled(true);
            }
        }

        @Override
        public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
            mRecordResult = result;
            // Three outcomes: a failure with no pending leave shows a toast and keeps the screen,
            // so the user can record again. A pending leave (flag 1) releases and closes whatever
            // the result code. Otherwise the finished video and cover paths go to
            // VideoReleaseActivity.
            if (mRecordResult.retCode < 0 && flag == 0) {
                mRecording = false;
                Toast.makeText(getApplicationContext(), "录制失败，服务器异常", Toast.LENGTH_SHORT).show();
            } else if (flag == 1) {
                releaseRecord();
                finish();
            } else {
                Intent intent = new Intent(RecordActivity.this, VideoReleaseActivity.class);
                intent.putExtra("video_path", mRecordResult.videoPath);
                intent.putExtra("cover_path", mRecordResult.coverPath);
                startActivity(intent);
                releaseRecord();
                finish();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fetched here; startRecord fetches it again if releaseRecord has set the field to null.
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        // UI
        imvBack.setOnClickListener(mClickListener);
        imvTorch.setOnClickListener(mClickListener);
        // The camera starts at the front (mFront true), so the torch starts disabled with the
        // greyed icon; switchCamera and onPause keep this same pairing.
        imvTorch.setImageResource(mFront ? R.mipmap.ugc_torch_disable : R.drawable.selector_torch_close);
        imvTorch.setEnabled(!mFront);
        imvSwitchCamera.setOnClickListener(mClickListener);
        imvDeleteLastPart.setOnClickListener(mClickListener);
        // Delete and confirm both start disabled: delete is enabled by pauseRecord, and confirm by
        // onRecordProgress once the minimum length is reached.
        imvDeleteLastPart.setEnabled(false);
        imvConfirm.setOnClickListener(mClickListener);
        imvConfirm.setEnabled(false);
        btnComposeRecord.setOnClickListener(mClickListener);
        recordProgressView.setMaxDuration(VIDEO_TIME_MAX);
        recordProgressView.setMinDuration(VIDEO_TIME_MIN);

        // The signature is stored both in the field, which gates the record button, and through
        // CommonStorage.setSign.
        Network.getInstance().loginJpushIm1(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                signature = bean.data.result.signature;
                CommonStorage.setSign(signature);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Without a signature nothing can be recorded, so the screen closes.
                ToastManage.s(RecordActivity.this, "获取服务器签名失败,请稍后重试");
                releaseRecord();
                finish();
            }
        });

        ToastManage.s(BaseApplication.getInstance(), "如果您已有视频,重新录制将会覆盖");
    }

    private void startCameraPreview() {

        // Guard against a second start, such as when both onResume and onRequestPermissionsResult
        // reach this method.
        if (mStartPreview)
            return;

        // Set before the SDK calls, so a repeated call returns early; onPause and releaseRecord
        // clear it.
        mStartPreview = true;

        //设置视频录制的回调
        mTXCameraRecord.setVideoRecordListener(mRecordListener);

        mTXCameraRecord.setHomeOrientation(1);

        mTXCameraRecord.setRenderRotation(0);

        // The duration limits are the same constants given to the progress view in initView.
        TXRecordCommon.TXUGCSimpleConfig _recordConfig = new TXRecordCommon.TXUGCSimpleConfig();

        _recordConfig.videoQuality = 2;

        _recordConfig.minDuration = VIDEO_TIME_MIN;//ms

        _recordConfig.maxDuration = VIDEO_TIME_MAX;//ms

        // Matches the current value of mFront.
        _recordConfig.isFront = mFront;

        _recordConfig.touchFocus = false;

        _recordConfig.needEdit = false;

        mTXCameraRecord.setVideoBitrate(6500);

        mTXCameraRecord.setVideoResolution(2);

        mTXCameraRecord.setRecordSpeed(2);

        mTXCameraRecord.startCameraSimplePreview(_recordConfig, mVideoView);

        mTXCameraRecord.setAspectRatio(0);

    }


    private void switchRecord() {
        if (mTXCameraRecord == null) {
            return;
        }

        // Tap cycle: idle starts a take, capturing pauses it and paused resumes it; a take only
        // ends through confirm or back.
        if (mRecording) {
            if (mPause) {
                resumeRecord();
            } else {
                pauseRecord();
            }
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // After releaseRecord the field is null, so a fresh SDK instance is fetched before
        // recording.
        if (mTXCameraRecord == null) {
           mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());

        }

        //开始录制
        String customVideoPath = getCustomVideoOutputPath();

        // The cover path is the video path with the extension swapped, so both files sit side by
        // side in the output folder.
        String customCoverPath = customVideoPath.replace(".mp4", ".jpg");

        String customParts = getCustomVideoPartFolder();

        // Each start gets a new time-stamped video file, while segments go to the shared UGCParts
        // folder that onResume empties.
        final int result = mTXCameraRecord.startRecord(customVideoPath, customParts,customCoverPath);

        // On any non-zero result the state flags and buttons are left untouched, so the next tap
        // tries to start again; codes not listed here get no message.
        if (result != 0) {
            if (result == -4) {
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Toast.makeText(getApplicationContext(), "传入的视频路径为空", Toast.LENGTH_SHORT).show();
            } else if (result == -3) {
                Toast.makeText(getApplicationContext(), "版本太低", Toast.LENGTH_SHORT).show();
            } else if (result == -5) {
                Toast.makeText(getApplicationContext(), "licence校验失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        //录制按钮
        btnComposeRecord.startRecord();
        //删除段落
        imvDeleteLastPart.setImageResource(R.mipmap.ugc_delete_last_part_disable);
        imvDeleteLastPart.setEnabled(false);

        mRecording = true;
        mPause = false;

        // Focus is held only while capturing; pauseRecord, stopRecord and releaseRecord give it
        // back.
        requestAudioFocus();

    }




    /**
     * Reached from the record button, the audio focus listener and onPause. The button and flags
     * switch to paused before the SDK call, even when the SDK object is null.
     */
    private void pauseRecord() {

        btnComposeRecord.pauseRecord();
        mPause = true;
        imvDeleteLastPart.setImageResource(R.drawable.selector_delete_last_part);
        imvDeleteLastPart.setEnabled(true);
        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseRecord();
        }

        abandonAudioFocus();

    }


    private void resumeRecord() {
        if (mTXCameraRecord == null) {
            return;
        }

        // A failed resume returns before any state change, leaving mPause true, so the next tap
        // retries the resume.
        int result = mTXCameraRecord.resumeRecord();

        if (result != 0) {
            if (result == -4) {
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        btnComposeRecord.startRecord();
        imvDeleteLastPart.setImageResource(R.mipmap.ugc_delete_last_part_disable);
        imvDeleteLastPart.setEnabled(false);
        mPause = false;
        // Resuming cancels a half-done delete: the next tap on the delete button selects again
        // instead of deleting.
        isSelected = false;

        requestAudioFocus();
    }

    /**
     * Used by the confirm button; with flag still 0, the later onRecordComplete opens the release
     * screen.
     */
    private void stopRecord() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopRecord();
        }
        mRecording = false;
        mPause = false;

        abandonAudioFocus();
    }


    /**
     * mIsTorchOpen is flipped only after the SDK call and the icon change, so it describes the
     * state just applied.
     */
    private void toggleTorch() {
        if (mIsTorchOpen) {
            mTXCameraRecord.toggleTorch(false);
            imvTorch.setImageResource(R.drawable.selector_torch_close);
        } else {
            mTXCameraRecord.toggleTorch(true);
            imvTorch.setImageResource(R.drawable.selector_torch_open);
        }
        mIsTorchOpen = !mIsTorchOpen;
    }

    /**
     * Switching cameras resets the torch flag to off: on the front camera the torch button is
     * disabled, and on the back camera it is usable with the off icon.
     */
    private void switchCamera() {
        mFront = !mFront;
        mIsTorchOpen = false;
        if (mFront) {
            imvTorch.setImageResource(R.mipmap.ugc_torch_disable);
            imvTorch.setEnabled(false);
        } else {
            imvTorch.setImageResource(R.drawable.selector_torch_close);
            imvTorch.setEnabled(true);
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.switchCamera(mFront);
        }
    }

    /**
     * 获取音频焦点
     * 防止录制过程中播放音乐,暂停视频录制
     */
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        }

        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        // Every focus change other than a gain pauses the take; regaining focus
                        // does not resume it, so the user must tap record again.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            pauseRecord();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            pauseRecord();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            //重新获取焦点
                        } else {
                            //失去焦点,暂停播放
                            pauseRecord();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        try {
            // Requests lasting focus on the music stream; any exception is printed and otherwise
            // ignored, so recording goes on without focus.
            Objects.requireNonNull(mAudioManager).requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void abandonAudioFocus() {
        try {
            // Does nothing if focus was never requested, since both objects are created lazily in
            // requestAudioFocus.
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops background music and the preview, detaches the record listener and deletes every
     * recorded part before releasing the SDK object. Nulling the field and clearing mStartPreview
     * lets startRecord fetch a fresh instance later.
     */
    private void releaseRecord() {
        if (recordProgressView != null) {
            recordProgressView.release();
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
            mStartPreview = false;
        }

        abandonAudioFocus();


    }


    private void deleteLastPart() {
        // Allowed only when idle or paused, never while frames are being captured.
        if (mRecording && !mPause) {
            return;
        }

        // Two-tap delete: the first tap highlights the last part in the progress view, and the
        // second removes it from the view and from the SDK's parts.
        if (!isSelected) {
            isSelected = true;
            recordProgressView.selectLast();
        } else {
            isSelected = false;
            recordProgressView.deleteLast();
            mTXCameraRecord.getPartsManager().deleteLastPart();
            // Remaining length is recomputed from the parts and cut to whole seconds: 15,900 ms
            // gives 15 and enables confirm, and 14,900 ms gives 14 and disables it.
            int duration = mTXCameraRecord.getPartsManager().getDuration() / 1000;
            txvProgressTime.setText(String.format(Locale.CHINA, "00:%02d", duration));
            if (duration < VIDEO_TIME_MIN / 1000.0F) {
                imvConfirm.setImageResource(R.mipmap.ugc_confirm_disable);
                imvConfirm.setEnabled(false);
            } else {
                imvConfirm.setImageResource(R.drawable.selector_record_confirm);
                imvConfirm.setEnabled(true);
            }
        }

    }

    //自定义视频路径
    @SuppressLint("SimpleDateFormat")
    private String getCustomVideoOutputPath() {
        long dt = System.currentTimeMillis();
        // The timestamp, down to milliseconds, is appended to the folder name to form the file
        // name, giving <storage>/PDD/PDD<timestamp>.mp4.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String time = sdf.format(new Date(dt));

        String appFolderPath = Environment.getExternalStorageDirectory()
                + File.separator
                + OUTPUT_DIR_NAME;


        File appFile = new File(appFolderPath);
        if (!appFile.exists()) {
            // mkdir creates only this one folder, directly under the external storage root.
            appFile.mkdir();
        }

        return appFolderPath + File.separator + OUTPUT_DIR_NAME + time + ".mp4";
    }

    //自定义视频分段目录
    private String getCustomVideoPartFolder() {

        // The parts folder is not created here; the path is only handed to startRecord.
        String appFolderPath = Environment.getExternalStorageDirectory()
                + File.separator
                + OUTPUT_DIR_NAME
                + File.separator
                + "UGCParts";

        return appFolderPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A refusal of either permission closes the screen, and the preview starts only if no
            // result is a refusal. An empty result array, as when the request is interrupted,
            // falls through to starting the preview.
            for (int ret : grantResults) {
                // Any denied permission closes the screen: nothing can be recorded, and onResume
                // would only ask again.
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    releaseRecord();
                    finish();
                    return;
                }
            }
            startCameraPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen stops the preview and clears mStartPreview, so onResume starts it
        // again. The torch flag and icon are reset to off for the current camera.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setVideoProcessListener(null);
            mTXCameraRecord.stopCameraPreview();
            mStartPreview = false;

            if (mIsTorchOpen) {
                mIsTorchOpen = false;

                if (mFront) {
                    imvTorch.setImageResource(R.mipmap.ugc_torch_disable);
                    imvTorch.setEnabled(false);
                } else {
                    imvTorch.setImageResource(R.drawable.selector_torch_close);
                    imvTorch.setEnabled(true);
                }
            }
        }

        // A take that is capturing is paused, not stopped, so its recorded parts survive; onResume
        // skips the folder cleanup while mRecording is true.
        if (mRecording && !mPause) {
            pauseRecord();
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }
    }

    /**
     * Runs when the dialog is confirmed; flag 1 makes the pending onRecordComplete close the
     * screen rather than open the release screen.
     */
    private void callBack() {
        if (mTXCameraRecord != null) {
            flag = 1;
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopRecord();
        }
        mRecording = false;
        mPause = false;
    }

    private void back() {
        improper = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override
            public void onConfirmListener() {
                callBack();
            }

            @Override
            public void onCancelListener() {
                improper.dismiss();
            }
        });
        improper.setMessage("是否移除当前拍摄进度？");
        improper.show();
    }

    @Override
    public void onBackPressed() {
        // Only an active or paused take asks for confirmation; otherwise the screen is released
        // and closed at once.
        if (mRecording || mPause) {
            back();
        } else {
            releaseRecord();
            finish();
        }
    }

}
