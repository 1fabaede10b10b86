/*
 * Wires AboutActivity's views and clicks. The constructor finds the version TextView and the back
 * button under a root view and routes back clicks to target.onClick. Unbind clears the view field
 * and the listener, and it may run only once per binding.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewBack;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root view given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not a TextView, naming the field in
    // the message.
    target.mTvVerison = Utils.findRequiredViewAsType(source, R.id.tv_verision, "field 'mTvVerison'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVerison = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
