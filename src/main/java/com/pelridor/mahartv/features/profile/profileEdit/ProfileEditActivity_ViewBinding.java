/*
 * Binds ProfileEditActivity's spinnerAge field to the age spinner in a view tree and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.pelridor.mahartv.features.profile.profileEdit;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public final class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
    this.target = target;

    // This lookup is optional, so a layout without this id leaves spinnerAge null instead of
    // throwing.
    target.spinnerAge = Utils.findOptionalViewAsType(source, R.id.spinnerAge, "field 'spinnerAge'", Spinner.class);
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAge = null;
  }
}
