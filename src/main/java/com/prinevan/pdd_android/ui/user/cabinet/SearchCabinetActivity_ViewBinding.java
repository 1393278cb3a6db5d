/*
 * Generated ButterKnife binder that assigns SearchCabinetActivity's search field, list and search
 * button from views found by ID in a source view, and clears them on unbind.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SearchCabinetActivity_ViewBinding<T extends SearchCabinetActivity> implements Unbinder {
	protected T target;

	/**
	 * A missing view or one of the wrong type makes binding fail here.
	 */
	@UiThread
	public SearchCabinetActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
		target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
		target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.edt_search = null;
		target.lv_ = null;
		target.btn_search = null;

		this.target = null;
	}
}
