/*
 * Fills VideoChildFragment's four view fields from views found by id under a root view, and nulls
 * them on unbind. The four are the followed-users header, the city header, the refresh layout and
 * the video grid.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class VideoChildFragment_ViewBinding<T extends VideoChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the layout or its view has another type.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ctl_att, "field 'constraintLayout'", ConstraintLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rll_loc, "field 'relativeLayout'", RelativeLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipyRefreshLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.constraintLayout = null;
    target.relativeLayout = null;
    // The fragment's network callbacks check mSrl for null, so clearing it here stops late
    // responses from touching a detached refresh layout.
    target.mSrl = null;
    target.mRvVideo = null;

    this.target = null;
  }
}
