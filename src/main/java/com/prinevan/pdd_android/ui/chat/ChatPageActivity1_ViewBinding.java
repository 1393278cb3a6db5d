/*
 * Connects each view of an inflated chat layout to a field of ChatPageActivity1 and later lets go
 * of them again. The constructor is run once with the activity and the root view of its content,
 * and it writes every field from its id; unbind writes each of those fields back to null and
 * forgets the activity. The two lists must name the same fields, so a field added to or removed
 * from the activity needs a line in both.
 */
package com.prinevan.pdd_android.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds every @BindView field of ChatPageActivity1
 * (generated form). Each lookup is required, so the layout must hold each id
 * with the stated type, or construction throws.
 */
public class ChatPageActivity1_ViewBinding<T extends ChatPageActivity1> implements Unbinder {
  /**
   * The bound activity; it is set by the constructor and set to null by unbind, which reads null
   * as already unbound.
   */
  protected T target;

  /**
   * Views may only be touched on the main thread, so the binding must be created there.
   */
  @UiThread
  public ChatPageActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches under source for the id, then casts the view to the given
    // class; the quoted text is only the field description put in the exception message when
    // either step fails.
    target.activityCommonToolbar = Utils.findRequiredViewAsType(source, R.id.activity_common_toolbar, "field 'activityCommonToolbar'", Toolbar.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", CircleImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.tvName5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'tvName5'", TextView.class);
    // btnCollect is asked for only as a TextView, so the layout may use a TextView or any subclass
    // of it, Button included, for this id.
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvWorkInfo = Utils.findRequiredViewAsType(source, R.id.txv_workInfo, "field 'txvWorkInfo'", TextView.class);
    target.txvJobName = Utils.findRequiredViewAsType(source, R.id.txv_jobName, "field 'txvJobName'", TextView.class);
    target.txvStates = Utils.findRequiredViewAsType(source, R.id.txv_states, "field 'txvStates'", TextView.class);
    // View.class accepts whatever view carries view_line1.
    target.viewLine1 = Utils.findRequiredViewAsType(source, R.id.view_line1, "field 'viewLine1'", View.class);
    target.txvCompany = Utils.findRequiredViewAsType(source, R.id.txv_company, "field 'txvCompany'", TextView.class);
    // The view at this id must be the support-library RecyclerView class imported above, or the
    // cast fails.
    target.jgDetailsRecy = Utils.findRequiredViewAsType(source, R.id.jg_details_recy, "field 'jgDetailsRecy'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.jgDetailsImg = Utils.findRequiredViewAsType(source, R.id.jg_details_img, "field 'jgDetailsImg'", ImageView.class);
    target.jgDetailsEdit = Utils.findRequiredViewAsType(source, R.id.jg_details_edit, "field 'jgDetailsEdit'", EditText.class);
    target.ivCyy = Utils.findRequiredViewAsType(source, R.id.iv_cyy, "field 'ivCyy'", ImageView.class);
    target.tv_fyx = Utils.findRequiredViewAsType(source, R.id.tv_fyx, "field 'tv_fyx'", TextView.class);
    target.tv_fdx = Utils.findRequiredViewAsType(source, R.id.tv_fdx, "field 'tv_fdx'", TextView.class);
    target.tvJysj = Utils.findRequiredViewAsType(source, R.id.tv_jysj, "field 'tvJysj'", TextView.class);
    target.ivNanornv = Utils.findRequiredViewAsType(source, R.id.iv_nanornv, "field 'ivNanornv'", ImageView.class);
    // A second CircleImageView, bound apart from imvAvatar; both ids must be present in the same
    // layout.
    target.imvAvatar1 = Utils.findRequiredViewAsType(source, R.id.imv_avatar1, "field 'imvAvatar1'", CircleImageView.class);
    target.tvName6 = Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'tvName6'", TextView.class);
    target.tvName7 = Utils.findRequiredViewAsType(source, R.id.tv_name7, "field 'tvName7'", TextView.class);
    target.tvName8 = Utils.findRequiredViewAsType(source, R.id.tv_name8, "field 'tvName8'", TextView.class);
    target.tvName9 = Utils.findRequiredViewAsType(source, R.id.tv_name9, "field 'tvName9'", TextView.class);
    target.tvName10 = Utils.findRequiredViewAsType(source, R.id.tv_name10, "field 'tvName10'", TextView.class);
    target.llQy = Utils.findRequiredViewAsType(source, R.id.ll_qy, "field 'llQy'", LinearLayout.class);
    target.llYh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'llYh'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.iv_sfjy = Utils.findRequiredViewAsType(source, R.id.iv_sfjy, "field 'iv_sfjy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and every assignment below use the same
    // reference.
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of clearing is free; afterwards all these view fields of the activity are null, so
    // code running after unbind must not touch them.
    target.activityCommonToolbar = null;
    target.imvAvatar = null;
    target.txvName = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.tvName5 = null;
    target.btnCollect = null;
    target.btnSend = null;
    target.txvTime = null;
    target.txvWorkInfo = null;
    target.txvJobName = null;
    target.txvStates = null;
    target.viewLine1 = null;
    target.txvCompany = null;
    target.jgDetailsRecy = null;
    target.ll_title = null;
    target.jgDetailsImg = null;
    target.jgDetailsEdit = null;
    target.ivCyy = null;
    target.tv_fyx = null;
    target.tv_fdx = null;
    target.tvJysj = null;
    target.ivNanornv = null;
    target.imvAvatar1 = null;
    target.tvName6 = null;
    target.tvName7 = null;
    target.tvName8 = null;
    target.tvName9 = null;
    target.tvName10 = null;
    target.llQy = null;
    target.llYh = null;
    target.tv_text1 = null;
    target.iv_sfjy = null;

    this.target = null;
  }
}
