/*
 * Binds NewsFragment's seven view fields to views found by id under the given root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails with the
 * quoted field name if the view is missing or has the wrong type. unbind nulls every field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind to reach the fields.
   */
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_noticeHelper = Utils.findRequiredViewAsType(source, R.id.ll_noticeHelper, "field 'll_noticeHelper'", LinearLayout.class);
    target.ll_browsePosition = Utils.findRequiredViewAsType(source, R.id.ll_browsePosition, "field 'll_browsePosition'", LinearLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.llXttz = Utils.findRequiredViewAsType(source, R.id.ll_xttz, "field 'llXttz'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check allows unbind to succeed just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_noticeHelper = null;
    target.ll_browsePosition = null;
    target.lv_ = null;
    target.llXttz = null;
    target.recycle = null;
    target.edtSearch = null;
    target.btnCancel = null;

    this.target = null;
  }
}
