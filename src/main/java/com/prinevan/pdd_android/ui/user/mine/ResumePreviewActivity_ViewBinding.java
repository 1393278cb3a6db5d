/*
 * Binds the preview activity's view fields for ButterKnife. The constructor looks up each view by
 * id in source and assigns it to the matching field of the target. Utils.findRequiredViewAsType
 * fails with an exception when a required view is missing or has the wrong type. unbind nulls the
 * same fields and then drops target, so calling it a second time throws.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so that subclasses of the activity can reuse the same bindings.
 */
public class ResumePreviewActivity_ViewBinding<T extends ResumePreviewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ResumePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    target.lv_Jobs = Utils.findRequiredViewAsType(source, R.id.lv_Jobs, "field 'lv_Jobs'", ListViewForScrollView.class);
    target.lv_jobUndergo = Utils.findRequiredViewAsType(source, R.id.lv_jobUndergo, "field 'lv_jobUndergo'", ListViewForScrollView.class);
    target.lv_projectUndergo = Utils.findRequiredViewAsType(source, R.id.lv_projectUndergo, "field 'lv_projectUndergo'", ListViewForScrollView.class);
    target.txv_specialty = Utils.findRequiredViewAsType(source, R.id.txv_specialty, "field 'txv_specialty'", TextView.class);
    target.lv_teachUndergo = Utils.findRequiredViewAsType(source, R.id.lv_teachUndergo, "field 'lv_teachUndergo'", ListViewForScrollView.class);
    target.imv_share = Utils.findRequiredViewAsType(source, R.id.imv_share, "field 'imv_share'", ImageView.class);
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
    target.imv_play = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imv_play'", ImageView.class);
    target.imv_cover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imv_cover'", ImageView.class);
    target.rll_video = Utils.findRequiredViewAsType(source, R.id.rll_video, "field 'rll_video'", RelativeLayout.class);
    target.imv_noVideo = Utils.findRequiredViewAsType(source, R.id.imv_noVideo, "field 'imv_noVideo'", ImageView.class);
    // The field names here differ from the id names, so the id and the field must be kept in step
    // when either one is renamed.
    target.rlView1 = Utils.findRequiredViewAsType(source, R.id.rl_view1, "field 'rlView1'", RelativeLayout.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
    target.llView4 = Utils.findRequiredViewAsType(source, R.id.ll_view4, "field 'llView4'", LinearLayout.class);
    target.llFjjl = Utils.findRequiredViewAsType(source, R.id.ll_fjjl, "field 'llFjjl'", LinearLayout.class);
    target.recycleFj = Utils.findRequiredViewAsType(source, R.id.recycle_fj, "field 'recycleFj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released along with the layout.
    target.cimv_head = null;
    target.txv_name = null;
    target.txv_info = null;
    target.lv_Jobs = null;
    target.lv_jobUndergo = null;
    target.lv_projectUndergo = null;
    target.txv_specialty = null;
    target.lv_teachUndergo = null;
    target.imv_share = null;
    target.VideoView = null;
    target.imv_play = null;
    target.imv_cover = null;
    target.rll_video = null;
    target.imv_noVideo = null;
    target.rlView1 = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.llView4 = null;
    target.llFjjl = null;
    target.recycleFj = null;

    // Cleared last so that the check above catches any repeated call.
    this.target = null;
  }
}
