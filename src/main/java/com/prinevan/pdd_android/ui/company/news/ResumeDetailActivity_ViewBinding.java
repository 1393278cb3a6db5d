/*
 * Connects 32 view fields of ResumeDetailActivity to views found by ID in a source view, and
 * releases them again in unbind. The constructor resolves each ID with ButterKnife's
 * findRequiredViewAsType, which throws if the view is missing or of another class. The layout must
 * therefore hold every one of these views, including the collapsing toolbar, four
 * ListViewForScrollView lists, a RecyclerView and a TXCloudVideoView. unbind sets the same 32
 * fields to null and then clears target, so calling it twice throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResumeDetailActivity_ViewBinding<T extends ResumeDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to reject a repeat call.
     */
    protected T target;

    @UiThread
    public ResumeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Some field names differ from their IDs: collapsingToolbarLayout is found under
        // R.id.collapsingToolbar and mToolbar under R.id.toolbar. The quoted text always carries
        // the Java field name for the error message.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
        target.txv_status = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txv_status'", TextView.class);
        target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
        target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
        // All four lists are looked up as ListViewForScrollView, so a layout that declares a plain
        // ListView for any of these IDs fails here.
        target.lv_Jobs = Utils.findRequiredViewAsType(source, R.id.lv_Jobs, "field 'lv_Jobs'", ListViewForScrollView.class);
        target.lv_jobUndergo = Utils.findRequiredViewAsType(source, R.id.lv_jobUndergo, "field 'lv_jobUndergo'", ListViewForScrollView.class);
        target.lv_projectUndergo = Utils.findRequiredViewAsType(source, R.id.lv_projectUndergo, "field 'lv_projectUndergo'", ListViewForScrollView.class);
        target.lv_teachUndergo = Utils.findRequiredViewAsType(source, R.id.lv_teachUndergo, "field 'lv_teachUndergo'", ListViewForScrollView.class);
        target.txv_specialty = Utils.findRequiredViewAsType(source, R.id.txv_specialty, "field 'txv_specialty'", TextView.class);
        target.btn_improper = Utils.findRequiredViewAsType(source, R.id.btn_improper, "field 'btn_improper'", Button.class);
        target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
        target.btn_chat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btn_chat'", Button.class);
        target.txv_statusType = Utils.findRequiredViewAsType(source, R.id.txv_statusType, "field 'txv_statusType'", TextView.class);
        // These camel-case fields map to underscore IDs, so tvVideoTitle comes from
        // R.id.tv_video_title.
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        // rlVideo (R.id.rl_video) and rll_video (R.id.rll_video) are separate views with separate
        // IDs; renaming one does not affect the other.
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.recycleFj = Utils.findRequiredViewAsType(source, R.id.recycle_fj, "field 'recycleFj'", RecyclerView.class);
        target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
        target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
        target.llView4 = Utils.findRequiredViewAsType(source, R.id.ll_view4, "field 'llView4'", LinearLayout.class);
        target.llView5 = Utils.findRequiredViewAsType(source, R.id.ll_view5, "field 'llView5'", LinearLayout.class);
        target.llView6 = Utils.findRequiredViewAsType(source, R.id.ll_view6, "field 'llView6'", LinearLayout.class);
        // llView1 is looked up after llView6; this order has no effect because each lookup reads
        // only its own ID.
        target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
        // The field named VideoView, with a capital V, is bound to R.id.VideoView as a
        // TXCloudVideoView.
        target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
        target.imv_play = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imv_play'", ImageView.class);
        target.imv_cover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imv_cover'", ImageView.class);
        target.rll_video = Utils.findRequiredViewAsType(source, R.id.rll_video, "field 'rll_video'", RelativeLayout.class);
        // ll_noDataView and ll_btn must stay LinearLayouts in the layout, or this lookup throws.
        target.ll_noDataView = Utils.findRequiredViewAsType(source, R.id.ll_noDataView, "field 'll_noDataView'", LinearLayout.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The clearing matches the constructor field for field; a view added to the constructor
        // but not here keeps its reference after unbind.
        target.collapsingToolbarLayout = null;
        target.mToolbar = null;
        target.cimv_head = null;
        target.txv_name = null;
        target.txv_info = null;
        target.txv_status = null;
        target.txv_phone = null;
        target.txv_email = null;
        target.lv_Jobs = null;
        target.lv_jobUndergo = null;
        target.lv_projectUndergo = null;
        target.lv_teachUndergo = null;
        target.txv_specialty = null;
        target.btn_improper = null;
        target.btn_invite = null;
        target.btn_chat = null;
        target.txv_statusType = null;
        target.tvVideoTitle = null;
        target.rlVideo = null;
        target.recycleFj = null;
        target.llView2 = null;
        target.llView3 = null;
        target.llView4 = null;
        target.llView5 = null;
        target.llView6 = null;
        target.llView1 = null;
        target.VideoView = null;
        target.imv_play = null;
        target.imv_cover = null;
        target.rll_video = null;
        target.ll_noDataView = null;
        target.ll_btn = null;

        // Cleared last, so a later unbind hits the check above instead of touching a released
        // target.
        this.target = null;
    }
}
