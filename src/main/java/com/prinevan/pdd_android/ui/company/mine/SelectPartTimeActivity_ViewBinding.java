/*
 * Connects the gv_ and btn_ fields of a SelectPartTimeActivity to views in its layout and releases
 * them again. Each lookup throws if the id is missing or the view has the wrong type. unbind
 * clears both fields and target, and a second call throws.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.GridViewForScrollView;

public class SelectPartTimeActivity_ViewBinding<T extends SelectPartTimeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public SelectPartTimeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.gv_ = Utils.findRequiredViewAsType(source, R.id.gv_, "field 'gv_'", GridViewForScrollView.class);
		target.btn_ = Utils.findRequiredViewAsType(source, R.id.btn_, "field 'btn_'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.gv_ = null;
		target.btn_ = null;

		this.target = null;
	}
}
