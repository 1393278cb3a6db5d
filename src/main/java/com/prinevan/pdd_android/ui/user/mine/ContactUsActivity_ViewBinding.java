/*
 * ButterKnife binding for ContactUsActivity. The constructor finds the four text views and the
 * phone row in the given root and stores them in the activity's fields. unbind sets those fields
 * to null, so the activity no longer holds the views.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the requested
    // class, and the message names the field.
    target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
    target.txv_weixin = Utils.findRequiredViewAsType(source, R.id.txv_weixin, "field 'txv_weixin'", TextView.class);
    target.txv_qq = Utils.findRequiredViewAsType(source, R.id.txv_qq, "field 'txv_qq'", TextView.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_phone = null;
    target.txv_weixin = null;
    target.txv_qq = null;
    target.txv_email = null;
    target.ll_phone = null;

    this.target = null;
  }
}
