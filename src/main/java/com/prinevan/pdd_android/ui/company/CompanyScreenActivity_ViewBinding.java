/*
 * Connects CompanyScreenActivity's annotated view fields and its sex checkbox handler to the views
 * under a given root, and undoes this on unbind. The constructor looks up each view by id, casts
 * it and stores it on the target. It gives both checkboxes a debouncing click listener that calls
 * onViewClicked. It keeps those two views so that unbind can later detach their listeners. unbind
 * may run only once per binding, because it clears target.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyScreenActivity_ViewBinding<T extends CompanyScreenActivity> implements Unbinder {
  protected T target;

  private View nanView;

  private View nvView;

  @UiThread
  public CompanyScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvQungchu = Utils.findRequiredViewAsType(source, R.id.tv_qungchu, "field 'tvQungchu'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tv_queding, "field 'tvQueding'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.etMinAge = Utils.findRequiredViewAsType(source, R.id.et_min_age, "field 'etMinAge'", EditText.class);
    target.etMaxAge = Utils.findRequiredViewAsType(source, R.id.et_max_age, "field 'etMaxAge'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sex_nan, "field 'tvSexNan' and method 'onViewClicked'");
    target.tvSexNan = Utils.castView(view, R.id.tv_sex_nan, "field 'tvSexNan'", CheckBox.class);
    nanView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
    // onViewClicked normally runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_nv, "field 'tvSexNv' and method 'onViewClicked'");
    target.tvSexNv = Utils.castView(view, R.id.tv_sex_nv, "field 'tvSexNv'", CheckBox.class);
    nvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.tvQungchu = null;
    target.tvQueding = null;
    target.tvAge = null;
    target.etMinAge = null;
    target.etMaxAge = null;
    target.tvSex = null;
    target.tvSexNan = null;
    target.tvSexNv = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
    nanView.setOnClickListener(null);
    nanView = null;
    nvView.setOnClickListener(null);
    nvView = null;

    this.target = null;
  }
}
