/*
 * Fills the injectable fields of a MainWatchMoviesFragment after it is created. injectMembers
 * pulls one value from each of three providers and writes them into the fragment. The log
 * presenter goes through the base fragment's injector, and the presenter and dialog helper go
 * through the static setters below. Those setters assign the fields directly, so the fields must
 * be visible from this package.
 */
package com.pelridor.mahartv.features.main.watchlist;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainWatchMoviesFragment_MembersInjector implements MembersInjector<MainWatchMoviesFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MainWatchMoviesFragPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public MainWatchMoviesFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MainWatchMoviesFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<MainWatchMoviesFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MainWatchMoviesFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new MainWatchMoviesFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(MainWatchMoviesFragment instance) {
    // The base-class field is set before the subclass fields. Each provider is asked once per
    // injectMembers call, so calling it again replaces all three fields with whatever the
    // providers return at that moment.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  /**
   * Being public and static, this setter can also put a specific presenter into a fragment without
   * going through a provider.
   */
  public static void injectPresenter(MainWatchMoviesFragment instance,
      MainWatchMoviesFragPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(MainWatchMoviesFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
