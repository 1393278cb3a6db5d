/*
 * Binds the WebView and progress bar fields of a UserTreatyActivity1 target from the given root
 * view, and clears them on unbind. Each lookup fails if the id is absent or the view has another
 * type. unbind nulls both fields and the target, and throws IllegalStateException if it is called
 * a second time.
 */
package com.prinevan.pdd_android.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserTreatyActivity1_ViewBinding<T extends UserTreatyActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public UserTreatyActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.wb_webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wb_webView'", WebView.class);
    target.progress_loading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_webView = null;
    target.progress_loading = null;

    this.target = null;
  }
}
