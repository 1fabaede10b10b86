/*
 * Wires only ArgumentActivity's back button, since the activity has no bound view fields. Back
 * clicks go to target.onClick, and unbind removes the listener and rejects a second call.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class ArgumentActivity_ViewBinding implements Unbinder {
  private ArgumentActivity target;

  private View viewBack;

  @UiThread
  public ArgumentActivity_ViewBinding(ArgumentActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArgumentActivity_ViewBinding(final ArgumentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back view. This is the only lookup, so no field on the target is
    // assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    // This version nulls the field directly because no target field needs clearing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
