package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of FuJianUploadActivity2
 * (generated form). Each lookup is required, so the layout must hold each id
 * with the stated type, or construction throws.
 */
public class FuJianUploadActivity2_ViewBinding<T extends FuJianUploadActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public FuJianUploadActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUrl = null;

    this.target = null;
  }
}
