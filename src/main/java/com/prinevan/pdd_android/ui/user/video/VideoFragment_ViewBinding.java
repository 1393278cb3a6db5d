/*
 * Binds VideoFragment's package-private view fields to views found by id in the given root view,
 * and later releases them. Utils.findRequiredViewAsType casts each view to its field type and
 * fails with an exception naming the field when the id is missing. unbind nulls every bound field
 * so the fragment keeps no views after unbinding.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * 视频列表Fragment ViewBinding
 *
 */

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoFragment_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear the same instance's fields later.
        this.target = target;
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVp'", ViewPager.class);
        target.mRBtnRecom = Utils.findRequiredViewAsType(source, R.id.rbtn_recommend, "field 'mRBtnRecom'", RadioButton.class);
        target.mRBtnCity = Utils.findRequiredViewAsType(source, R.id.rrbtn_city, "field 'mRBtnCity'", RadioButton.class);
        target.mRBtnAtt = Utils.findRequiredViewAsType(source, R.id.rrbtn_attention, "field 'mRBtnAtt'", RadioButton.class);
        target.rll_tab= Utils.findRequiredViewAsType(source, R.id.rll_tab, "field 'rll_tab'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVp = null;
        target.mRBtnRecom = null;
        target.mRBtnCity = null;
        target.mRBtnAtt = null;
        target.rll_tab = null;

        this.target = null;
    }
}
