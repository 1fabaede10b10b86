/*
 * Fills the profile tab's fragment fields for the avatar, name, status text, coupon count and
 * notice icon from the inflated view. It also sends taps on eight views to the fragment's single
 * onClick, each time passing the clicked view. Each clickable view is held in a private field here
 * so that unbind can remove its listener. Only the notice icon is both a fragment field and a
 * click target. unbind nulls the five fragment fields, then detaches and drops each of the eight
 * listeners.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.iview.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewIvNotice;

  private View viewRlChangeUser;

  private View viewEditUserInfo;

  private View viewRlMyOrder;

  private View viewRlSuggestionBack;

  private View viewRlSetting;

  private View viewRlMyBrother;

  private View viewRlMyCoupon;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTvName'", TextView.class);
    // The notice icon is fetched once as a plain View, then cast into the fragment's ImageView
    // field and given a listener. The description string names both bindings so that a failure
    // reports which one broke.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onClick'");
    // castView checks the type on its own, so a wrong widget type at iv_notice fails here with the
    // field's name.
    target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_identity, "field 'mTvUserStatus'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.my_coupon_num, "field 'mTvCouponNum'", TextView.class);
    // The remaining rows are click-only: the fragment gets no field for them, and the local
    // variable view is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.rl_change_user, "method 'onClick'");
    viewRlChangeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_info, "method 'onClick'");
    viewEditUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onClick'");
    viewRlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion_back, "method 'onClick'");
    viewRlSuggestionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_brother, "method 'onClick'");
    viewRlMyBrother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'onClick'");
    viewRlMyCoupon = view;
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
    MeFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mTvName = null;
    target.mIvNotice = null;
    target.mTvUserStatus = null;
    target.mTvCouponNum = null;

    // All eight listeners are removed, because each anonymous listener holds the fragment.
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewRlChangeUser.setOnClickListener(null);
    viewRlChangeUser = null;
    viewEditUserInfo.setOnClickListener(null);
    viewEditUserInfo = null;
    viewRlMyOrder.setOnClickListener(null);
    viewRlMyOrder = null;
    viewRlSuggestionBack.setOnClickListener(null);
    viewRlSuggestionBack = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlMyBrother.setOnClickListener(null);
    viewRlMyBrother = null;
    viewRlMyCoupon.setOnClickListener(null);
    viewRlMyCoupon = null;
  }
}
