/*
 * Looks up nine required views of CompanyXXTZActivity's layout into its fields when constructed,
 * and clears them all again on unbind. The views are four check boxes, four plain views and a
 * RecyclerView.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CompanyXXTZActivity
 * (generated form). Each lookup is required, so the layout must hold each id
 * with the stated type, or construction throws.
 */
public class CompanyXXTZActivity_ViewBinding<T extends CompanyXXTZActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as a repeated call and
   * throws.
   */
  protected T target;

  @UiThread
  public CompanyXXTZActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cbCheck1 = Utils.findRequiredViewAsType(source, R.id.cb_check1, "field 'cbCheck1'", CheckBox.class);
    target.cbCheck2 = Utils.findRequiredViewAsType(source, R.id.cb_check2, "field 'cbCheck2'", CheckBox.class);
    target.cbCheck3 = Utils.findRequiredViewAsType(source, R.id.cb_check3, "field 'cbCheck3'", CheckBox.class);
    target.cbCheck4 = Utils.findRequiredViewAsType(source, R.id.cb_check4, "field 'cbCheck4'", CheckBox.class);
    // The four viewN ids are fetched as plain View, so any view type in the layout is accepted for
    // them.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbCheck1 = null;
    target.cbCheck2 = null;
    target.cbCheck3 = null;
    target.cbCheck4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.recyclerView1 = null;

    this.target = null;
  }
}
