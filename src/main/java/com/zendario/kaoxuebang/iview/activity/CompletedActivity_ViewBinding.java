/*
 * Wires CompletedActivity's back button by hand in ButterKnife's binding form. The constructor
 * finds the view and attaches a debounced listener that forwards clicks to target.onClick. unbind
 * releases the target and the listener.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class CompletedActivity_ViewBinding implements Unbinder {
  private CompletedActivity target;

  private View viewBack;

  @UiThread
  public CompletedActivity_ViewBinding(CompletedActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedActivity_ViewBinding(final CompletedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the binding in
    // that error.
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
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
