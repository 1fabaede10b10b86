/*
 * Fills VoiceCallActivity's nickname text, head picture and call-state text from its layout, and
 * forwards the hang-up view's clicks to onClick through ButterKnife. unbind clears those three
 * fields and the listener, and it may be called only once.
 */
package com.zendario.kaoxuebang.iview.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendario.kaoxuebang.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  private VoiceCallActivity target;

  private View viewBtnHangup;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
    target.mTvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'mTvCallState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hangup, "method 'onClick'");
    viewBtnHangup = view;
    // Debouncing means a double tap on hang-up calls onClick, and therefore endCall, only once.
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
    // The local copy lets the fields be cleared after this.target is nulled; a second unbind hits
    // the null check and throws.
    VoiceCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickname = null;
    target.mHeadPic = null;
    target.mTvCallState = null;

    viewBtnHangup.setOnClickListener(null);
    viewBtnHangup = null;
  }
}
