/*
 * Fills the injected fields of a HomeActivity from eight Providers, one per field. A caller builds
 * it through create or the constructor, passing the Providers in a fixed order, then calls
 * injectMembers on an activity. That method pulls one value from each Provider and writes it into
 * the activity. The first LogPresenter goes into the BaseActivity field through
 * BaseActivity_MembersInjector, and the second goes into HomeActivity's own field of the same
 * name, so the activity holds two LogPresenter references. The static inject methods can also be
 * called one at a time to set a single field.
 */
package com.pelridor.mahartv.features.home;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.features.splash.SplashPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Feeds the logPresenter field declared in BaseActivity, while logPresenterProvider2 feeds
   * HomeActivity's own field; whether the two yield the same instance depends on how the Providers
   * are bound.
   */
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  /**
   * A second DialogUtils source, kept apart from dialogUtilsProvider so the activity's
   * chkdialogUtils field gets its own get() call.
   */
  private final Provider<DialogUtils> chkdialogUtilsProvider;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  private final Provider<LogPresenter> logPresenterProvider2;

  private final Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Arguments are positional, and two pairs share a type (DialogUtils and LogPresenter), so
   * swapping either pair still compiles but puts each value into the other field.
   */
  public HomeActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<DialogUtils> chkdialogUtilsProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider, Provider<LogPresenter> logPresenterProvider2,
      Provider<SplashPresenter> splashPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.chkdialogUtilsProvider = chkdialogUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.checkMobileNetworkPresenterProvider = checkMobileNetworkPresenterProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.logPresenterProvider2 = logPresenterProvider2;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<DialogUtils> chkdialogUtilsProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider, Provider<LogPresenter> logPresenterProvider2,
      Provider<SplashPresenter> splashPresenterProvider) {
    return new HomeActivity_MembersInjector(logPresenterProvider, dialogUtilsProvider, chkdialogUtilsProvider,
        presenterProvider, checkMobileNetworkPresenterProvider, logoutPresenterProvider, logPresenterProvider2,
        splashPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The BaseActivity field is written first, before any HomeActivity field. Each line calls
    // get() once, so a Provider that builds a new object per call hands this activity a fresh one.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectChkdialogUtils(instance, chkdialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCheckMobileNetworkPresenter(instance, checkMobileNetworkPresenterProvider.get());
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
    injectLogPresenter(instance, logPresenterProvider2.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  /**
   * Writes the field directly, so dialogUtils and the other target fields must be visible from
   * this package and cannot be private.
   */
  public static void injectDialogUtils(HomeActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectChkdialogUtils(HomeActivity instance, DialogUtils chkdialogUtils) {
    instance.chkdialogUtils = chkdialogUtils;
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCheckMobileNetworkPresenter(HomeActivity instance,
      CheckMobileNetworkPresenter checkMobileNetworkPresenter) {
    instance.checkMobileNetworkPresenter = checkMobileNetworkPresenter;
  }

  public static void injectLogoutPresenter(HomeActivity instance, LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  /**
   * HomeActivity's own logPresenter field, not the one of BaseActivity.
   */
  public static void injectLogPresenter(HomeActivity instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }

  public static void injectSplashPresenter(HomeActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
