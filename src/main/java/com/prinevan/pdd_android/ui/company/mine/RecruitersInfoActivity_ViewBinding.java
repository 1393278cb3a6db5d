/*
 * Connects the six view fields of a RecruitersInfoActivity to the views in its layout, and later
 * releases them. The constructor looks up each view by id in source and stores it on target.
 * unbind sets those fields back to null and forgets target, so it may run only once.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecruitersInfoActivity_ViewBinding<T extends RecruitersInfoActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RecruitersInfoActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from source or the view has a different type;
		// the quoted string names the field in that error.
		target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
		target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
		target.txv_status = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txv_status'", TextView.class);
		target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
		target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
		target.imv_ = Utils.findRequiredViewAsType(source, R.id.imv_, "field 'imv_'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Once target has been cleared, a second unbind throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.cimv_head = null;
		target.txv_name = null;
		target.txv_status = null;
		target.txv_info = null;
		target.ll_info = null;
		target.imv_ = null;

		this.target = null;
	}
}
