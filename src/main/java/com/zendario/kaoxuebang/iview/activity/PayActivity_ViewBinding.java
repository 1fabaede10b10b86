/*
 * Connects PayActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them in unbind. The constructor looks up each view by id as a required view of the
 * expected type and stores it on the target. It wires the back, coupon and pay views to
 * target.onClick through a debouncing listener and keeps those three views so unbind can remove
 * their listeners. unbind clears every field the constructor set and can succeed only once.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.iview.view.CircleImageView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view.
   */
  private View viewBack;

  private View viewRlCoupon;

  private View viewBtnPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids, or holds a different view
    // type there, fails here instead of leaving a null field.
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", CircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_brother_name, "field 'mTvName'", TextView.class);
    target.mTvAdvisoryNum = Utils.findRequiredViewAsType(source, R.id.tv_advisory_num, "field 'mTvAdvisoryNum'", TextView.class);
    target.mTvAverageNum = Utils.findRequiredViewAsType(source, R.id.tv_average_num, "field 'mTvAverageNum'", TextView.class);
    target.mTvCostTitle = Utils.findRequiredViewAsType(source, R.id.single_cost, "field 'mTvCostTitle'", TextView.class);
    target.mTvCostNum = Utils.findRequiredViewAsType(source, R.id.single_cost_num, "field 'mTvCostNum'", TextView.class);
    target.mTvNoticeSingle = Utils.findRequiredViewAsType(source, R.id.tv_notice_single, "field 'mTvNoticeSingle'", TextView.class);
    target.mTvNoticeAll = Utils.findRequiredViewAsType(source, R.id.tv_notice_forever, "field 'mTvNoticeAll'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvRealCostNum = Utils.findRequiredViewAsType(source, R.id.single_costnum, "field 'mTvRealCostNum'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_recharge_way, "field 'radioGroup'", RadioGroup.class);
    target.mRbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAliPay'", RadioButton.class);
    target.mRbWxPay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWxPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // All three clickable views forward to the same target.onClick, which branches on the view id.
    // The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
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
    PayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvAdvisoryNum = null;
    target.mTvAverageNum = null;
    target.mTvCostTitle = null;
    target.mTvCostNum = null;
    target.mTvNoticeSingle = null;
    target.mTvNoticeAll = null;
    target.mTvCouponNum = null;
    target.mTvRealCostNum = null;
    target.radioGroup = null;
    target.mRbAliPay = null;
    target.mRbWxPay = null;

    // Removing the listeners drops their references to the activity, along with the stored view
    // references.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
