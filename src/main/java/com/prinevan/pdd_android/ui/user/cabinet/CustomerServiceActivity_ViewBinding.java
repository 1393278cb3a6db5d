/*
 * Binds CustomerServiceActivity's view fields from its layout and clears them again. The
 * constructor assigns each field by id from source. unbind then nulls those fields and the target,
 * so the activity's view fields are unusable after that, and a second unbind throws.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CustomerServiceActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each typed lookup throws an exception naming the field if its id is missing under source
		// or the view has another type.
		target.txv_cabinetFault = Utils.findRequiredViewAsType(source, R.id.txv_cabinetFault, "field 'txv_cabinetFault'", TextView.class);
		target.txv_contactService = Utils.findRequiredViewAsType(source, R.id.txv_contactService, "field 'txv_contactService'", TextView.class);
		target.txv_cabinetTreaty = Utils.findRequiredViewAsType(source, R.id.txv_cabinetTreaty, "field 'txv_cabinetTreaty'", TextView.class);
		target.txv_userTreaty = Utils.findRequiredViewAsType(source, R.id.txv_userTreaty, "field 'txv_userTreaty'", TextView.class);
		target.txv_treatyRule = Utils.findRequiredViewAsType(source, R.id.txv_treatyRule, "field 'txv_treatyRule'", TextView.class);
		target.txv_capital = Utils.findRequiredViewAsType(source, R.id.txv_capital, "field 'txv_capital'", TextView.class);
		target.txv_invite = Utils.findRequiredViewAsType(source, R.id.txv_invite, "field 'txv_invite'", TextView.class);
		// v_ is declared as a plain View, so the untyped lookup is used and no type check applies.
		target.v_ = Utils.findRequiredView(source, R.id.v_, "field 'v_'");
		target.txv_notDecode = Utils.findRequiredViewAsType(source, R.id.txv_notDecode, "field 'txv_notDecode'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.txv_cabinetFault = null;
		target.txv_contactService = null;
		target.txv_cabinetTreaty = null;
		target.txv_userTreaty = null;
		target.txv_treatyRule = null;
		target.txv_capital = null;
		target.txv_invite = null;
		target.v_ = null;
		target.txv_notDecode = null;

		// Clearing target last makes any repeated unbind fail at the null check above.
		this.target = null;
	}
}
