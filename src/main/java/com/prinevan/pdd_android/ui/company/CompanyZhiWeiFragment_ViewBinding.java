/*
 * Connects the fragment's `@BindView` fields to its layout. The constructor finds each view by id
 * in `source`, checks its type and stores it on `target`. `unbind` then nulls those fields and
 * drops the target.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyZhiWeiFragment_ViewBinding<T extends CompanyZhiWeiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyZhiWeiFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.btn_positionNature = Utils.findRequiredViewAsType(source, R.id.btn_positionNature, "field 'btn_positionNature'", Button.class);
    target.btn_positionCategory = Utils.findRequiredViewAsType(source, R.id.btn_positionCategory, "field 'btn_positionCategory'", Button.class);
    target.btn_allStatus = Utils.findRequiredViewAsType(source, R.id.btn_allStatus, "field 'btn_allStatus'", Button.class);
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", Button.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of this method, so a second `unbind` call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_positionNature = null;
    target.btn_positionCategory = null;
    target.btn_allStatus = null;
    target.btn_post = null;
    target.edtSearch = null;
    target.recyclerView = null;
    target.lv_ = null;

    this.target = null;
  }
}
