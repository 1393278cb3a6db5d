/*
 * Uploads a local video and then its optional cover, and reports the results to a single listener.
 * publishVideo checks the video file, announces zero progress, uploads the video, and starts the
 * cover upload only after the video's address comes back. progress and complete both go through
 * mListener, and each does nothing when no listener is set. Every outcome ends in exactly one
 * complete call. Success gives retCode 0. A missing video file, an empty url in a response, or a
 * Volley error gives -1, or the HTTP status for server errors.
 */
package com.prinevan.pdd_android.ui.user.record.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;

import java.io.File;

/**
 * The app's own video uploader, talking to the app server's stand-in (not a video cloud SDK):
 * the video file and then its cover go to {@link VolleyHttpClient#uploadUrl()} as multipart
 * uploads through {@link VolleyHttpClient#upload}; the stored files' addresses (Bean.url) come back
 * in {@link TXUGCPublishTypeDef.TXPublishResult#videoURL} / coverURL.
 * All listener calls run on the main thread, after publishVideo has returned.
 */
public class TXUGCPublish {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read at each callback, so it must be set before publishVideo for any callback to be
     * delivered.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    /**
     * The context is not used.
     */
    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 上传视频，然后上传封面（封面文件不存在时跳过，coverURL 为空串）
     */
    public void publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // An empty path, or a path that is not a regular file, fails at once with -1. The failure
        // is posted so the listener runs after this call returns.
        final File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    complete(-1, "视频文件不存在", null, null);
                }
            });
            return;
        }
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        // A missing cover is not an error; that upload is simply skipped.
        final boolean hasCover = cover != null && cover.isFile();
        // Progress counts both files. For example, a 3,000,000-byte video with a 200,000-byte
        // cover reports 0, then 3,000,000, then 3,200,000 out of 3,200,000. Without a cover, the
        // second report already equals the total.
        final long total = video.length() + (hasCover ? cover.length() : 0);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progress(0, total);
            }
        });
        VolleyHttpClient.upload(video, null, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean bean) {
                // A response without a url counts as a failed upload; the server's msg is used
                // when it has one.
                if (TextUtils.isEmpty(bean.url)) {
                    complete(-1, TextUtils.isEmpty(bean.msg) ? "视频上传失败" : bean.msg, null, null);
                    return;
                }
                final String videoUrl = bean.url;
                progress(video.length(), total);
                if (!hasCover) {
                    // With no cover, completion carries an empty coverURL instead of null.
                    complete(0, "", videoUrl, "");
                    return;
                }
                // The video address is kept from the first response, so the final result pairs it
                // with the cover's address.
                VolleyHttpClient.upload(cover, null, false, new VolleyHttpClient.ResponseListener<Bean>() {
                    @Override
                    public void onResponse(Bean bean) {
                        if (TextUtils.isEmpty(bean.url)) {
                            complete(-1, TextUtils.isEmpty(bean.msg) ? "封面上传失败" : bean.msg, null, null);
                            return;
                        }
                        progress(total, total);
                        complete(0, "", videoUrl, bean.url);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(error);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                fail(error);
            }
        });
    }

    private void progress(long uploadBytes, long totalBytes) {
        if (mListener != null) {
            mListener.onPublishProgress(uploadBytes, totalBytes);
        }
    }

    /**
     * Only a ServerError carrying a response gives its HTTP status as retCode; every other error
     * gives -1.
     */
    private void fail(VolleyError error) {
        int code = -1;
        if (error instanceof ServerError && error.networkResponse != null) {
            code = error.networkResponse.statusCode;
        }
        // 网络错误时 message 为底层异常，如 "java.net.ConnectException: ..."
        String msg = error.getMessage();
        complete(code, TextUtils.isEmpty(msg) ? error.toString() : msg, null, null);
    }

    /**
     * Builds a fresh result for each call; without a listener the outcome is dropped.
     */
    private void complete(int retCode, String descMsg, String videoUrl, String coverUrl) {
        if (mListener == null) {
            return;
        }
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.videoURL = videoUrl;
        result.coverURL = coverUrl;
        mListener.onPublishComplete(result);
    }
}
