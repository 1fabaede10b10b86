/*
 * Binds VerifyPhoneActivity's phone-login form. The login button and the get-verification text are
 * both activity fields and click targets. The phone, code and agreement-checkbox inputs are fields
 * only, and the agreement text is a click target only. All three clicks go to onClick. unbind
 * clears the five fields and the three listeners, and it throws if already run.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View viewBtnLogin;

  private View viewGetVerification;

  private View viewTvAgreement;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // The decor view is the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View for both uses; castView throws if btn_login is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'mTvGetVerf' and method 'onClick'");
    target.mTvGetVerf = Utils.castView(view, R.id.get_verification, "field 'mTvGetVerf'", TextView.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain field lookups come after the click targets. The order does not matter, since
    // each id is looked up on its own.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'mCbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewTvAgreement = view;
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
    // Keeps the old target in a local so its fields can be cleared after the binding is marked
    // spent.
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mTvGetVerf = null;
    target.mEtPhoneNum = null;
    target.mEtVerification = null;
    target.mCbAgreement = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
