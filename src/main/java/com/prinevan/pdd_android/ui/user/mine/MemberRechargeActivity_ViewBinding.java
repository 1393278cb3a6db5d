/*
 * Butter Knife view binding for MemberRechargeActivity. The constructor finds the two text views,
 * the WebView and the purchase button by id under the given root and stores them in the activity's
 * fields. unbind sets those fields to null.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class MemberRechargeActivity_ViewBinding<T extends MemberRechargeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MemberRechargeActivity_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup throws if its id is missing or the view is not of the given type.
        t.txv_money = Utils.findRequiredViewAsType(view, R.id.txv_money, "field 'txv_money'", TextView.class);
        t.txv_type = Utils.findRequiredViewAsType(view, R.id.txv_type, "field 'txv_type'", TextView.class);
        t.wv_ = Utils.findRequiredViewAsType(view, R.id.wv_, "field 'wv_'", WebView.class);
        t.btn_purchase = Utils.findRequiredViewAsType(view, R.id.btn_purchase, "field 'btn_purchase'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.txv_money = null;
        t.txv_type = null;
        t.wv_ = null;
        t.btn_purchase = null;
        this.target = null;
    }
}
