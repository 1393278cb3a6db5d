/*
 * Generated ButterKnife binder that assigns AllCommentActivity's list, logo, company name, info
 * and score views from views found by ID in a source view, and nulls them on unbind.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
	protected T target;

	/**
	 * Lookups are required: a missing view, or one not of the expected type such as the
	 * ListViewForScrollView list, fails binding here.
	 */
	@UiThread
	public AllCommentActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
		target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
		target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
		target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
		target.txv_comprehensive = Utils.findRequiredViewAsType(source, R.id.txv_comprehensive, "field 'txv_comprehensive'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Unbind works once; a second call throws since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lv_ = null;
		target.imv_logo = null;
		target.txv_companyName = null;
		target.txv_info = null;
		target.txv_comprehensive = null;

		this.target = null;
	}
}
