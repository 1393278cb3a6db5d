/*
 * Groups the input, result and callback types used by TXUGCPublish. The uploader fills a
 * TXPublishResult and passes it to ITXVideoPublishListener.onPublishComplete.
 */
package com.prinevan.pdd_android.ui.user.record.videoupload;

/**
 * 视频发布用到的参数、结果和回调（见 TXUGCPublish）
 */
public class TXUGCPublishTypeDef {

    /**
     * 发布回调，均在主线程调用
     */
    public interface ITXVideoPublishListener {
        /**
         * 上传进度：已上传字节数 / 总字节数（视频与封面合计）
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * 发布结束：retCode 为 0 表示成功，videoURL、coverURL 为服务器返回的地址
         */
        void onPublishComplete(TXPublishResult result);
    }

    /**
     * Of these fields, TXUGCPublish.publishVideo reads only videoPath and coverPath.
     */
    public static class TXPublishParam {
        /**
         * 视频标题
         */
        public String fileName;
        /**
         * 视频内容
         */
        public String fileContent;
        /**
         * 服务器签名
         */
        public String signature;
        public boolean enableHttps;
        /**
         * 本地视频路径
         */
        public String videoPath;
        /**
         * 本地封面路径
         */
        public String coverPath;
    }

    /**
     * On failure retCode is -1 or an HTTP status and both URLs are null. On success without a
     * cover, coverURL is an empty string.
     */
    public static class TXPublishResult {
        /**
         * 0 成功，其他失败
         */
        public int retCode;
        /**
         * 失败原因
         */
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }
}
