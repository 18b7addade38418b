/*
 * Fills the injected fields of PopularFragment from three providers. injectMembers sets the base
 * fragment's log presenter first, then presenter and dialogUtils, calling get on each provider
 * once per injection. preferencesHelper is not filled here, since the fragment creates it in
 * initComponent. Each static inject method writes a single field and can be called on its own.
 */
package com.pelridor.mahartv.features.popular;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopularFragment_MembersInjector implements MembersInjector<PopularFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<PopularFragPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public PopularFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<PopularFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  /**
   * Wraps the constructor; the same three providers then serve every fragment instance this
   * injector fills.
   */
  public static MembersInjector<PopularFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<PopularFragPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new PopularFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(PopularFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(PopularFragment instance, PopularFragPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(PopularFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
