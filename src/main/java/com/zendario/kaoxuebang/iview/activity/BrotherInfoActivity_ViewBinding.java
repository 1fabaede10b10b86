/*
 * Wires BrotherInfoActivity's name and introduction texts, a circular head picture, and four
 * clickable rows. Each is found by id under the root view, and every click is forwarded to the
 * single target.onClick, which must branch on the view id. Unbind clears the three fields and four
 * listeners and rejects a second call.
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
import com.zendario.kaoxuebang.iview.view.CircleImageView;

public class BrotherInfoActivity_ViewBinding implements Unbinder {
  private BrotherInfoActivity target;

  private View viewBack;

  private View viewRlHeadPic;

  private View viewRlChangeName;

  private View viewRlBrotherInfo;

  @UiThread
  public BrotherInfoActivity_ViewBinding(BrotherInfoActivity target) {
    // The window's decor view is the default root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrotherInfoActivity_ViewBinding(final BrotherInfoActivity target, View source) {
    this.target = target;

    View view;
    // The field names differ from the ids: mTvName binds to tv_nickname and mTvBrief to
    // tv_introduction, so renaming either id means updating these lookups.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvName'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvBrief'", TextView.class);
    // The head picture must be a CircleImageView in the layout, or this lookup throws.
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Debounced: repeated taps before the first is dispatched reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and the next two reuse the same forwarding, so one onClick serves all four rows.
    view = Utils.findRequiredView(source, R.id.rl_head_pic, "method 'onClick'");
    viewRlHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_name, "method 'onClick'");
    viewRlChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brother_info, "method 'onClick'");
    viewRlBrotherInfo = view;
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
    BrotherInfoActivity target = this.target;
    // The target is nulled on first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvBrief = null;
    target.mHeadPic = null;

    // Each stored view drops its listener, so none of them still references the activity
    // afterwards.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlHeadPic.setOnClickListener(null);
    viewRlHeadPic = null;
    viewRlChangeName.setOnClickListener(null);
    viewRlChangeName = null;
    viewRlBrotherInfo.setOnClickListener(null);
    viewRlBrotherInfo = null;
  }
}
