/*
 * Butter Knife binding for the splash screen. It looks up required views under a root view, stores
 * most of them in the activity's fields and gives six clickable views debounced listeners that all
 * call onClickItems. The Facebook login and policy views get listeners but no activity field.
 * unbind reverses this: it clears the fields and the listeners, and it may run only once.
 */
package com.pelridor.mahartv.features.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.utils.banner.SplashBanner;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind and so doubles as the marker that tells whether bindings are still
   * live.
   */
  private SplashActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View nextBtnView;

  private View splashSignUpTvView;

  private View splashTermTvView;

  private View accountKitLoginView;

  private View facebookLoginView;

  private View splashPolicyTvView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.login, "field 'nextBtn' and method 'onClickItems'");
    target.nextBtn = Utils.castView(view, R.id.login, "field 'nextBtn'", ViewGroup.class);
    nextBtnView = view;
    // The debounced listener ignores a second click that arrives right after the first, so a quick
    // double tap does not call onClickItems twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view ends up in the same method, which must tell them apart by the
        // clicked view, for example by its id.
        target.onClickItems(p0);
      }
    });
    target.splashLogoIv = Utils.findRequiredViewAsType(source, R.id.splash_mahar_logo_iv, "field 'splashLogoIv'", ImageView.class);
    target.splashDesTv = Utils.findRequiredViewAsType(source, R.id.splash_des_tv, "field 'splashDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.splash_signup_tv, "field 'splashSignUpTv' and method 'onClickItems'");
    target.splashSignUpTv = Utils.castView(view, R.id.splash_signup_tv, "field 'splashSignUpTv'", TextView.class);
    splashSignUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_term_tv, "field 'splash_term_tv' and method 'onClickItems'");
    target.splash_term_tv = Utils.castView(view, R.id.splash_term_tv, "field 'splash_term_tv'", TextView.class);
    splashTermTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItems(p0);
      }
    });
    target.offlineIv = Utils.findRequiredViewAsType(source, R.id.offine_img, "field 'offlineIv'", ImageView.class);
    target.myanmarRd = Utils.findRequiredViewAsType(source, R.id.myanmar_language, "field 'myanmarRd'", RadioButton.class);
    target.allContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'allContainer'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    // Cast to the app's own banner class, so the layout must declare that type under this id or
    // the cast check fails.
    target.splashBanner = Utils.findRequiredViewAsType(source, R.id.sgb, "field 'splashBanner'", SplashBanner.class);
    target.facebookLoginTv = Utils.findRequiredViewAsType(source, R.id.fb_login_tv, "field 'facebookLoginTv'", TextView.class);
    target.languageRd = Utils.findRequiredViewAsType(source, R.id.language_rg, "field 'languageRd'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.account_login, "field 'accountKitLogin' and method 'onClickItems'");
    target.accountKitLogin = Utils.castView(view, R.id.account_login, "field 'accountKitLogin'", ViewGroup.class);
    accountKitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItems(p0);
      }
    });
    target.accountKitBtnTv = Utils.findRequiredViewAsType(source, R.id.account_login_btn_tv, "field 'accountKitBtnTv'", TextView.class);
    target.emailLoginTv = Utils.findRequiredViewAsType(source, R.id.email_login_tv, "field 'emailLoginTv'", TextView.class);
    // Only the listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.face_book_login, "method 'onClickItems'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_policy_tv, "method 'onClickItems'");
    splashPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItems(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the activity's fields are reset.
    SplashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.splashLogoIv = null;
    target.splashDesTv = null;
    target.splashSignUpTv = null;
    target.splash_term_tv = null;
    target.offlineIv = null;
    target.myanmarRd = null;
    target.allContainer = null;
    target.progressBar = null;
    target.descriptionTv = null;
    target.splashBanner = null;
    target.facebookLoginTv = null;
    target.languageRd = null;
    target.accountKitLogin = null;
    target.accountKitBtnTv = null;
    target.emailLoginTv = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable after unbinding.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    splashSignUpTvView.setOnClickListener(null);
    splashSignUpTvView = null;
    splashTermTvView.setOnClickListener(null);
    splashTermTvView = null;
    accountKitLoginView.setOnClickListener(null);
    accountKitLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    splashPolicyTvView.setOnClickListener(null);
    splashPolicyTvView = null;
  }
}
