/*
 * Fills the injectable fields of a ProfileEditActivity from three Dagger providers. The
 * constructor, or its static shorthand create, captures the providers. injectMembers then pulls
 * one value from each provider and writes it into the activity. The static inject methods each
 * assign a single field, so other code can call them on their own.
 */
package com.pelridor.mahartv.features.profile.profileEdit;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditActivity_MembersInjector
    implements MembersInjector<ProfileEditActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<ProfileEditPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public ProfileEditActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<ProfileEditPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<ProfileEditPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new ProfileEditActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    // The log presenter field belongs to the base activity, so its injector sets it. The
    // activity's own presenter and dialog helper follow. Each get() runs once per injection, so
    // the provider decides whether instances are shared between activities.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(ProfileEditActivity instance,
      ProfileEditPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(ProfileEditActivity instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
