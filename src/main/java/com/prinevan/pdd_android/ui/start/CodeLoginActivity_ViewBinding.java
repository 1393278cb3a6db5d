package com.prinevan.pdd_android.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CodeLoginActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class CodeLoginActivity_ViewBinding<T extends CodeLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CodeLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    target.tvDl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'tvDl'", TextView.class);
    target.txvPwdLogin = Utils.findRequiredViewAsType(source, R.id.txv_pwdLogin, "field 'txvPwdLogin'", TextView.class);
    target.txvUserTreaty = Utils.findRequiredViewAsType(source, R.id.txv_userTreaty, "field 'txvUserTreaty'", TextView.class);
    target.txvYs = Utils.findRequiredViewAsType(source, R.id.txv_ys, "field 'txvYs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSjh = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.tvDl = null;
    target.txvPwdLogin = null;
    target.txvUserTreaty = null;
    target.txvYs = null;

    this.target = null;
  }
}
