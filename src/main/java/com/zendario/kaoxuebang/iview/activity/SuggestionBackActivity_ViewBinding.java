/*
 * Binds SuggestionBackActivity's feedback form. The text box and the add-picture image become
 * activity fields. The add-picture, back and submit views send debounced clicks to the one
 * onClick. unbind nulls the fields, detaches the three listeners and rejects a second call.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class SuggestionBackActivity_ViewBinding implements Unbinder {
  private SuggestionBackActivity target;

  private View viewAddPic;

  private View viewBack;

  private View viewSubmitSuggestion;

  @UiThread
  public SuggestionBackActivity_ViewBinding(SuggestionBackActivity target) {
    // Searches from the decor view, so the whole window is in scope and the content view must
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionBackActivity_ViewBinding(final SuggestionBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest_back, "field 'mEtSuggest'", EditText.class);
    // add_pic is both a field and a click target, so it is found once as a View and then cast,
    // which throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.add_pic, "field 'mIvAdd'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_suggestion, "method 'onClick'");
    viewSubmitSuggestion = view;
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
    SuggestionBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared first and the listeners next, which leaves no path from the
    // views back to the activity.
    target.mEtSuggest = null;
    target.mIvAdd = null;

    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmitSuggestion.setOnClickListener(null);
    viewSubmitSuggestion = null;
  }
}
