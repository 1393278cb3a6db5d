/*
 * Connects the @BindView fields of a SearchResultActivity to views found under a given root view.
 * The constructor looks up each id with ButterKnife's findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type, and assigns the result to the matching field. unbind
 * nulls those same six fields and drops the target, so any later view access on the activity sees
 * null.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_positionNature = Utils.findRequiredViewAsType(source, R.id.btn_positionNature, "field 'btn_positionNature'", Button.class);
        target.btn_positionCategory = Utils.findRequiredViewAsType(source, R.id.btn_positionCategory, "field 'btn_positionCategory'", Button.class);
        target.btn_functionType = Utils.findRequiredViewAsType(source, R.id.btn_functionType, "field 'btn_functionType'", Button.class);
        target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
        target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
        target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_positionNature = null;
        target.btn_positionCategory = null;
        target.btn_functionType = null;
        target.lv_ = null;
        target.srl_ = null;
        target.ll_ = null;

        this.target = null;
    }
}
