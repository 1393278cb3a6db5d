/*
 * Finds the five views of CompanyJiaHaoFragment in a source layout and assigns them to its fields,
 * with no click wiring, since the fragment sets its own listeners. unbind nulls the same fields so
 * the fragment stops referring to the layout.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyJiaHaoFragment_ViewBinding<T extends CompanyJiaHaoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyJiaHaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rll_top = Utils.findRequiredViewAsType(source, R.id.rll_top, "field 'rll_top'", RelativeLayout.class);
    target.rbtn_part = Utils.findRequiredViewAsType(source, R.id.rbtn_part, "field 'rbtn_part'", RadioButton.class);
    target.rbtn_full = Utils.findRequiredViewAsType(source, R.id.rbtn_full, "field 'rbtn_full'", RadioButton.class);
    target.rbtn_shixi = Utils.findRequiredViewAsType(source, R.id.rbtn_shixi, "field 'rbtn_shixi'", RadioButton.class);
    // findRequiredViewAsType fails at binding time if a view is absent or of another type, so
    // layout ids and field types must match.
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_top = null;
    target.rbtn_part = null;
    target.rbtn_full = null;
    target.rbtn_shixi = null;
    target.btn_post = null;

    this.target = null;
  }
}
