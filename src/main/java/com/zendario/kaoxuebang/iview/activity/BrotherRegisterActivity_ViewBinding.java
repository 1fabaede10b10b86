package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class BrotherRegisterActivity_ViewBinding implements Unbinder {
  private BrotherRegisterActivity target;

  private View viewBtnBrotherRegister;

  private View viewBack;

  @UiThread
  public BrotherRegisterActivity_ViewBinding(BrotherRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrotherRegisterActivity_ViewBinding(final BrotherRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_brother_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_brother_register, "field 'mBtnRegister'", Button.class);
    viewBtnBrotherRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.logo_bg, "field 'mIvBg'", ImageView.class);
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
    BrotherRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotice = null;
    target.mBtnRegister = null;
    target.mIvBg = null;

    viewBtnBrotherRegister.setOnClickListener(null);
    viewBtnBrotherRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
