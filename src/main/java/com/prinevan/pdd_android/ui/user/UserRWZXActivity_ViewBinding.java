/*
 * ButterKnife binder for UserRWZXActivity. The constructor looks up each required view in source,
 * casts it to the field's type, and stores it in the activity's package-visible fields. The eleven
 * tv_view buttons also get a debouncing click listener that forwards to onViewClicked, and each is
 * kept in a private field. unbind nulls the activity's view fields, detaches those eleven
 * listeners and clears target, so it is valid only once per binder.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserRWZXActivity_ViewBinding<T extends UserRWZXActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * Each keeps the button whose listener was set so that unbind can detach it. The names follow
   * the layout ids, so tvView11Click holds the view stored in the field tvView1.
   */
  private View tvView11Click;
  private View tvView12Click;
  private View tvView13Click;
  private View tvView14Click;
  private View tvView21Click;
  private View tvView22Click;
  private View tvView31Click;
  private View tvView32Click;
  private View tvView33Click;
  private View tvView34Click;
  private View tvView35Click;

  @UiThread
  public UserRWZXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_view11, "field 'tvView1' and method 'onViewClicked'");
    target.tvView1 = Utils.castView(view, R.id.tv_view11, "field 'tvView1'", TextView.class);
    tvView11Click = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is forwarded, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view12, "field 'tvView12' and method 'onViewClicked'");
    target.tvView12 = Utils.castView(view, R.id.tv_view12, "field 'tvView12'", TextView.class);
    tvView12Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view13, "field 'tvView13' and method 'onViewClicked'");
    target.tvView13 = Utils.castView(view, R.id.tv_view13, "field 'tvView13'", TextView.class);
    tvView13Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view14, "field 'tvView14' and method 'onViewClicked'");
    target.tvView14 = Utils.castView(view, R.id.tv_view14, "field 'tvView14'", TextView.class);
    tvView14Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_view layouts only get fields; none of them has a click listener.
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
    target.llView11 = Utils.findRequiredViewAsType(source, R.id.ll_view11, "field 'llView11'", LinearLayout.class);
    target.llView12 = Utils.findRequiredViewAsType(source, R.id.ll_view12, "field 'llView12'", LinearLayout.class);
    target.llView13 = Utils.findRequiredViewAsType(source, R.id.ll_view13, "field 'llView13'", LinearLayout.class);
    target.llView14 = Utils.findRequiredViewAsType(source, R.id.ll_view14, "field 'llView14'", LinearLayout.class);
    target.llView21 = Utils.findRequiredViewAsType(source, R.id.ll_view21, "field 'llView21'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view21, "field 'tvView21' and method 'onViewClicked'");
    target.tvView21 = Utils.castView(view, R.id.tv_view21, "field 'tvView21'", TextView.class);
    tvView21Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view22, "field 'tvView22' and method 'onViewClicked'");
    target.tvView22 = Utils.castView(view, R.id.tv_view22, "field 'tvView22'", TextView.class);
    tvView22Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llView22 = Utils.findRequiredViewAsType(source, R.id.ll_view22, "field 'llView22'", LinearLayout.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view31, "field 'tvView31' and method 'onViewClicked'");
    target.tvView31 = Utils.castView(view, R.id.tv_view31, "field 'tvView31'", TextView.class);
    tvView31Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view32, "field 'tvView32' and method 'onViewClicked'");
    target.tvView32 = Utils.castView(view, R.id.tv_view32, "field 'tvView32'", TextView.class);
    tvView32Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view33, "field 'tvView33' and method 'onViewClicked'");
    target.tvView33 = Utils.castView(view, R.id.tv_view33, "field 'tvView33'", TextView.class);
    tvView33Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view34, "field 'tvView34' and method 'onViewClicked'");
    target.tvView34 = Utils.castView(view, R.id.tv_view34, "field 'tvView34'", TextView.class);
    tvView34Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view35, "field 'tvView35' and method 'onViewClicked'");
    target.tvView35 = Utils.castView(view, R.id.tv_view35, "field 'tvView35'", TextView.class);
    tvView35Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code in the activity that touches these fields, including a late network
    // callback, sees null.
    target.tvView1 = null;
    target.tvView12 = null;
    target.tvView13 = null;
    target.tvView14 = null;
    target.llView1 = null;
    target.llView11 = null;
    target.llView12 = null;
    target.llView13 = null;
    target.llView14 = null;
    target.llView21 = null;
    target.tvView21 = null;
    target.tvView22 = null;
    target.llView22 = null;
    target.llView2 = null;
    target.tvView31 = null;
    target.tvView32 = null;
    target.tvView33 = null;
    target.tvView34 = null;
    target.tvView35 = null;
    target.llView3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    tvView11Click.setOnClickListener(null);
    tvView11Click = null;
    tvView12Click.setOnClickListener(null);
    tvView12Click = null;
    tvView13Click.setOnClickListener(null);
    tvView13Click = null;
    tvView14Click.setOnClickListener(null);
    tvView14Click = null;
    tvView21Click.setOnClickListener(null);
    tvView21Click = null;
    tvView22Click.setOnClickListener(null);
    tvView22Click = null;
    tvView31Click.setOnClickListener(null);
    tvView31Click = null;
    tvView32Click.setOnClickListener(null);
    tvView32Click = null;
    tvView33Click.setOnClickListener(null);
    tvView33Click = null;
    tvView34Click.setOnClickListener(null);
    tvView34Click = null;
    tvView35Click.setOnClickListener(null);
    tvView35Click = null;

    // Sets the marker that the guard at the top of unbind checks.
    this.target = null;
  }
}
