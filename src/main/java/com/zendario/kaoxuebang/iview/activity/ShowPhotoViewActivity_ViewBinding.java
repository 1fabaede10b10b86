/*
 * Binds ShowPhotoViewActivity's mPhotoView field to the photo_view view and clears it again on
 * unbind. The one-argument constructor looks the view up in the activity's window decor view.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zendario.kaoxuebang.R;

public class ShowPhotoViewActivity_ViewBinding implements Unbinder {
  private ShowPhotoViewActivity target;

  @UiThread
  public ShowPhotoViewActivity_ViewBinding(ShowPhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotoViewActivity_ViewBinding(ShowPhotoViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a PhotoView; the quoted
    // text names the field in that error.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
