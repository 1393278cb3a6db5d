/*
 * Connects CabinetFaultActivity's annotated fields to the views in its layout, and releases them
 * later. The constructor looks up each id under source and assigns the view to the matching
 * package-private field. unbind clears every one of those fields and the target, so the activity
 * must not use the views after that call. The two calls belong in that order, once each.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CabinetFaultActivity_ViewBinding<T extends CabinetFaultActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CabinetFaultActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field when the id is absent under
		// source or the view has another type, so a mismatched layout fails at bind time.
		target.txv_fault1 = Utils.findRequiredViewAsType(source, R.id.txv_fault1, "field 'txv_fault1'", TextView.class);
		target.txv_fault2 = Utils.findRequiredViewAsType(source, R.id.txv_fault2, "field 'txv_fault2'", TextView.class);
		target.txv_fault3 = Utils.findRequiredViewAsType(source, R.id.txv_fault3, "field 'txv_fault3'", TextView.class);
		target.txv_fault4 = Utils.findRequiredViewAsType(source, R.id.txv_fault4, "field 'txv_fault4'", TextView.class);
		target.txv_fault5 = Utils.findRequiredViewAsType(source, R.id.txv_fault5, "field 'txv_fault5'", TextView.class);
		target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
		target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
		target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
		target.rcl_ = Utils.findRequiredViewAsType(source, R.id.rcl_, "field 'rcl_'", RecyclerView.class);
		target.edt_cabinetCode = Utils.findRequiredViewAsType(source, R.id.edt_cabinetCode, "field 'edt_cabinetCode'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.txv_fault1 = null;
		target.txv_fault2 = null;
		target.txv_fault3 = null;
		target.txv_fault4 = null;
		target.txv_fault5 = null;
		target.btn_submit = null;
		target.edt_content = null;
		target.txv_number = null;
		target.rcl_ = null;
		target.edt_cabinetCode = null;

		// Clearing target last is what makes any later unbind hit the check above.
		this.target = null;
	}
}
