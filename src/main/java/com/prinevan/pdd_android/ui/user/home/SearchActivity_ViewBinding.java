/*
 * Binds SearchActivity's annotated view fields for Butter Knife. The constructor looks up each id
 * in the source view and assigns it to the matching package-private field of the target, and it
 * fails if a required view is missing or has the wrong type. unbind sets every one of those fields
 * back to null and drops its reference to the target.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        target.rcy_hotSearch = Utils.findRequiredViewAsType(source, R.id.rcy_hotSearch, "field 'rcy_hotSearch'", RecyclerView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
        target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
        target.viewRole = Utils.findRequiredView(source, R.id.ll_top, "field 'viewRole'");
        target.txv_clean = Utils.findRequiredViewAsType(source, R.id.txv_clean, "field 'txv_clean'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_cancel = null;
        target.rcy_hotSearch = null;
        target.edt_search = null;
        target.lv_ = null;
        target.txvCity = null;
        target.viewRole = null;
        target.txv_clean = null;

        this.target = null;
    }
}
