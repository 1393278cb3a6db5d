/*
 * Connects each annotated view field of `UserHuiYuanActivity` to its view in the layout, and later
 * releases them. The constructor looks up each id in `source`, checks its type, and writes it
 * straight into the target's fields; `unbind` sets those fields and the stored target back to
 * null.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHuiYuanActivity_ViewBinding<T extends UserHuiYuanActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; it doubles as the flag that tells whether the
   * bindings are still active.
   */
  protected T target;

  @UiThread
  public UserHuiYuanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong class, so every listed id must exist in the bound layout.
    target.tvXfVip = Utils.findRequiredViewAsType(source, R.id.tv_xf_vip, "field 'tvXfVip'", TextView.class);
    target.llDjcz = Utils.findRequiredViewAsType(source, R.id.ll_djcz, "field 'llDjcz'", LinearLayout.class);
    target.scrollable = Utils.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViptext = Utils.findRequiredViewAsType(source, R.id.tv_viptext, "field 'tvViptext'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.TVDJ = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'TVDJ'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llName1 = Utils.findRequiredViewAsType(source, R.id.ll_name1, "field 'llName1'", LinearLayout.class);
    target.llName2 = Utils.findRequiredViewAsType(source, R.id.ll_name2, "field 'llName2'", LinearLayout.class);
    target.llName3 = Utils.findRequiredViewAsType(source, R.id.ll_name3, "field 'llName3'", LinearLayout.class);
    target.llName4 = Utils.findRequiredViewAsType(source, R.id.ll_name4, "field 'llName4'", LinearLayout.class);
    target.tv_lxkf = Utils.findRequiredViewAsType(source, R.id.tv_lxkf, "field 'tv_lxkf'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be garbage-collected even while the activity object is
    // still referenced.
    target.tvXfVip = null;
    target.llDjcz = null;
    target.scrollable = null;
    target.tvName = null;
    target.tvViptext = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.ivPic = null;
    target.TVDJ = null;
    target.recyclerView = null;
    target.llName1 = null;
    target.llName2 = null;
    target.llName3 = null;
    target.llName4 = null;
    target.tv_lxkf = null;

    this.target = null;
  }
}
