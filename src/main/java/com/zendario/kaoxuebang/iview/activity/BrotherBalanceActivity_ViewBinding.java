/*
 * Connects BrotherBalanceActivity's fields to views in a layout and routes three clicks to its
 * onClick. The constructor looks up each required view by id and assigns six fields. It also keeps
 * the back, history and withdraw views so their listeners can be removed later. unbind then clears
 * the same fields and listeners, and may run only once.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class BrotherBalanceActivity_ViewBinding implements Unbinder {
  private BrotherBalanceActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewTvHistory;

  private View viewBtnWithdraw;

  @UiThread
  public BrotherBalanceActivity_ViewBinding(BrotherBalanceActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrotherBalanceActivity_ViewBinding(final BrotherBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'mTvBalanceNum'", TextView.class);
    target.mTvWithDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_num, "field 'mTvWithDrawNum'", TextView.class);
    target.mTvFrozen = Utils.findRequiredViewAsType(source, R.id.tv_withdrawing_num, "field 'mTvFrozen'", TextView.class);
    target.mEtWithDraw = Utils.findRequiredViewAsType(source, R.id.et_withdraw_num, "field 'mEtWithDraw'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_account, "field 'mEtAccount'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_recharge_way, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding the click to
    // target.onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    viewBtnWithdraw = view;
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
    BrotherBalanceActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalanceNum = null;
    target.mTvWithDrawNum = null;
    target.mTvFrozen = null;
    target.mEtWithDraw = null;
    target.mEtAccount = null;
    target.radioGroup = null;

    // Click listeners are cleared before the view references are dropped, so the views no longer
    // point back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
  }
}
