/*
 * Connects UserInfoActivity's profile page with ButterKnife. The constructor stores the circular
 * head picture and three TextViews (ids tv_nickname, tv_school, tv_profession) in the activity. It
 * then hooks five views, back and four rows, to the activity's onClick, which must branch on the
 * clicked view's id. Each clickable view is kept in a private field so unbind can detach it.
 * unbind also nulls the activity fields and throws on a second call.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewBack;

  private View viewRlHeadPic;

  private View viewRlChangeName;

  private View viewRlChangeSchool;

  private View viewRlChangeProfession;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Lookups run from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if head_pic is missing or is not a CircleImageView.
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvName'", TextView.class);
    target.mTvScool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvScool'", TextView.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Debounced: a repeat click is ignored until the listener's posted reset has run. That reset
    // flag is shared by every debounced listener, so a tap on another row in that gap is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_change_school, "method 'onClick'");
    viewRlChangeSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_profession, "method 'onClick'");
    viewRlChangeProfession = view;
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
    // Copies target to a local so the fields can still be cleared after this.target is nulled to
    // mark the binding spent.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mTvName = null;
    target.mTvScool = null;
    target.mTvProfession = null;

    // Each listener captures the activity, so removing it keeps the row views from holding the
    // activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlHeadPic.setOnClickListener(null);
    viewRlHeadPic = null;
    viewRlChangeName.setOnClickListener(null);
    viewRlChangeName = null;
    viewRlChangeSchool.setOnClickListener(null);
    viewRlChangeSchool = null;
    viewRlChangeProfession.setOnClickListener(null);
    viewRlChangeProfession = null;
  }
}
