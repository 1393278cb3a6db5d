/*
 * Attaches a screen's views to its activity and detaches them again later. The constructor looks
 * up each view by resource id inside `source`, stores it in a field of `target`, and gives the
 * clickable ones a debouncing listener. Every one of those listeners forwards to the single
 * `target.onViewClicked`. `unbind` reverses all of it: it clears the target's view fields, removes
 * the listeners and drops the stored references. It must be called at most once after
 * construction, because a second call finds `target` already null and throws.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyInfo2Activity_ViewBinding<T extends CompanyInfo2Activity> implements Unbinder {
    /**
     * The activity whose fields are filled in; it stays non-null from construction until `unbind`
     * runs, and `unbind` uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Each `...ClickView` field keeps the exact view that received a listener, so `unbind` can
     * remove that listener without looking the view up again; there are sixteen such views, and
     * each gets its own field.
     */
    private View imvLogoClickView;

    private View llLogoClickView;

    private View llName1ClickView;

    private View llName2ClickView;

    private View llName3ClickView;

    private View llName4ClickView;

    private View llName5ClickView;

    private View llName6ClickView;

    private View llName7ClickView;

    private View llName8ClickView;

    private View llName9ClickView;

    private View llName10ClickView;

    private View llName11ClickView;

    private View llName12ClickView;

    private View llName13ClickView;

    private View btnKeepClickView;

    /**
     * Must run on the UI thread. It fails on the first required id that is absent from `source` or
     * has an unexpected view type. Fields assigned before that point remain set on `target`.
     */
    @UiThread
    public CompanyInfo2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every clickable view; after each block its value has
        // already been copied into the matching `...ClickView` field, so overwriting it is
        // harmless.
        View view;
        // Butterknife's `findRequiredView` throws when the id is absent from the layout, and the
        // description string becomes part of that error so the missing field and method can be
        // identified.
        view = Utils.findRequiredView(source, R.id.imv_logo, "field 'imvLogo' and method 'onViewClicked'");
        // The cast is checked against `ImageView`, so a layout that declares this id with another
        // widget type fails here instead of later when the field is used.
        target.imvLogo = Utils.castView(view, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
        // Saved before the listener is attached so the same instance is released in `unbind`.
        imvLogoClickView = view;
        // Butterknife's `DebouncingOnClickListener` drops a click that arrives before a posted
        // re-enable has run. Because the enabled flag is shared across all instances, a tap on one
        // view briefly ignores taps on the others too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call this same method with the tapped view, so
                // `onViewClicked` has to tell them apart by the view it receives, for example its
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logo, "field 'llLogo' and method 'onViewClicked'");
        target.llLogo = Utils.castView(view, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        llLogoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only labels such as `tv_name1` are fetched and cast in one call. They get no
        // listener and no `...ClickView` field, so `unbind` only nulls them on the target.
        target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
        // Each `ll_nameN` row follows the same four steps as the logo: look it up, cast it to
        // `LinearLayout`, remember it and route its clicks to `onViewClicked`.
        view = Utils.findRequiredView(source, R.id.ll_name1, "field 'llName1' and method 'onViewClicked'");
        target.llName1 = Utils.castView(view, R.id.ll_name1, "field 'llName1'", LinearLayout.class);
        llName1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name2, "field 'llName2' and method 'onViewClicked'");
        target.llName2 = Utils.castView(view, R.id.ll_name2, "field 'llName2'", LinearLayout.class);
        llName2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name3, "field 'llName3' and method 'onViewClicked'");
        target.llName3 = Utils.castView(view, R.id.ll_name3, "field 'llName3'", LinearLayout.class);
        llName3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name4, "field 'llName4' and method 'onViewClicked'");
        target.llName4 = Utils.castView(view, R.id.ll_name4, "field 'llName4'", LinearLayout.class);
        llName4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // `llGxmc` is a container that is bound but not made clickable, unlike the numbered rows
        // around it.
        target.llGxmc = Utils.findRequiredViewAsType(source, R.id.ll_gxmc, "field 'llGxmc'", LinearLayout.class);
        target.tv_name5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'tv_name5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name5, "field 'llName5' and method 'onViewClicked'");
        target.llName5 = Utils.castView(view, R.id.ll_name5, "field 'llName5'", LinearLayout.class);
        llName5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name6 = Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'tv_name6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name6, "field 'llName6' and method 'onViewClicked'");
        target.llName6 = Utils.castView(view, R.id.ll_name6, "field 'llName6'", LinearLayout.class);
        llName6ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name7 = Utils.findRequiredViewAsType(source, R.id.tv_name7, "field 'tv_name7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name7, "field 'llName7' and method 'onViewClicked'");
        target.llName7 = Utils.castView(view, R.id.ll_name7, "field 'llName7'", LinearLayout.class);
        llName7ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name8 = Utils.findRequiredViewAsType(source, R.id.tv_name8, "field 'tv_name8'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name8, "field 'llName8' and method 'onViewClicked'");
        target.llName8 = Utils.castView(view, R.id.ll_name8, "field 'llName8'", LinearLayout.class);
        llName8ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name9 = Utils.findRequiredViewAsType(source, R.id.tv_name9, "field 'tv_name9'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name9, "field 'llName9' and method 'onViewClicked'");
        target.llName9 = Utils.castView(view, R.id.ll_name9, "field 'llName9'", LinearLayout.class);
        llName9ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name10 = Utils.findRequiredViewAsType(source, R.id.tv_name10, "field 'tv_name10'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name10, "field 'llName10' and method 'onViewClicked'");
        target.llName10 = Utils.castView(view, R.id.ll_name10, "field 'llName10'", LinearLayout.class);
        llName10ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name11 = Utils.findRequiredViewAsType(source, R.id.tv_name11, "field 'tv_name11'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name11, "field 'llName11' and method 'onViewClicked'");
        target.llName11 = Utils.castView(view, R.id.ll_name11, "field 'llName11'", LinearLayout.class);
        llName11ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name12 = Utils.findRequiredViewAsType(source, R.id.tv_name12, "field 'tv_name12'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name12, "field 'llName12' and method 'onViewClicked'");
        target.llName12 = Utils.castView(view, R.id.ll_name12, "field 'llName12'", LinearLayout.class);
        llName12ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // `tv_name13` and `tv_wsd` are looked up before `ll_name13`. The order only matters for
        // which missing id is reported first, since each lookup is independent.
        target.tv_name13 = Utils.findRequiredViewAsType(source, R.id.tv_name13, "field 'tv_name13'", TextView.class);
        target.tv_wsd = Utils.findRequiredViewAsType(source, R.id.tv_wsd, "field 'tv_wsd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name13, "field 'llName13' and method 'onViewClicked'");
        target.llName13 = Utils.castView(view, R.id.ll_name13, "field 'llName13'", LinearLayout.class);
        llName13ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The button joins the same click path as the rows, so pressing it also arrives at
        // `onViewClicked` and is subject to the shared debounce.
        view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btnKeep' and method 'onViewClicked'");
        target.btnKeep = Utils.castView(view, R.id.btn_keep, "field 'btnKeep'", Button.class);
        btnKeepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and every later field write go through one value,
        // even though `this.target` is only cleared at the end.
        T target = this.target;
        // A second call lands here because the last statement of the first call set `this.target`
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared, including the non-clickable labels and
        // `llGxmc`. After this, using a view field from the activity gives a
        // `NullPointerException` instead of touching a detached view.
        target.tv_name1 = null;
        target.tv_name2 = null;
        target.tv_name3 = null;
        target.tv_name4 = null;
        target.tv_name5 = null;
        target.tv_name6 = null;
        target.tv_name7 = null;
        target.tv_name8 = null;
        target.tv_name9 = null;
        target.tv_name10 = null;
        target.tv_name11 = null;
        target.tv_name12 = null;
        target.tv_name13 = null;
        target.imvLogo = null;
        target.tv_wsd = null;
        target.llLogo = null;
        target.llName1 = null;
        target.llName2 = null;
        target.llName3 = null;
        target.llName4 = null;
        target.llGxmc = null;
        target.llName5 = null;
        target.llName6 = null;
        target.llName7 = null;
        target.llName8 = null;
        target.llName9 = null;
        target.llName10 = null;
        target.llName11 = null;
        target.llName12 = null;
        target.llName13 = null;
        target.btnKeep = null;

        // Listeners are removed from the stored views rather than from the target's fields, which
        // were nulled above. Each anonymous listener also holds `target`, so clearing it breaks
        // the link from the view back to the activity.
        imvLogoClickView.setOnClickListener(null);
        imvLogoClickView = null;

        llLogoClickView.setOnClickListener(null);
        llLogoClickView = null;

        llName1ClickView.setOnClickListener(null);
        llName1ClickView = null;

        llName2ClickView.setOnClickListener(null);
        llName2ClickView = null;

        llName3ClickView.setOnClickListener(null);
        llName3ClickView = null;

        llName4ClickView.setOnClickListener(null);
        llName4ClickView = null;

        llName5ClickView.setOnClickListener(null);
        llName5ClickView = null;

        llName6ClickView.setOnClickListener(null);
        llName6ClickView = null;

        llName7ClickView.setOnClickListener(null);
        llName7ClickView = null;

        llName8ClickView.setOnClickListener(null);
        llName8ClickView = null;

        llName9ClickView.setOnClickListener(null);
        llName9ClickView = null;

        llName10ClickView.setOnClickListener(null);
        llName10ClickView = null;

        llName11ClickView.setOnClickListener(null);
        llName11ClickView = null;

        llName12ClickView.setOnClickListener(null);
        llName12ClickView = null;

        llName13ClickView.setOnClickListener(null);
        llName13ClickView = null;

        btnKeepClickView.setOnClickListener(null);
        btnKeepClickView = null;


        // Clearing this last marks the binding as spent; it also keeps a second `unbind` from
        // running the `setOnClickListener(null)` calls on the now-null `...ClickView` fields.
        this.target = null;
    }
}
