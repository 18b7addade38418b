/*
 * Fills HomeFragment's injected fields from four Providers. injectMembers writes the BaseFragment
 * logPresenter first through BaseFragment_MembersInjector, then the fragment's presenter,
 * dialogUtils and its own logPresenter, with one get() per Provider. The static inject methods
 * assign the fields directly, which works because HomeFragment exposes its lateinit and @JvmField
 * properties as plain fields.
 */
package com.pelridor.mahartv.features.homefragment;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<HomeFragPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  /**
   * Feeds HomeFragment's own logPresenter, separate from logPresenterProvider, which feeds the
   * BaseFragment one.
   */
  private final Provider<LogPresenter> logPresenterProvider2;

  /**
   * The two LogPresenter parameters share a type, so passing them in the wrong order still
   * compiles and swaps which field each one fills.
   */
  public HomeFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<HomeFragPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<LogPresenter> logPresenterProvider2) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.logPresenterProvider2 = logPresenterProvider2;
  }

  public static MembersInjector<HomeFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<HomeFragPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<LogPresenter> logPresenterProvider2) {
    return new HomeFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider, logPresenterProvider2);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectLogPresenter(instance, logPresenterProvider2.get());
  }

  public static void injectPresenter(HomeFragment instance, HomeFragPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(HomeFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  /**
   * HomeFragment's own logPresenter field, not the one of BaseFragment.
   */
  public static void injectLogPresenter(HomeFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
