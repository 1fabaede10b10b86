/*
 * Wires BannerWebActivity's title TextView, WebView and back button. The constructor finds all
 * three under the root view and routes back clicks to target.onClick. Unbind clears both fields
 * and the listener, and it works once per binding.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  private View viewBack;

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    // Searches the activity's whole window when no root view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebActivity_ViewBinding(final BannerWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field being bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Debounced listener: taps repeated before the first is dispatched are ignored.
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
    BannerWebActivity target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.web = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
