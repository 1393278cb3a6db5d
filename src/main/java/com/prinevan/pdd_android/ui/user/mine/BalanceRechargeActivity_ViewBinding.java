/*
 * Binds the five views that BalanceRechargeActivity declares with @BindView. The constructor looks
 * up each id in the source view and writes the result into the activity's field. unbind later sets
 * those fields back to null and drops the activity reference.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.GridViewForScrollView;

public class BalanceRechargeActivity_ViewBinding<T extends BalanceRechargeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BalanceRechargeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given type,
        // and the quoted field name is used in that error.
        target.gv_ = Utils.findRequiredViewAsType(source, R.id.gv_, "field 'gv_'", GridViewForScrollView.class);
        target.txv_alipay = Utils.findRequiredViewAsType(source, R.id.txv_alipay, "field 'txv_alipay'", TextView.class);
        target.txv_weChat = Utils.findRequiredViewAsType(source, R.id.txv_weChat, "field 'txv_weChat'", TextView.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
        target.txv_userTreaty = Utils.findRequiredViewAsType(source, R.id.txv_userTreaty, "field 'txv_userTreaty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gv_ = null;
        target.txv_alipay = null;
        target.txv_weChat = null;
        target.btn_pay = null;
        target.txv_userTreaty = null;

        this.target = null;
    }
}
