/*
 * Connects CompanyNewsFragment's view fields to its layout: the constructor looks up each id in
 * the source view, requires it to exist with the expected type and assigns it to the target, and
 * unbind sets the same eight fields back to null.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class CompanyNewsFragment_ViewBinding<T extends CompanyNewsFragment> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public CompanyNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.ll_resumeManage = Utils.findRequiredViewAsType(source, R.id.ll_resumeManage, "field 'll_resumeManage'", LinearLayout.class);
        target.ll_whoSee = Utils.findRequiredViewAsType(source, R.id.ll_whoSee, "field 'll_whoSee'", LinearLayout.class);
        target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
        target.txv_tips = Utils.findRequiredViewAsType(source, R.id.txv_tips, "field 'txv_tips'", TextView.class);
        target.llXttz = Utils.findRequiredViewAsType(source, R.id.ll_xttz, "field 'llXttz'", LinearLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_resumeManage = null;
        target.ll_whoSee = null;
        target.lv_ = null;
        target.txv_tips = null;
        target.llXttz = null;
        target.recycle = null;
        target.edtSearch = null;
        target.btnCancel = null;

        this.target = null;
    }
}
