/*
 * Binds the two RecyclerView fields of VideoSwitchCityActivity to views found by id under the
 * given root, failing with an exception naming the field if either id is missing. unbind nulls
 * both fields and drops the target.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * 视频列表 切换城市Activity ViewBinding
 *
 */

public class VideoSwitchCityActivity_ViewBinding<T extends VideoSwitchCityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoSwitchCityActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.rcyProvince = Utils.findRequiredViewAsType(source, R.id.rcy_province, "field 'rcyProvince'", RecyclerView.class);
        target.rcyCity = Utils.findRequiredViewAsType(source, R.id.rcy_city, "field 'rcyCity'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rcyProvince = null;
        target.rcyCity = null;

        this.target = null;
    }
}
