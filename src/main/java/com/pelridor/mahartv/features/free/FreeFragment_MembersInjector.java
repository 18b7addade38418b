package com.pelridor.mahartv.features.free;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.popular.PopularFragPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeFragment_MembersInjector implements MembersInjector<FreeFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<PopularFragPresenter> presenterProvider;

  public FreeFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<PopularFragPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreeFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<PopularFragPresenter> presenterProvider) {
    return new FreeFragment_MembersInjector(logPresenterProvider, dialogUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FreeFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDialogUtils(FreeFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(FreeFragment instance, PopularFragPresenter presenter) {
    instance.presenter = presenter;
  }
}
