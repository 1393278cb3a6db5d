/*
 * Connects CompanySearchResultActivity's seven bound view fields to views in a source view and
 * later clears them. The constructor looks up each id and assigns the cast view to the target, and
 * unbind nulls the same fields and drops the target.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CompanySearchResultActivity_ViewBinding<T extends CompanySearchResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CompanySearchResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, and the quoted description names
        // the field in that error.
        target.btnWages = Utils.findRequiredViewAsType(source, R.id.btn_wages, "field 'btnWages'", Button.class);
        target.btnEducation = Utils.findRequiredViewAsType(source, R.id.btn_education, "field 'btnEducation'", Button.class);
        target.btnExperience = Utils.findRequiredViewAsType(source, R.id.btn_experience, "field 'btnExperience'", Button.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'mSrl'", SwipyRefreshLayout.class);
        target.rcyJobList = Utils.findRequiredViewAsType(source, R.id.rcy_jobList, "field 'rcyJobList'", RecyclerView.class);
        target.llChose = Utils.findRequiredViewAsType(source, R.id.ll_chose, "field 'llChose'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Binding can be cleared once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnWages = null;
        target.btnEducation = null;
        target.btnExperience = null;
        target.mSrl = null;
        target.rcyJobList = null;
        target.llChose = null;
        target.llSearch = null;

        // Dropping the target is what makes a repeated unbind fail.
        this.target = null;
    }
}
