package com.pelridor.mahartv.features.faqs;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqsFragment_MembersInjector implements MembersInjector<FaqsFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<FaqPresenter> presenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public FaqsFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<FaqPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<FaqsFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<FaqPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    return new FaqsFragment_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(FaqsFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectPresenter(FaqsFragment instance, FaqPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogUtils(FaqsFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
