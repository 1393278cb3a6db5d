/*
 * Binds eight views of a CompanySearchActivity's layout to its fields in the constructor and sets
 * the same eight fields to null in unbind, which throws if called again. Each lookup throws, with
 * the field named in the message, if its id is missing from source or, where a class is given, if
 * the view has a different class.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanySearchActivity_ViewBinding<T extends CompanySearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rll_history, "field 'relativeLayout'", RelativeLayout.class);
    target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
    target.txvCancel = Utils.findRequiredViewAsType(source, R.id.txv_cancel, "field 'txvCancel'", TextView.class);
    target.txvClear = Utils.findRequiredViewAsType(source, R.id.txv_clear, "field 'txvClear'", TextView.class);
    target.rcySearch = Utils.findRequiredViewAsType(source, R.id.rcy_search, "field 'rcySearch'", RecyclerView.class);
    target.rcyRecm = Utils.findRequiredViewAsType(source, R.id.rcy_recm, "field 'rcyRecm'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // viewRole is a plain View, so this lookup uses findRequiredView with no cast and checks only
    // that the id exists.
    target.viewRole = Utils.findRequiredView(source, R.id.ll_top, "field 'viewRole'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first unbind, so a repeat call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.txvCity = null;
    target.txvCancel = null;
    target.txvClear = null;
    target.rcySearch = null;
    target.rcyRecm = null;
    target.edtSearch = null;
    target.viewRole = null;

    this.target = null;
  }
}
