/*
 * Connects the five @BindView fields of ComPanyFBWZsxActivity to their views and later releases
 * them. The constructor fills the fields and unbind clears them, so each binding can be unbound
 * only once.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class ComPanyFBWZsxActivity_ViewBinding<T extends ComPanyFBWZsxActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id under source and casts it to the field type. If the view is
   * missing, ButterKnife throws with the quoted field name in its message.
   */
  @UiThread
  public ComPanyFBWZsxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rcyChoseJob = Utils.findRequiredViewAsType(source, R.id.rcy_choseJob, "field 'rcyChoseJob'", RecyclerView.class);
    target.rcyChoseJob1 = Utils.findRequiredViewAsType(source, R.id.rcy_choseJob1, "field 'rcyChoseJob1'", RecyclerView.class);
    target.txvJobMaster = Utils.findRequiredViewAsType(source, R.id.txv_jobMaster, "field 'txvJobMaster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.llSearch = null;
    target.rcyChoseJob = null;
    target.rcyChoseJob1 = null;
    target.txvJobMaster = null;

    this.target = null;
  }
}
