/*
 * Injects a MenuCategoriesFragment's log presenter, menu presenter and dialog helper.
 * injectMembers fetches one value from each provider and assigns it. The log presenter goes
 * through the base fragment's injector, and the other two go through the static setters below,
 * which write the fields directly.
 */
package com.pelridor.mahartv.features.menu_fragment;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuCategoriesFragment_MembersInjector implements MembersInjector<MenuCategoriesFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MenuCFragmentPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public MenuCategoriesFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MenuCFragmentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<MenuCategoriesFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MenuCFragmentPresenter> presenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new MenuCategoriesFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(MenuCategoriesFragment instance) {
    // The base-class field is set first, then this class's fields. Each injectMembers call takes a
    // new value from every provider, so calling it again overwrites all three fields with whatever
    // the providers return then.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  /**
   * Being public and static, this setter can also put a specific presenter into a fragment without
   * going through the providers.
   */
  public static void injectPresenter(MenuCategoriesFragment instance,
      MenuCFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(MenuCategoriesFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
