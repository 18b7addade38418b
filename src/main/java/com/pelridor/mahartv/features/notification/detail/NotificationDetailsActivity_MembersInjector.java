/*
 * Gives a NotificationDetailsActivity its injected fields for Dagger. The constructor, or create,
 * stores three providers; injectMembers then takes one value from each and writes it into the
 * activity. The log presenter is set through BaseActivity_MembersInjector, so the base-class field
 * is filled first, then the dialog utilities, then the presenter.
 */
package com.pelridor.mahartv.features.notification.detail;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailsActivity_MembersInjector implements MembersInjector<NotificationDetailsActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<NotificationDetailPresenter> presenterProvider;

  public NotificationDetailsActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<NotificationDetailPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationDetailsActivity> create(
      Provider<LogPresenter> logPresenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<NotificationDetailPresenter> presenterProvider) {
    return new NotificationDetailsActivity_MembersInjector(logPresenterProvider, dialogUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailsActivity instance) {
    // Each get() runs at injection time, so whether the activity receives a shared or a new
    // instance depends on how the provider is scoped, not on this class.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These static setters let a caller that already holds a value assign the field without building
   * an injector; they need the fields to be visible within this package.
   */
  public static void injectDialogUtils(NotificationDetailsActivity instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(NotificationDetailsActivity instance,
      NotificationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
