/*
 * Binds the video screen's views by id to the activity's fields and sends clicks on the image and
 * both buttons to onViewClicked. The three clickable views are also kept here, so unbind can
 * remove their listeners as well as clear the activity's fields.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class UserVoidWSActivity_ViewBinding<T extends UserVoidWSActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View imvNoVideoView;

  private View btnSkipView;

  private View btnFinishView;

  @UiThread
  public UserVoidWSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast both throw when the id is missing or the view has another type, and
    // the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.imv_noVideo, "field 'imvNoVideo' and method 'onViewClicked'");
    target.imvNoVideo = Utils.castView(view, R.id.imv_noVideo, "field 'imvNoVideo'", ImageView.class);
    imvNoVideoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not start two permission requests or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rllVideo = Utils.findRequiredViewAsType(source, R.id.rll_video, "field 'rllVideo'", RelativeLayout.class);
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvNoVideo = null;
    target.btnSkip = null;
    target.btnFinish = null;
    target.rllVideo = null;
    target.VideoView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous click handlers.
    imvNoVideoView.setOnClickListener(null);
    imvNoVideoView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
