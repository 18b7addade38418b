/*
 * ButterKnife view binding for CastProfileActivity. The one-argument constructor binds from the
 * window's decor view, so it works only once the content view is set; the two-argument constructor
 * binds from any root. Each of the twelve fields gets the view with one id, cast to its declared
 * type. unbind nulls all twelve and then refuses to run again.
 */
package com.pelridor.mahartv.features.cast_profile;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

/**
 * Binds CastProfileActivity's views from cast_layout. Every lookup is required, so a missing id
 * throws at bind time.
 */
public final class CastProfileActivity_ViewBinding implements Unbinder {
  private CastProfileActivity target;

  public CastProfileActivity_ViewBinding(CastProfileActivity target) {
    // The decor view is the root of the whole window, so every id placed by setContentView is
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CastProfileActivity_ViewBinding(CastProfileActivity target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", AppCompatImageView.class);
    // The toolbar field is bound to the toolbar_layout id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
    target.castProfileIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'castProfileIv'", AppCompatImageView.class);
    target.castProfileTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'castProfileTv'", AppCompatTextView.class);
    // The view with id gp must extend ConstraintHelper, or the typed lookup throws.
    target.gp = Utils.findRequiredViewAsType(source, R.id.gp, "field 'gp'", ConstraintHelper.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.acadmyTv = Utils.findRequiredViewAsType(source, R.id.acadamay_count_tv, "field 'acadmyTv'", AppCompatTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", AppCompatTextView.class);
    target.acdamyTitleTv = Utils.findRequiredViewAsType(source, R.id.acadamay_tv, "field 'acdamyTitleTv'", AppCompatTextView.class);
    target.descriptionTitleTv = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'descriptionTitleTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CastProfileActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once they are unbound.
    target.coverIv = null;
    target.toolbar = null;
    target.castProfileIv = null;
    target.castProfileTv = null;
    target.gp = null;
    target.descriptionTv = null;
    target.rv = null;
    target.acadmyTv = null;
    target.progress = null;
    target.errorTv = null;
    target.acdamyTitleTv = null;
    target.descriptionTitleTv = null;
  }
}
