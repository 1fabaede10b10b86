/*
 * Butter Knife binding that assigns BrotherMainActivity.mTabLayout from the view with id tab,
 * failing if that view is missing or of another type. The one-argument constructor searches from
 * the window's decor view. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zendario.kaoxuebang.R;

public class BrotherMainActivity_ViewBinding implements Unbinder {
  private BrotherMainActivity target;

  @UiThread
  public BrotherMainActivity_ViewBinding(BrotherMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrotherMainActivity_ViewBinding(BrotherMainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrotherMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
