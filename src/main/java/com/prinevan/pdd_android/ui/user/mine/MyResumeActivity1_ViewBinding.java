/*
 * Assigns the thirty-four view fields of MyResumeActivity1 from the views with matching ids under
 * a source view, and clears them again. The constructor fills every field in one pass, and any
 * missing or mistyped view stops construction with an exception. unbind nulls the same fields and
 * the stored target, so it may run only once per binding. Adding a field to the activity means
 * adding its lookup to the constructor and its null assignment to unbind.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.utils.HProgressBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the binding serve MyResumeActivity1 or a subclass of it.
 */
public class MyResumeActivity1_ViewBinding<T extends MyResumeActivity1> implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind. Null marks a binding that has
   * already been cleared.
   */
  protected T target;

  @UiThread
  public MyResumeActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every id below with a view of the stated
    // class, or an IllegalStateException names the field.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_jobIntention = Utils.findRequiredViewAsType(source, R.id.ll_jobIntention, "field 'll_jobIntention'", LinearLayout.class);
    target.ll_addJobUndergo = Utils.findRequiredViewAsType(source, R.id.ll_addJobUndergo, "field 'll_addJobUndergo'", LinearLayout.class);
    target.ll_addProjectUndergo = Utils.findRequiredViewAsType(source, R.id.ll_addProjectUndergo, "field 'll_addProjectUndergo'", LinearLayout.class);
    target.ll_addTeachUndergo = Utils.findRequiredViewAsType(source, R.id.ll_addTeachUndergo, "field 'll_addTeachUndergo'", LinearLayout.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    // Three ListViewForScrollView fields are bound here. The class is the app's own ListView type
    // from the expand package, not a framework ListView.
    target.lv_jobUndergo = Utils.findRequiredViewAsType(source, R.id.lv_jobUndergo, "field 'lv_jobUndergo'", ListViewForScrollView.class);
    target.lv_projectUndergo = Utils.findRequiredViewAsType(source, R.id.lv_projectUndergo, "field 'lv_projectUndergo'", ListViewForScrollView.class);
    target.lv_teachUndergo = Utils.findRequiredViewAsType(source, R.id.lv_teachUndergo, "field 'lv_teachUndergo'", ListViewForScrollView.class);
    target.btn_resumePreview = Utils.findRequiredViewAsType(source, R.id.btn_resumePreview, "field 'btn_resumePreview'", Button.class);
    target.ll_selfIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_selfIntroduce, "field 'll_selfIntroduce'", LinearLayout.class);
    // Several field names differ from their ids, such as btnResumePreview2 for btn_resumePreview2
    // or cardText1 for card_text1. The quoted string must match the field name, not the id.
    target.btnResumePreview2 = Utils.findRequiredViewAsType(source, R.id.btn_resumePreview2, "field 'btnResumePreview2'", Button.class);
    target.btnResumePreview3 = Utils.findRequiredViewAsType(source, R.id.btn_resumePreview3, "field 'btnResumePreview3'", Button.class);
    target.btnResumePreview4 = Utils.findRequiredViewAsType(source, R.id.btn_resumePreview4, "field 'btnResumePreview4'", Button.class);
    target.cardText1 = Utils.findRequiredViewAsType(source, R.id.card_text1, "field 'cardText1'", LinearLayout.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.txv_video_title = Utils.findRequiredViewAsType(source, R.id.txv_video_title, "field 'txv_video_title'", TextView.class);
    target.cardText2 = Utils.findRequiredViewAsType(source, R.id.card_text2, "field 'cardText2'", LinearLayout.class);
    // recycle and recycleFj are support-library RecyclerViews. An adapter and layout manager must
    // be attached elsewhere before they show anything.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llFjjl = Utils.findRequiredViewAsType(source, R.id.ll_fjjl, "field 'llFjjl'", LinearLayout.class);
    target.recycleFj = Utils.findRequiredViewAsType(source, R.id.recycle_fj, "field 'recycleFj'", RecyclerView.class);
    // Bound as the app's HProgressBar type from its utils package.
    target.hprogressBarRegister = Utils.findRequiredViewAsType(source, R.id.hprogress_bar_register, "field 'hprogressBarRegister'", HProgressBar.class);
    target.tvWsd = Utils.findRequiredViewAsType(source, R.id.tv_wsd, "field 'tvWsd'", TextView.class);
    target.tvWsd1 = Utils.findRequiredViewAsType(source, R.id.tv_wsd1, "field 'tvWsd1'", TextView.class);
    target.tvWsd2 = Utils.findRequiredViewAsType(source, R.id.tv_wsd2, "field 'tvWsd2'", TextView.class);
    target.llWsd = Utils.findRequiredViewAsType(source, R.id.ll_wsd, "field 'llWsd'", LinearLayout.class);
    // The field named VideoView holds a TXCloudVideoView from the com.tencent.rtmp.ui package, not
    // an android.widget.VideoView.
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
    target.imv_play = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imv_play'", ImageView.class);
    target.imv_cover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imv_cover'", ImageView.class);
    target.rll_video = Utils.findRequiredViewAsType(source, R.id.rll_video, "field 'rll_video'", RelativeLayout.class);
    target.imv_noVideo = Utils.findRequiredViewAsType(source, R.id.imv_noVideo, "field 'imv_noVideo'", ImageView.class);
    target.imv_more = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imv_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice. The message is thrown as IllegalStateException rather than
    // returned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set by the constructor so the activity no longer holds views after
    // unbinding, in the same order they were bound.
    target.ll_info = null;
    target.ll_jobIntention = null;
    target.ll_addJobUndergo = null;
    target.ll_addProjectUndergo = null;
    target.ll_addTeachUndergo = null;
    target.cimv_head = null;
    target.txv_name = null;
    target.txv_info = null;
    target.lv_jobUndergo = null;
    target.lv_projectUndergo = null;
    target.lv_teachUndergo = null;
    target.btn_resumePreview = null;
    target.ll_selfIntroduce = null;
    target.btnResumePreview2 = null;
    target.btnResumePreview3 = null;
    target.btnResumePreview4 = null;
    target.cardText1 = null;
    target.tvText2 = null;
    target.txv_video_title = null;
    target.cardText2 = null;
    target.recycle = null;
    target.llFjjl = null;
    target.recycleFj = null;
    target.hprogressBarRegister = null;
    target.tvWsd = null;
    target.tvWsd1 = null;
    target.tvWsd2 = null;
    target.llWsd = null;
    target.VideoView = null;
    target.imv_play = null;
    target.imv_cover = null;
    target.rll_video = null;
    target.imv_noVideo = null;
    target.imv_more = null;

    // Clearing the target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
