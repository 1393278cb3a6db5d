/*
 * Lazily created shared instance that wraps one Glide call, loading a URL into an ImageView with a
 * fallback drawable.
 */
package com.prinevan.pdd_android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    private static GlideUtils instance;

    /**
     * synchronized ensures only one instance is created, even when the first calls come from
     * several threads.
     */
    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * 加载网络图片，加载中及失败时显示 defaultImg
     */
    public void glideLoad(Context context, String url, ImageView imageView, int defaultImg) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }
}
