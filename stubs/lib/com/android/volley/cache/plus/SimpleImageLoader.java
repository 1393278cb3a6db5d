// Stand-in for VolleyPlus (com.android.volley.cache.plus.SimpleImageLoader): loads a URL into an
// ImageView, handing the work on to Glide 3.7.0 (placeholder and error image = default drawable).
package com.android.volley.cache.plus;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.cache.DiskLruBasedCache;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class SimpleImageLoader {
    private final Context mContext;
    private int mMaxImageSize;
    private int mDefaultDrawable;

    /** Glide keeps its own memory and disk caches, so the cache settings are not used. */
    public SimpleImageLoader(Context context, DiskLruBasedCache.ImageCacheParams cacheParams) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setMaxImageSize(int maxImageSize) {
        mMaxImageSize = maxImageSize;
    }

    public void setDefaultDrawable(int resId) {
        mDefaultDrawable = resId;
    }

    public void get(String requestUrl, ImageView imageView) {
        // dontAnimate: a cross-fade drawable breaks views that draw their own bitmap shader
        // (CircleImageView).
        DrawableRequestBuilder<String> request = Glide.with(mContext).load(requestUrl).dontAnimate();
        if (mDefaultDrawable != 0) {
            request = request.placeholder(mDefaultDrawable).error(mDefaultDrawable);
        }
        if (mMaxImageSize > 0) {
            request = request.override(mMaxImageSize, mMaxImageSize);
        }
        request.into(imageView);
    }
}
