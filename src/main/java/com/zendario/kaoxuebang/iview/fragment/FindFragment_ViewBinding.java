/*
 * Binds the list, the pull-to-refresh container and the empty-state layout from the inflated view
 * into the fragment, and sets all three back to null on unbind.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zendario.kaoxuebang.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout comes from a third-party pull-to-refresh widget; a view with this id of
    // any other type makes the type check throw here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held fragment is cleared before its fields, so any later unbind call throws instead of
    // clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mNoData = null;
  }
}
