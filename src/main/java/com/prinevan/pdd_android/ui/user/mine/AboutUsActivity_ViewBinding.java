/*
 * Looks up the WebView and three TextViews by id in the given root and assigns them to the
 * activity's fields. unbind nulls the same four fields and then drops the target. A second unbind
 * call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another class, so the layout must
    // hold all four views.
    target.wb_webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wb_webView'", WebView.class);
    target.txv_userTreaty = Utils.findRequiredViewAsType(source, R.id.txv_userTreaty, "field 'txv_userTreaty'", TextView.class);
    target.txv_cheatPrevention = Utils.findRequiredViewAsType(source, R.id.txv_cheatPrevention, "field 'txv_cheatPrevention'", TextView.class);
    target.txv_ys = Utils.findRequiredViewAsType(source, R.id.txv_ys, "field 'txv_ys'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clears below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_webView = null;
    target.txv_userTreaty = null;
    target.txv_cheatPrevention = null;
    target.txv_ys = null;

    this.target = null;
  }
}
