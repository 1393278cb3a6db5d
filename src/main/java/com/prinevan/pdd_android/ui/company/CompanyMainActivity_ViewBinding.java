package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CompanyMainActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class CompanyMainActivity_ViewBinding<T extends CompanyMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_talent = Utils.findRequiredViewAsType(source, R.id.txv_talent, "field 'txv_talent'", TextView.class);
    target.txv_zhiwei = Utils.findRequiredViewAsType(source, R.id.txv_zhiwei, "field 'txv_zhiwei'", TextView.class);
    target.txv_jiahao = Utils.findRequiredViewAsType(source, R.id.txv_jiahao, "field 'txv_jiahao'", TextView.class);
    target.txv_news = Utils.findRequiredViewAsType(source, R.id.txv_news, "field 'txv_news'", TextView.class);
    target.txv_mine = Utils.findRequiredViewAsType(source, R.id.txv_mine, "field 'txv_mine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_talent = null;
    target.txv_zhiwei = null;
    target.txv_jiahao = null;
    target.txv_news = null;
    target.txv_mine = null;

    this.target = null;
  }
}
