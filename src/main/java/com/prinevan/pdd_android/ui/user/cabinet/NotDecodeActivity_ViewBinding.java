/*
 * Generated ButterKnife binder that looks up NotDecodeActivity's WebView, progress bar, code field
 * and submit button by ID in a source view and assigns them to its fields, then nulls them again
 * on unbind.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class NotDecodeActivity_ViewBinding<T extends NotDecodeActivity> implements Unbinder {
	protected T target;

	/**
	 * Each lookup is required, so a missing view or one of the wrong type makes binding fail here
	 * rather than later.
	 */
	@UiThread
	public NotDecodeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.wb_webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wb_webView'", WebView.class);
		target.progress_loading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", ProgressBar.class);
		target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
		target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, since target is cleared at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.wb_webView = null;
		target.progress_loading = null;
		target.edt_code = null;
		target.btn_submit = null;

		this.target = null;
	}
}
