/*
 * Binds PositionManageActivity's six @BindView fields to views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails
 * if the view is missing or has the wrong type. unbind sets every field to null and then drops
 * target, so a second call reaches the guard and throws.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class PositionManageActivity_ViewBinding<T extends PositionManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PositionManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_positionNature = Utils.findRequiredViewAsType(source, R.id.btn_positionNature, "field 'btn_positionNature'", Button.class);
        target.btn_positionCategory = Utils.findRequiredViewAsType(source, R.id.btn_positionCategory, "field 'btn_positionCategory'", Button.class);
        target.btn_allStatus = Utils.findRequiredViewAsType(source, R.id.btn_allStatus, "field 'btn_allStatus'", Button.class);
        target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", Button.class);
        target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this guard catches a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_positionNature = null;
        target.btn_positionCategory = null;
        target.btn_allStatus = null;
        target.btn_post = null;
        target.lv_ = null;
        target.edtSearch = null;

        this.target = null;
    }
}
