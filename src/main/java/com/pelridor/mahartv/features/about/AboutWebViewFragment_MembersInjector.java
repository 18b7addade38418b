/*
 * Fills AboutWebViewFragment's injected fields for Dagger: first the log presenter declared in
 * BaseFragment, then the fragment's own presenter and dialog helper. Each injectMembers call takes
 * a fresh get() from each provider, so whether instances are shared depends on how those providers
 * are scoped. The static inject methods assign the fields directly, so the fields must not be
 * private.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutWebViewFragment_MembersInjector implements MembersInjector<AboutWebViewFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<AboutPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public AboutWebViewFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<AboutPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<AboutWebViewFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<AboutPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    return new AboutWebViewFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(AboutWebViewFragment instance) {
    // The inherited field is set through BaseFragment's injector, before the subclass fields.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(AboutWebViewFragment instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(AboutWebViewFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
