package com.pelridor.mahartv.features.favorite;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<FavoriteFragmentPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public FavoriteFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<FavoriteFragmentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<FavoriteFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<FavoriteFragmentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    return new FavoriteFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(FavoriteFragment instance, FavoriteFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(FavoriteFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
