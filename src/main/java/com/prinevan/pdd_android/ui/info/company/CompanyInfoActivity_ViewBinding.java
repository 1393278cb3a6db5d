/*
 * Connects the form's view fields to the views in a given layout and releases them again, acting
 * as ButterKnife's generated binder for the activity. The constructor looks up each of the
 * eighteen fields by resource id. unbind sets those same eighteen fields back to null and forgets
 * the target.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
     * from source or its view has another class. A layout change that drops or retypes one of
     * these views therefore fails here, at bind time.
     */
    @UiThread
    public CompanyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txv_companyAllName = Utils.findRequiredViewAsType(source, R.id.txv_companyAllName, "field 'txv_companyAllName'", TextView.class);
        target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
        target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
        target.ll_recruitType = Utils.findRequiredViewAsType(source, R.id.ll_recruitType, "field 'll_recruitType'", LinearLayout.class);
        target.txv_recruitType = Utils.findRequiredViewAsType(source, R.id.txv_recruitType, "field 'txv_recruitType'", TextView.class);
        target.ll_industryField = Utils.findRequiredViewAsType(source, R.id.ll_industryField, "field 'll_industryField'", LinearLayout.class);
        target.txv_industryField = Utils.findRequiredViewAsType(source, R.id.txv_industryField, "field 'txv_industryField'", TextView.class);
        target.ll_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.ll_enterpriseScale, "field 'll_enterpriseScale'", LinearLayout.class);
        target.txv_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.txv_enterpriseScale, "field 'txv_enterpriseScale'", TextView.class);
        target.ll_developStage = Utils.findRequiredViewAsType(source, R.id.ll_developStage, "field 'll_developStage'", LinearLayout.class);
        target.txv_developStage = Utils.findRequiredViewAsType(source, R.id.txv_developStage, "field 'txv_developStage'", TextView.class);
        target.ll_companyAddress = Utils.findRequiredViewAsType(source, R.id.ll_companyAddress, "field 'll_companyAddress'", LinearLayout.class);
        target.txv_companyAddress = Utils.findRequiredViewAsType(source, R.id.txv_companyAddress, "field 'txv_companyAddress'", TextView.class);
        target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
        target.tvXydm = Utils.findRequiredViewAsType(source, R.id.tv_xydm, "field 'tvXydm'", TextView.class);
        target.llXydm = Utils.findRequiredViewAsType(source, R.id.ll_xydm, "field 'llXydm'", LinearLayout.class);
        target.tvYyzz = Utils.findRequiredViewAsType(source, R.id.tv_yyzz, "field 'tvYyzz'", TextView.class);
        target.llYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views, so they are no longer
        // kept alive through it.
        target.txv_companyAllName = null;
        target.ll_companyName = null;
        target.txv_companyName = null;
        target.ll_recruitType = null;
        target.txv_recruitType = null;
        target.ll_industryField = null;
        target.txv_industryField = null;
        target.ll_enterpriseScale = null;
        target.txv_enterpriseScale = null;
        target.ll_developStage = null;
        target.txv_developStage = null;
        target.ll_companyAddress = null;
        target.txv_companyAddress = null;
        target.btn_finish = null;
        target.tvXydm = null;
        target.llXydm = null;
        target.tvYyzz = null;
        target.llYyzz = null;

        this.target = null;
    }
}
