/*
 * Connects the imv_ and btn_next fields of an UploadLicenseActivity to views in its layout and
 * releases them again. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind nulls both fields and target, and a second call throws.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UploadLicenseActivity_ViewBinding<T extends UploadLicenseActivity> implements Unbinder {
	protected T target;

	@UiThread
	public UploadLicenseActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.imv_ = Utils.findRequiredViewAsType(source, R.id.imv_, "field 'imv_'", ImageView.class);
		target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imv_ = null;
		target.btn_next = null;

		this.target = null;
	}
}
