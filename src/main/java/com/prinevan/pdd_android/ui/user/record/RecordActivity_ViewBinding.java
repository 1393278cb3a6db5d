/*
 * Connects a RecordActivity's nine view fields to views found by id under a given root view, and
 * clears them again. The constructor looks up and casts each view. unbind sets every field and the
 * stored target to null, and a second unbind throws instead of running again.
 */
package com.prinevan.pdd_android.ui.user.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ComposeRecordBtn;
import com.prinevan.pdd_android.expand.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generic over T, so a subclass of RecordActivity can reuse these bindings; the fields must not be
 * private, because they are assigned directly from this same package.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // whose message names the field given here.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.recordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'recordProgressView'", RecordProgressView.class);
    target.txvProgressTime = Utils.findRequiredViewAsType(source, R.id.txv_progress_time, "field 'txvProgressTime'", TextView.class);
    target.btnComposeRecord = Utils.findRequiredViewAsType(source, R.id.btn_compose_record, "field 'btnComposeRecord'", ComposeRecordBtn.class);
    target.imvTorch = Utils.findRequiredViewAsType(source, R.id.imv_torch, "field 'imvTorch'", ImageView.class);
    target.imvSwitchCamera = Utils.findRequiredViewAsType(source, R.id.imv_switch_camera, "field 'imvSwitchCamera'", ImageView.class);
    target.imvConfirm = Utils.findRequiredViewAsType(source, R.id.imv_confirm, "field 'imvConfirm'", ImageView.class);
    target.imvDeleteLastPart = Utils.findRequiredViewAsType(source, R.id.imv_delete_last_part, "field 'imvDeleteLastPart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared, so unbind runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.imvBack = null;
    target.recordProgressView = null;
    target.txvProgressTime = null;
    target.btnComposeRecord = null;
    target.imvTorch = null;
    target.imvSwitchCamera = null;
    target.imvConfirm = null;
    target.imvDeleteLastPart = null;

    this.target = null;
  }
}
