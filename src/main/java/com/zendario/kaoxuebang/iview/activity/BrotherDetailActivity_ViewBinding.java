/*
 * Wires BrotherDetailActivity's WebView and four clickable views: back, two buttons and share.
 * Each is found by id under the root view, and all clicks go to the same target.onClick, which
 * must tell them apart by view id. Unbind clears the field and all four listeners, and it may be
 * called once.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class BrotherDetailActivity_ViewBinding implements Unbinder {
  private BrotherDetailActivity target;

  private View viewBack;

  private View viewBtn1;

  private View viewBtn2;

  private View viewIvShare;

  @UiThread
  public BrotherDetailActivity_ViewBinding(BrotherDetailActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrotherDetailActivity_ViewBinding(final BrotherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout missing any of these ids throws during binding.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The same debounced wrapper is used for each view, so each ignores repeat taps before its
    // first is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view local is reused for each lookup, but each view is also kept in its own field so
    // unbind can remove exactly these listeners.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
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
    BrotherDetailActivity target = this.target;
    // After the first unbind the target is null, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;

    // Removes the listener from every view bound above, so the activity is no longer referenced
    // from these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
