/*
 * Populates the four injectable fields of a NewMainFragment. These are the log presenter declared
 * on the base fragment, plus the fragment's own presenter, its dialog helper and a
 * PopularFragPresenter. injectMembers asks each provider once and hands the values to per-field
 * static setters, which assign the fragment's fields directly.
 */
package com.pelridor.mahartv.features.main_v2;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.popular.PopularFragPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMainFragment_MembersInjector implements MembersInjector<NewMainFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<NewMainFragPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  /**
   * Lets the new main screen hold a popular-list presenter alongside its own presenter. It is
   * supplied through a provider like the other dependencies.
   */
  private final Provider<PopularFragPresenter> popularpresenterProvider;

  public NewMainFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<NewMainFragPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<PopularFragPresenter> popularpresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.popularpresenterProvider = popularpresenterProvider;
  }

  public static MembersInjector<NewMainFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<NewMainFragPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<PopularFragPresenter> popularpresenterProvider) {
    return new NewMainFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider, popularpresenterProvider);
  }

  @Override
  public void injectMembers(NewMainFragment instance) {
    // The base-class field is filled before the subclass fields. Every injectMembers call fetches
    // fresh values from all four providers, so re-injecting replaces every field.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPopularpresenter(instance, popularpresenterProvider.get());
  }

  public static void injectPresenter(NewMainFragment instance, NewMainFragPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(NewMainFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  /**
   * The setter is named after the field as it is spelled, popularpresenter. Renaming that field
   * means changing the assignment here as well.
   */
  public static void injectPopularpresenter(NewMainFragment instance,
      PopularFragPresenter popularpresenter) {
    instance.popularpresenter = popularpresenter;
  }
}
