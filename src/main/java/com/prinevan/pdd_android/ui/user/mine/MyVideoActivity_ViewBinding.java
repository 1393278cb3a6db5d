/*
 * Binds the eleven views that MyVideoActivity declares with @BindView into its fields and clears
 * them again. The constructor looks up each id in the given root view and casts it, throwing if an
 * id is missing or the view is of another type. unbind nulls each field and then the target, so a
 * second unbind throws. Any new @BindView field needs a matching line in both methods.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  protected T target;

  @UiThread
  public MyVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup order differs from the activity's field order; each lookup is independent, so the
    // order has no effect.
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rll_noData = Utils.findRequiredViewAsType(source, R.id.rll_noData, "field 'rll_noData'", RelativeLayout.class);
    target.txv_isShowVideo = Utils.findRequiredViewAsType(source, R.id.txv_isShowVideo, "field 'txv_isShowVideo'", TextView.class);
    target.txv_delete = Utils.findRequiredViewAsType(source, R.id.txv_delete, "field 'txv_delete'", TextView.class);
    target.txv_remake = Utils.findRequiredViewAsType(source, R.id.txv_remake, "field 'txv_remake'", TextView.class);
    target.tx_noVideo = Utils.findRequiredViewAsType(source, R.id.tx_noVideo, "field 'tx_noVideo'", TextView.class);
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
    target.imv_play = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imv_play'", ImageView.class);
    target.imv_cover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imv_cover'", ImageView.class);
    target.iv_noData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'iv_noData'", ImageView.class);
    target.txv_video_title = Utils.findRequiredViewAsType(source, R.id.txv_video_title, "field 'txv_video_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the still-bound flag, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_data = null;
    target.rll_noData = null;
    target.txv_isShowVideo = null;
    target.txv_delete = null;
    target.txv_remake = null;
    target.tx_noVideo = null;
    target.VideoView = null;
    target.imv_play = null;
    target.imv_cover = null;
    target.iv_noData = null;
    target.txv_video_title = null;

    this.target = null;
  }
}
