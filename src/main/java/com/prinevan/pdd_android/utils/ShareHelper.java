/*
 * Builds and sends share actions through the social sharing library for one platform at a time:
 * either a web link with title, description and optional thumbnail, or an image with optional
 * text. The outcome is reported only through the listener that is passed in.
 */
package com.prinevan.pdd_android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class ShareHelper {

    /**
     * 分享网页链接
     *
     * @param url   链接
     * @param title 标题
     * @param desc  描述
     * @param img   缩略图地址，可为空
     */
    public static void shareWithWeb(Activity activity, SHARE_MEDIA platform, String url, String title,
                                    String desc, String img, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A thumbnail is attached only for a non-empty address; otherwise the link is shared
        // without an image.
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片
     *
     * @param text   附带的文字，可为空
     * @param bitmap 图片
     */
    public static void shareWithImage1(Activity activity, SHARE_MEDIA platform, String text, Bitmap bitmap,
                                       UMShareListener listener) {
        UMImage image = new UMImage(activity, bitmap);
        // The same bitmap is used for both the shared image and its thumbnail.
        image.setThumb(new UMImage(activity, bitmap));
        ShareAction action = new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(listener);
        // The builder is kept in a variable so optional text can be added before share is called.
        if (!TextUtils.isEmpty(text)) {
            action.withText(text);
        }
        action.share();
    }
}
