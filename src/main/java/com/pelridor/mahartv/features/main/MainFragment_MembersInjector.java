/*
 * Fills the injected fields of a MainFragment. injectMembers takes one value from each of the
 * three providers and writes it into the fragment: the log presenter goes through the base
 * fragment injector, and the presenter and dialog utilities go through the static helpers below.
 * The helpers assign the fragment's fields directly, so those fields must stay visible to this
 * package.
 */
package com.pelridor.mahartv.features.main;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MainFragPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public MainFragment_MembersInjector(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new MainFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The base-class field is set first, then the fragment's own fields, and each provider is
    // asked exactly once per injection.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(MainFragment instance, MainFragPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Overwrites any dialogUtils already set on the instance, with no null check on either argument.
   */
  public static void injectDialogUtils(MainFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
