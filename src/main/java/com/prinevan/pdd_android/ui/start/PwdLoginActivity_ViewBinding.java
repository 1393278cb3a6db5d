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
 * Binds every @BindView field of PwdLoginActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class PwdLoginActivity_ViewBinding<T extends PwdLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PwdLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.tvDl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'tvDl'", TextView.class);
    target.txvCodeLogin = Utils.findRequiredViewAsType(source, R.id.txv_codeLogin, "field 'txvCodeLogin'", TextView.class);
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
    target.edtPwd = null;
    target.tvDl = null;
    target.txvCodeLogin = null;
    target.txvUserTreaty = null;
    target.txvYs = null;

    this.target = null;
  }
}
