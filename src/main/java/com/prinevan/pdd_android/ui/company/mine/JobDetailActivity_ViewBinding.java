/*
 * Connects a JobDetailActivity to its inflated layout. The constructor looks up each required view
 * by its resource id inside the given root view, casts it to the expected widget class and stores
 * it in the matching field of the activity. unbind sets every one of those fields back to null and
 * drops the activity reference, so a second unbind call fails instead of running twice. The
 * constructor must run on the UI thread before the activity reads any of these fields, and unbind
 * is the only place here where they are cleared.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T lets the same binding serve JobDetailActivity or a subclass of it, with each view
 * written straight onto the target's fields.
 */
public class JobDetailActivity_ViewBinding<T extends JobDetailActivity> implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; a null value marks that unbind has already
     * run.
     */
    protected T target;

    @UiThread
    public JobDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error; so every view listed here must
        // exist in the layout this activity inflates.
        target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
        target.txv_type = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txv_type'", TextView.class);
        target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
        target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
        target.txv_workYear = Utils.findRequiredViewAsType(source, R.id.txv_workYear, "field 'txv_workYear'", TextView.class);
        target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
        target.txv_type2 = Utils.findRequiredViewAsType(source, R.id.txv_type2, "field 'txv_type2'", TextView.class);
        target.txv_explain = Utils.findRequiredViewAsType(source, R.id.txv_explain, "field 'txv_explain'", TextView.class);
        target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
        target.txv_companySpecs = Utils.findRequiredViewAsType(source, R.id.txv_companySpecs, "field 'txv_companySpecs'", TextView.class);
        target.txv_companyAddress = Utils.findRequiredViewAsType(source, R.id.txv_companyAddress, "field 'txv_companyAddress'", TextView.class);
        target.txv_positionDetail = Utils.findRequiredViewAsType(source, R.id.txv_positionDetail, "field 'txv_positionDetail'", TextView.class);
        // The issuer avatar is bound as a CircleImageView, so the layout must use that widget
        // rather than a plain ImageView, or the class check fails.
        target.cimv_issuerHead = Utils.findRequiredViewAsType(source, R.id.cimv_issuerHead, "field 'cimv_issuerHead'", CircleImageView.class);
        target.txv_issuerName = Utils.findRequiredViewAsType(source, R.id.txv_issuerName, "field 'txv_issuerName'", TextView.class);
        target.txv_issuerPosition = Utils.findRequiredViewAsType(source, R.id.txv_issuerPosition, "field 'txv_issuerPosition'", TextView.class);
        target.txv_activeTime = Utils.findRequiredViewAsType(source, R.id.txv_activeTime, "field 'txv_activeTime'", TextView.class);
        target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        target.ll_hr = Utils.findRequiredViewAsType(source, R.id.ll_hr, "field 'll_hr'", LinearLayout.class);
        target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
        target.btn_editPosition = Utils.findRequiredViewAsType(source, R.id.btn_editPosition, "field 'btn_editPosition'", Button.class);
        target.btn_closePosition = Utils.findRequiredViewAsType(source, R.id.btn_closePosition, "field 'btn_closePosition'", Button.class);
        target.ll_part = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'll_part'", LinearLayout.class);
        target.txv_partTime = Utils.findRequiredViewAsType(source, R.id.txv_partTime, "field 'txv_partTime'", TextView.class);
        // From here on, field names and ids no longer match one to one; for example field btnZwzd
        // comes from id btn_zwzd, so the quoted string carries the field name rather than the id.
        target.btnZwzd = Utils.findRequiredViewAsType(source, R.id.btn_zwzd, "field 'btnZwzd'", Button.class);
        target.btnZwqf = Utils.findRequiredViewAsType(source, R.id.btn_zwqf, "field 'btnZwqf'", Button.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
        target.tvYx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tvYx'", TextView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.txv_partTimeType = Utils.findRequiredViewAsType(source, R.id.txv_partTimeType, "field 'txv_partTimeType'", TextView.class);
        target.imbt_share = Utils.findRequiredViewAsType(source, R.id.imbt_share, "field 'imbt_share'", ImageButton.class);
        target.txv_report = Utils.findRequiredViewAsType(source, R.id.txv_report, "field 'txv_report'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is checked and then used, so the null test and the clearing below act on
        // the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here so the activity stops holding its
        // views; a field added above must also be nulled in this list.
        target.txv_position = null;
        target.txv_type = null;
        target.txv_salary = null;
        target.txv_address = null;
        target.txv_workYear = null;
        target.txv_education = null;
        target.txv_type2 = null;
        target.txv_explain = null;
        target.txv_companyName = null;
        target.txv_companySpecs = null;
        target.txv_companyAddress = null;
        target.txv_positionDetail = null;
        target.cimv_issuerHead = null;
        target.txv_issuerName = null;
        target.txv_issuerPosition = null;
        target.txv_activeTime = null;
        target.ll_company = null;
        target.ll_hr = null;
        target.imv_logo = null;
        target.btn_editPosition = null;
        target.btn_closePosition = null;
        target.ll_part = null;
        target.txv_partTime = null;
        target.btnZwzd = null;
        target.btnZwqf = null;
        target.llBtn = null;
        target.tvDh = null;
        target.tvYx = null;
        target.ll_address = null;
        target.txv_partTimeType = null;
        target.imbt_share = null;
        target.txv_report = null;

        // Clearing the reference last makes any later unbind hit the guard above.
        this.target = null;
    }
}
