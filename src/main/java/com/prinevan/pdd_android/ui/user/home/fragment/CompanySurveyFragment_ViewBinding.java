/*
 * Connects the eight @BindView fields of a CompanySurveyFragment to views found under a given root
 * view. The constructor looks up each id with ButterKnife's findRequiredViewAsType, which fails if
 * a view is missing or has the wrong type, including the custom ListViewForScrollView for lv_.
 * unbind nulls the same eight fields and drops the target. Fields set to null here are what the
 * fragment's response callbacks test to detect a destroyed view.
 */
package com.prinevan.pdd_android.ui.user.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class CompanySurveyFragment_ViewBinding<T extends CompanySurveyFragment> implements Unbinder {
    protected T target;


    @UiThread
    public CompanySurveyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.txv_introduce = Utils.findRequiredViewAsType(source, R.id.txv_introduce, "field 'txv_introduce'", TextView.class);
        target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
        target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
        target.txv_score = Utils.findRequiredViewAsType(source, R.id.txv_score, "field 'txv_score'", TextView.class);
        target.txv_commentNum = Utils.findRequiredViewAsType(source, R.id.txv_commentNum, "field 'txv_commentNum'", TextView.class);
        target.txv_isAll = Utils.findRequiredViewAsType(source, R.id.txv_isAll, "field 'txv_isAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txv_introduce = null;
        target.txv_address = null;
        target.tvPj = null;
        target.ll_address = null;
        target.lv_ = null;
        target.txv_score = null;
        target.txv_commentNum = null;
        target.txv_isAll = null;

        this.target = null;
    }
}
