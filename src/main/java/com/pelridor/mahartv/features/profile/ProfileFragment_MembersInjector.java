/*
 * Fills ProfileFragment's injected fields from three providers. injectMembers first sets the base
 * fragment's log presenter through BaseFragment_MembersInjector, then presenter, dialogUtils and
 * ProfileFragment's own logPresenter. The static inject methods assign a single field, so a caller
 * can set one dependency without the others. Because they write the fields directly from this
 * package, those fields cannot be private.
 */
package com.pelridor.mahartv.features.profile;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<ProfileFragmentPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public ProfileFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<ProfileFragmentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<ProfileFragmentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new ProfileFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // logPresenterProvider.get() is called here and again below. Whether both fields receive the
    // same LogPresenter depends on that provider's scope.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectLogPresenter(instance, logPresenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance,
      ProfileFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(ProfileFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectLogPresenter(ProfileFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
