/*
 * Wires PerfectInfoActivity's profile form to its layout through ButterKnife. The constructor
 * fills nine view fields on the activity: four EditTexts, two TextViews and three ImageViews. It
 * also attaches debounced click listeners to eight views, and all of them forward to the single
 * onClick, which must tell them apart by view id. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind clears the activity fields and these references,
 * and a second call throws.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view object is also held in the
   * activity's mIvStudentCard.
   */
  private View viewIvStudentCard;

  private View viewIvIdCard;

  private View viewBack;

  private View viewRlHeadPic;

  private View viewRlChangeSchoolDate;

  private View viewRlChangeSchoolName;

  private View viewRlNickname;

  private View viewSubmitBrotherInfo;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the decor view, so lookups span the whole window and need the content view already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change that drops or retypes one of these ids therefore fails here, at bind
    // time, rather than later.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mEtName'", EditText.class);
    target.mEtCollegeName = Utils.findRequiredViewAsType(source, R.id.tv_college_name, "field 'mEtCollegeName'", EditText.class);
    target.mEtProfessionName = Utils.findRequiredViewAsType(source, R.id.tv_profession_name, "field 'mEtProfessionName'", EditText.class);
    target.mEtBrief = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mEtBrief'", EditText.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvSchoolDate = Utils.findRequiredViewAsType(source, R.id.tv_school_date, "field 'mTvSchoolDate'", TextView.class);
    target.mIvHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mIvHeadPic'", ImageView.class);
    // The student-card image is both a field and a click target, so it is looked up once as a
    // plain View and then cast; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_student_card, "field 'mIvStudentCard' and method 'onClick'");
    target.mIvStudentCard = Utils.castView(view, R.id.iv_student_card, "field 'mIvStudentCard'", ImageView.class);
    viewIvStudentCard = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a runnable it posted
    // to the view has run. The flag is shared by every such listener, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'mIvIdCard' and method 'onClick'");
    target.mIvIdCard = Utils.castView(view, R.id.iv_id_card, "field 'mIvIdCard'", ImageView.class);
    viewIvIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is only a click target, so it gets no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    view = Utils.findRequiredView(source, R.id.rl_change_school_date, "method 'onClick'");
    viewRlChangeSchoolDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_school_name, "method 'onClick'");
    viewRlChangeSchoolName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_brother_info, "method 'onClick'");
    viewSubmitBrotherInfo = view;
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
    PerfectInfoActivity target = this.target;
    // Fails fast on a second unbind because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with the layout instead of being
    // held by the activity.
    target.mEtName = null;
    target.mEtCollegeName = null;
    target.mEtProfessionName = null;
    target.mEtBrief = null;
    target.mTvSchoolName = null;
    target.mTvSchoolDate = null;
    target.mIvHeadPic = null;
    target.mIvStudentCard = null;
    target.mIvIdCard = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // anonymous listener captures target.
    viewIvStudentCard.setOnClickListener(null);
    viewIvStudentCard = null;
    viewIvIdCard.setOnClickListener(null);
    viewIvIdCard = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlHeadPic.setOnClickListener(null);
    viewRlHeadPic = null;
    viewRlChangeSchoolDate.setOnClickListener(null);
    viewRlChangeSchoolDate = null;
    viewRlChangeSchoolName.setOnClickListener(null);
    viewRlChangeSchoolName = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewSubmitBrotherInfo.setOnClickListener(null);
    viewSubmitBrotherInfo = null;
  }
}
