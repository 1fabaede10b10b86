/*
 * Binds BrotherMeFragment's profile panel with ButterKnife. Seven views become fragment fields:
 * six TextViews and a CircleImageView head picture. Seven more views (edit profile and six rows)
 * forward debounced clicks to the fragment's one onClick, which must dispatch on view id. Each
 * click view is held privately so unbind can detach it.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.iview.view.CircleImageView;

public class BrotherMeFragment_ViewBinding implements Unbinder {
  private BrotherMeFragment target;

  private View viewEditUserInfo;

  private View viewRlChangeUser;

  private View viewRlSetting;

  private View viewRlMyOrder;

  private View viewRlSuggestionBack;

  private View viewRlMyBalance;

  private View viewRlMyEvaluate;

  /**
   * Only the two-argument constructor exists here. The caller passes the root to search, which
   * must be the fragment's inflated view and contain every id below, or a lookup throws.
   */
  @UiThread
  public BrotherMeFragment_ViewBinding(final BrotherMeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type. Removing or retyping an id in the layout
    // therefore fails here, when the fragment binds, rather than at first use.
    target.mTvBrotherName = Utils.findRequiredViewAsType(source, R.id.tv_brother_name, "field 'mTvBrotherName'", TextView.class);
    target.mTvBrotherSchool = Utils.findRequiredViewAsType(source, R.id.tv_brother_school, "field 'mTvBrotherSchool'", TextView.class);
    target.mTvBrotherCollege = Utils.findRequiredViewAsType(source, R.id.tv_brother_college, "field 'mTvBrotherCollege'", TextView.class);
    target.mTvAdvisoryNum = Utils.findRequiredViewAsType(source, R.id.tv_advisory_num, "field 'mTvAdvisoryNum'", TextView.class);
    target.mTvAverageNum = Utils.findRequiredViewAsType(source, R.id.tv_average_num, "field 'mTvAverageNum'", TextView.class);
    target.mTvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'mTvBalanceNum'", TextView.class);
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", CircleImageView.class);
    // edit_user_info has no fragment field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.edit_user_info, "method 'onClick'");
    viewEditUserInfo = view;
    // Each anonymous listener captures the final target parameter, which is why unbind must detach
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_user, "method 'onClick'");
    viewRlChangeUser = view;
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
    view = Utils.findRequiredView(source, R.id.rl_my_balance, "method 'onClick'");
    viewRlMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_evaluate, "method 'onClick'");
    viewRlMyEvaluate = view;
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
    // The local copy survives the nulling of this.target. That nulling marks the binding spent, so
    // a second unbind throws.
    BrotherMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so the fragment stops holding views, which matters because a
    // fragment instance can outlive its view.
    target.mTvBrotherName = null;
    target.mTvBrotherSchool = null;
    target.mTvBrotherCollege = null;
    target.mTvAdvisoryNum = null;
    target.mTvAverageNum = null;
    target.mTvBalanceNum = null;
    target.mHeadPic = null;

    // Listeners are removed as well; otherwise each view would still reach the fragment through
    // its listener.
    viewEditUserInfo.setOnClickListener(null);
    viewEditUserInfo = null;
    viewRlChangeUser.setOnClickListener(null);
    viewRlChangeUser = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlMyOrder.setOnClickListener(null);
    viewRlMyOrder = null;
    viewRlSuggestionBack.setOnClickListener(null);
    viewRlSuggestionBack = null;
    viewRlMyBalance.setOnClickListener(null);
    viewRlMyBalance = null;
    viewRlMyEvaluate.setOnClickListener(null);
    viewRlMyEvaluate = null;
  }
}
