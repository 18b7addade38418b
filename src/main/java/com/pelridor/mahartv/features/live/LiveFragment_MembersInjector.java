/*
 * Fills LiveFragment's injected fields from three providers. injectMembers first hands the log
 * presenter to BaseFragment's injector, then writes presenter and dialogUtils straight into the
 * fragment. Because of these direct writes, those two fields must stay non-private.
 */
package com.pelridor.mahartv.features.live;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<LivePresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public LiveFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<LivePresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<LivePresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    // The factory method only wraps the three providers; nothing is fetched from them yet.
    return new LiveFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // Each provider is asked for a value on every injectMembers call, so it is the provider's
    // scope that decides whether instances are shared.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(LiveFragment instance, LivePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(LiveFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
