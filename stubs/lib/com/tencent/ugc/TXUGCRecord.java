// Stand-in for Tencent LiteAV UGC (com.tencent.ugc.TXUGCRecord): camera and encoder are a
// device, so nothing is captured. The recorder keeps its state and clock: startRecord/
// resumeRecord/pauseRecord answer the SDK's result codes, progress is reported on the main thread
// while recording (stopping by itself at maxDuration), and stopRecord writes a small placeholder
// video and a cover image (at the asked paths, else in the app's cache dir) and reports them
// through onRecordComplete.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static final long PROGRESS_INTERVAL = 100;
    /** 占位视频内容：一个 MP4 ftyp 头 */
    private static final byte[] PLACEHOLDER_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2',
            0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
    private static TXUGCRecord instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private boolean previewing;
    private boolean recording;
    private boolean paused;
    private long maxDuration;
    private long segmentStart;
    private String videoPath;
    private String coverPath;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!recording || paused) {
                return;
            }
            long total = partsManager.getDuration() + SystemClock.uptimeMillis() - segmentStart;
            if (listener != null) {
                listener.onRecordProgress(Math.min(total, maxDuration));
            }
            if (total >= maxDuration) {
                stopRecord();
            } else {
                mainHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Marker type for a camera-frame process listener; no frames are produced.
     */
    public interface VideoCustomProcessListener {
    }

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub, so the listener is never called; the real recorder hands it each
     * camera frame for custom processing.
     */
    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Ignored in this stub, as are the resolution, speed and aspect-ratio setters below; the real
     * recorder applies each of them to the encoded video.
     */
    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    /**
     * Opens no camera and draws nothing into view, unlike the real recorder; only maxDuration is
     * read from config (60000 ms when config is null or its value is not positive), and every
     * other field is ignored.
     */
    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        maxDuration = config != null && config.maxDuration > 0 ? config.maxDuration : 60 * 1000;
        previewing = true;
        return 0;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /**
     * Always answers true and lights nothing here; the real recorder returns false when the torch
     * can't be switched, for example on the front camera.
     */
    public boolean toggleTorch(boolean enable) {
        return true;
    }

    /**
     * Does nothing in this stub; the real recorder switches between the front and back cameras.
     */
    public void switchCamera(boolean isFront) {
    }

    public void pauseBGM() {
    }

    public void stopBGM() {
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    /**
     * @return 0 成功；-1 上次录制未结束；-2 路径为空；-4 预览未开始
     */
    public int startRecord(String videoFilePath, String partFolder, String coverPath) {
        if (recording) {
            return -1;
        }
        if (TextUtils.isEmpty(videoFilePath)) {
            return -2;
        }
        if (!previewing) {
            return -4;
        }
        this.videoPath = videoFilePath;
        this.coverPath = coverPath;
        recording = true;
        startSegment();
        return 0;
    }

    public int pauseRecord() {
        if (!recording || paused) {
            return -1;
        }
        endSegment();
        paused = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordEvent(TXRecordCommon.EVT_ID_PAUSE, new Bundle());
                }
            }
        });
        return 0;
    }

    public int resumeRecord() {
        if (!recording || !paused) {
            return -1;
        }
        if (!previewing) {
            return -4;
        }
        startSegment();
        return 0;
    }

    public int stopRecord() {
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        if (recording) {
            if (!paused) {
                endSegment();
            }
            recording = false;
            paused = false;
            result.videoPath = write(videoPath, false);
            result.coverPath = write(coverPath, true);
            result.retCode = result.videoPath != null ? TXRecordCommon.RECORD_RESULT_OK : TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = result.videoPath != null ? "record success" : "write file failed";
        } else {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "no recording";
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        recording = false;
        paused = false;
        previewing = false;
        listener = null;
        synchronized (TXUGCRecord.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void startSegment() {
        paused = false;
        segmentStart = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(progressTask);
        mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    private void endSegment() {
        mainHandler.removeCallbacks(progressTask);
        partsManager.parts.add(SystemClock.uptimeMillis() - segmentStart);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Writes the placeholder video or a cover image to path, or to a file of the same name in the
     * cache dir when path can't be written.
     *
     * @return the written file's path, or null
     */
    private String write(String path, boolean cover) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File target = new File(path);
        if (writeTo(target, cover)) {
            return target.getAbsolutePath();
        }
        File fallback = new File(context.getCacheDir(), target.getName());
        return writeTo(fallback, cover) ? fallback.getAbsolutePath() : null;
    }

    private boolean writeTo(File file, boolean cover) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (cover) {
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLACK);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
            } else {
                out.write(PLACEHOLDER_VIDEO);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
