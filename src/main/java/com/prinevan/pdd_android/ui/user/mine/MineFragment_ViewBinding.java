/*
 * Connects MineFragment's view fields to the views of its layout and later releases them. The
 * constructor looks up each id in source and assigns the typed view to the matching field.
 * Utils.findRequiredViewAsType throws IllegalStateException if a view is missing or has the wrong
 * type. unbind nulls every field and the target, so the fragment stops holding views after its
 * view is destroyed. MineFragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Must run on the main thread.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in error messages. Field names need not match ids, as
    // txv_connect bound to txv_connectNum shows.
    target.txv_userName = Utils.findRequiredViewAsType(source, R.id.txv_userName, "field 'txv_userName'", TextView.class);
    target.txv_connect = Utils.findRequiredViewAsType(source, R.id.txv_connectNum, "field 'txv_connect'", TextView.class);
    target.txv_interviewNum = Utils.findRequiredViewAsType(source, R.id.txv_interviewNum, "field 'txv_interviewNum'", TextView.class);
    target.txv_deliveredNum = Utils.findRequiredViewAsType(source, R.id.txv_deliveredNum, "field 'txv_deliveredNum'", TextView.class);
    target.txv_favoritesNum = Utils.findRequiredViewAsType(source, R.id.txv_favoritesNum, "field 'txv_favoritesNum'", TextView.class);
    target.ll_communicate = Utils.findRequiredViewAsType(source, R.id.ll_communicate, "field 'll_communicate'", LinearLayout.class);
    target.ll_interview = Utils.findRequiredViewAsType(source, R.id.ll_interview, "field 'll_interview'", LinearLayout.class);
    target.ll_delivered = Utils.findRequiredViewAsType(source, R.id.ll_delivered, "field 'll_delivered'", LinearLayout.class);
    target.ll_favorites = Utils.findRequiredViewAsType(source, R.id.ll_favorites, "field 'll_favorites'", LinearLayout.class);
    target.txv_myWallet = Utils.findRequiredViewAsType(source, R.id.txv_myWallet, "field 'txv_myWallet'", TextView.class);
    target.txv_myMember = Utils.findRequiredViewAsType(source, R.id.txv_myMember, "field 'txv_myMember'", TextView.class);
    target.txv_myVideo = Utils.findRequiredViewAsType(source, R.id.txv_myVideo, "field 'txv_myVideo'", TextView.class);
    target.txv_myResume = Utils.findRequiredViewAsType(source, R.id.txv_myResume, "field 'txv_myResume'", TextView.class);
    target.txv_inviteFriend = Utils.findRequiredViewAsType(source, R.id.txv_inviteFriend, "field 'txv_inviteFriend'", TextView.class);
    target.txv_inviteFriend1 = Utils.findRequiredViewAsType(source, R.id.txv_inviteFriend1, "field 'txv_inviteFriend1'", TextView.class);
    target.txv_privacySetting = Utils.findRequiredViewAsType(source, R.id.txv_privacySetting, "field 'txv_privacySetting'", TextView.class);
    target.txv_feedback = Utils.findRequiredViewAsType(source, R.id.txv_feedback, "field 'txv_feedback'", TextView.class);
    target.imv_setting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imv_setting'", ImageView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.imv_vip = Utils.findRequiredViewAsType(source, R.id.imv_vip, "field 'imv_vip'", ImageView.class);
    // Another case where field and id differ: txvQhsf is bound to txv_qhsf.
    target.txvQhsf = Utils.findRequiredViewAsType(source, R.id.txv_qhsf, "field 'txvQhsf'", TextView.class);
    target.ivRwzx = Utils.findRequiredViewAsType(source, R.id.iv_rwzx, "field 'ivRwzx'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because of this check, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a view field added there needs a
    // matching null here.
    target.txv_userName = null;
    target.txv_connect = null;
    target.txv_interviewNum = null;
    target.txv_deliveredNum = null;
    target.txv_favoritesNum = null;
    target.ll_communicate = null;
    target.ll_interview = null;
    target.ll_delivered = null;
    target.ll_favorites = null;
    target.txv_myWallet = null;
    target.txv_myMember = null;
    target.txv_myVideo = null;
    target.txv_myResume = null;
    target.txv_inviteFriend = null;
    target.txv_inviteFriend1 = null;
    target.txv_privacySetting = null;
    target.txv_feedback = null;
    target.imv_setting = null;
    target.srl_ = null;
    target.ll_info = null;
    target.cimv_head = null;
    target.imv_vip = null;
    target.txvQhsf = null;
    target.ivRwzx = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
