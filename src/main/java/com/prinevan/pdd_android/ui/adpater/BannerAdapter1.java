/*
 * Image loader for the banner widget that passes each path, in any model Glide accepts such as a
 * URL or resource, to Glide for loading into the given ImageView.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter1 extends ImageLoader {

    //调试用的的标记
    private static final String TAG = "";

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
