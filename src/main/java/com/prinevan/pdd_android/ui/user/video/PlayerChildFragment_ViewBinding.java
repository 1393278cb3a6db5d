/*
 * Fills the thirteen view fields of PlayerChildFragment with views looked up by id under a given
 * root. These cover the info block, avatar, name and counter labels, description text, player
 * container, video view, play and cover images, back button and follow label. On unbind it clears
 * every one of them again.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerChildFragment_ViewBinding<T extends PlayerChildFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PlayerChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rllInfo = Utils.findRequiredViewAsType(source, R.id.rll_info, "field 'rllInfo'", RelativeLayout.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", CircleImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvAttention = Utils.findRequiredViewAsType(source, R.id.txv_attention, "field 'txvAttention'", TextView.class);
    target.txvComment = Utils.findRequiredViewAsType(source, R.id.txv_comment, "field 'txvComment'", TextView.class);
    target.txvIntransit = Utils.findRequiredViewAsType(source, R.id.txv_intransit, "field 'txvIntransit'", TextView.class);
    target.txvContents = Utils.findRequiredViewAsType(source, R.id.txv_contents, "field 'txvContents'", AppCompatTextView.class);
    target.rllPlayer = Utils.findRequiredViewAsType(source, R.id.rll_player, "field 'rllPlayer'", RelativeLayout.class);
    // The layout's video_view must be a TXCloudVideoView, or the type check fails here.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.txv_follow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rllInfo = null;
    target.imvAvatar = null;
    target.txvName = null;
    target.txvAttention = null;
    target.txvComment = null;
    target.txvIntransit = null;
    target.txvContents = null;
    target.rllPlayer = null;
    target.mPlayerView = null;
    target.imvPlay = null;
    target.imvCover = null;
    target.imvBack = null;
    target.mTvFollow = null;

    // Dropping the target last lets the null check above detect any later call.
    this.target = null;
  }
}
