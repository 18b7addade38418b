/*
 * Sets the injected fields of a SeriesDetailActivity from five providers. injectMembers pulls one
 * value per field. The log presenter is handed to the base activity's injector, and the other
 * values go through this class's static setters, each of which is a single field assignment. The
 * dialog provider feeds two fields through two separate get() calls, so dialogUtils and
 * chkdialogUtils hold the same object only if that provider returns the same instance each time.
 */
package com.pelridor.mahartv.features.seriesdetail;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesDetailActivity_MembersInjector implements MembersInjector<SeriesDetailActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SeriesPresenter> seriesPresenterProvider;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  private final Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public SeriesDetailActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<SeriesPresenter> seriesPresenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.seriesPresenterProvider = seriesPresenterProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.checkMobileNetworkPresenterProvider = checkMobileNetworkPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  /**
   * Static entry point that only wraps the five providers; nothing is fetched from them until
   * injectMembers runs.
   */
  public static MembersInjector<SeriesDetailActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<SeriesPresenter> seriesPresenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new SeriesDetailActivity_MembersInjector(
        logPresenterProvider,
        seriesPresenterProvider,
        logoutPresenterProvider,
        checkMobileNetworkPresenterProvider,
        dialogUtilsProvider);
  }

  @Override
  public void injectMembers(SeriesDetailActivity instance) {
    // The log presenter field belongs to the base activity, so it is set through the base injector
    // rather than through a setter in this class.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectSeriesPresenter(instance, seriesPresenterProvider.get());
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
    injectCheckMobileNetworkPresenter(instance, checkMobileNetworkPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    // This is a second get() on the same provider as the line above, so this field and dialogUtils
    // may end up holding different objects.
    injectChkdialogUtils(instance, dialogUtilsProvider.get());
  }

  /**
   * The setters are static so one field can be set on an activity without building an injector.
   * Neither argument is checked for null, and a null instance fails on the assignment.
   */
  public static void injectSeriesPresenter(SeriesDetailActivity instance,
      SeriesPresenter seriesPresenter) {
    instance.seriesPresenter = seriesPresenter;
  }

  public static void injectLogoutPresenter(SeriesDetailActivity instance,
      LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectCheckMobileNetworkPresenter(SeriesDetailActivity instance,
      CheckMobileNetworkPresenter checkMobileNetworkPresenter) {
    instance.checkMobileNetworkPresenter = checkMobileNetworkPresenter;
  }

  public static void injectDialogUtils(SeriesDetailActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectChkdialogUtils(SeriesDetailActivity instance, DialogUtils dialogUtils) {
    instance.chkdialogUtils = dialogUtils;
  }
}
