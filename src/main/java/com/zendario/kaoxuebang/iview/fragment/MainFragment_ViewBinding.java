/*
 * Binds the list and the refresh container into the fragment and sends taps on the share icon to
 * the fragment's onClick. The share view is kept only in this binding, since the fragment has no
 * field for it, so that unbind can detach its listener.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zendario.kaoxuebang.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewIvShare;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its posted
    // re-enable, so a fast double tap calls onClick once.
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the fragment and would keep it reachable through the view.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
