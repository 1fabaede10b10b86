/*
 * Connects a PayCouponActivity to its inflated layout with ButterKnife. The constructor finds the
 * recycler list and the back view by id. It stores the list in the activity and routes back clicks
 * to the activity's onClick. unbind later undoes both steps, and it may run only once per binding.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class PayCouponActivity_ViewBinding implements Unbinder {
  private PayCouponActivity target;

  private View viewBack;

  @UiThread
  public PayCouponActivity_ViewBinding(PayCouponActivity target) {
    // The search runs across the activity's whole window, so the layout must already be set on it
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCouponActivity_ViewBinding(final PayCouponActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    PayCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
