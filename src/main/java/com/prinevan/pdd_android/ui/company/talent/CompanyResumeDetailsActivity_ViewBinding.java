/*
 * Connects a CompanyResumeDetailsActivity to its inflated layout by finding thirty-eight views by
 * id and storing each one in a field of the activity, then sets those same fields back to null
 * when unbind is called. The constructor does every lookup at once, so all the fields are filled
 * by the time it returns. unbind may run only once: it nulls each field, then drops its own
 * reference to the activity, and any later call throws.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.DroidAlignTextView;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import www.linwg.org.lib.LCardView;

/**
 * The type parameter lets this binder fill the fields of CompanyResumeDetailsActivity or of any
 * subclass, because it writes the fields directly onto target.
 */
public class CompanyResumeDetailsActivity_ViewBinding<T extends CompanyResumeDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards. unbind checks for that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source as the root of the activity's layout. Each
   * Utils.findRequiredViewAsType call finds the view with the given id under source and casts it
   * to the given class. If the id is absent or the view has another class, the call throws, and
   * the quoted field text appears in the message. A layout change that drops or retypes one of
   * these ids therefore fails here, while the activity is being bound.
   */
  @UiThread
  public CompanyResumeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup writes one distinct field, so the order of these lines does not matter. A new
    // binding can go anywhere in the list, as long as unbind gets a matching line.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", CircleImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.imvSex = Utils.findRequiredViewAsType(source, R.id.imv_sex, "field 'imvSex'", ImageView.class);
    target.txvJobInfo = Utils.findRequiredViewAsType(source, R.id.txv_jobInfo, "field 'txvJobInfo'", TextView.class);
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", TXCloudVideoView.class);
    target.txvStatesInfo = Utils.findRequiredViewAsType(source, R.id.txv_statesInfo, "field 'txvStatesInfo'", TextView.class);
    target.txvPhoneNumbner = Utils.findRequiredViewAsType(source, R.id.txv_phoneNumbner, "field 'txvPhoneNumbner'", TextView.class);
    target.txvEmail = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txvEmail'", TextView.class);
    target.txvIntention = Utils.findRequiredViewAsType(source, R.id.txv_intention, "field 'txvIntention'", TextView.class);
    target.lv_Jobs = Utils.findRequiredViewAsType(source, R.id.lv_Jobs, "field 'lv_Jobs'", ListViewForScrollView.class);
    target.lv_Experience = Utils.findRequiredViewAsType(source, R.id.lv_Experience, "field 'lv_Experience'", ListViewForScrollView.class);
    target.rcyProject = Utils.findRequiredViewAsType(source, R.id.rcy_project, "field 'rcyProject'", RecyclerView.class);
    target.rcyEducation = Utils.findRequiredViewAsType(source, R.id.rcy_education, "field 'rcyEducation'", RecyclerView.class);
    target.txvIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.txv_introduceInfo, "field 'txvIntroduceInfo'", DroidAlignTextView.class);
    target.cdvIntroduce = Utils.findRequiredViewAsType(source, R.id.cdv_introduce, "field 'cdvIntroduce'", LCardView.class);
    target.cdv_project = Utils.findRequiredViewAsType(source, R.id.cdv_project, "field 'cdv_project'", LCardView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.recyclerlook = Utils.findRequiredViewAsType(source, R.id.recyclerlook, "field 'recyclerlook'", RecyclerView.class);
    target.Ivsc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'Ivsc'", ImageView.class);
    target.Ivfx = Utils.findRequiredViewAsType(source, R.id.iv_fx, "field 'Ivfx'", ImageView.class);
    target.Ivjb = Utils.findRequiredViewAsType(source, R.id.iv_jb, "field 'Ivjb'", ImageView.class);
    target.imvsex1 = Utils.findRequiredViewAsType(source, R.id.imv_sex1, "field 'imvsex1'", ImageView.class);
    // The card, player and custom text views are checked against their library classes the same
    // way. If the layout declares a different class for one of these ids, the cast fails here.
    target.cdv_player = Utils.findRequiredViewAsType(source, R.id.cdv_player, "field 'cdv_player'", LCardView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.recycleFj = Utils.findRequiredViewAsType(source, R.id.recycle_fj, "field 'recycleFj'", RecyclerView.class);
    target.cdvStates = Utils.findRequiredViewAsType(source, R.id.cdv_states, "field 'cdvStates'", LCardView.class);
    target.cdvJlfj = Utils.findRequiredViewAsType(source, R.id.cdv_jlfj, "field 'cdvJlfj'", LCardView.class);
    target.cdvIntention = Utils.findRequiredViewAsType(source, R.id.cdv_intention, "field 'cdvIntention'", LCardView.class);
    target.cdvExperience = Utils.findRequiredViewAsType(source, R.id.cdv_experience, "field 'cdvExperience'", LCardView.class);
    target.cdvEducation = Utils.findRequiredViewAsType(source, R.id.cdv_education, "field 'cdvEducation'", LCardView.class);
    target.ll_noDataView = Utils.findRequiredViewAsType(source, R.id.ll_noDataView, "field 'll_noDataView'", LinearLayout.class);
    target.ll_sfxzjl = Utils.findRequiredViewAsType(source, R.id.ll_sfxzjl, "field 'll_sfxzjl'", LinearLayout.class);
  }

  /**
   * Releases the views so the activity stops holding them once its layout is no longer in use.
   * Because of CallSuper, an override in a subclass must call this method.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of the first call, so a repeated unbind fails with this
    // exception instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled in the same order. A binding added above without a
    // line here would leave that view referenced after unbind.
    target.collapsingToolbarLayout = null;
    target.mToolbar = null;
    target.imvAvatar = null;
    target.txvName = null;
    target.imvSex = null;
    target.txvJobInfo = null;
    target.VideoView = null;
    target.txvStatesInfo = null;
    target.txvPhoneNumbner = null;
    target.txvEmail = null;
    target.txvIntention = null;
    target.lv_Jobs = null;
    target.lv_Experience = null;
    target.rcyProject = null;
    target.rcyEducation = null;
    target.txvIntroduceInfo = null;
    target.cdvIntroduce = null;
    target.cdv_project = null;
    target.btnChat = null;
    target.btnCall = null;
    target.imvPlay = null;
    target.imvCover = null;
    target.tvCall = null;
    target.recyclerlook = null;
    target.Ivsc = null;
    target.Ivfx = null;
    target.Ivjb = null;
    target.imvsex1 = null;
    target.cdv_player = null;
    target.tvVideoTitle = null;
    target.recycleFj = null;
    target.cdvStates = null;
    target.cdvJlfj = null;
    target.cdvIntention = null;
    target.cdvExperience = null;
    target.cdvEducation = null;
    target.ll_noDataView = null;
    target.ll_sfxzjl = null;

    // Cleared last, after all the fields, so that the check at the top catches any later call.
    this.target = null;
  }
}
