/*
 * A Dagger members injector for DownloadListFragment. It holds four providers, and injectMembers
 * takes a value from each and assigns it to the fragment's fields. The base-class injector runs
 * first, then the fragment's own assignments. Each static inject method performs a single field
 * assignment and can be called on its own.
 */
package com.pelridor.mahartv.downloadmanager;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadListFragment_MembersInjector implements MembersInjector<DownloadListFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<DownloadListPresenter> presenterProvider;

  private final Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider;

  private final Provider<DialogUtils> chkdialogUtilsProvider;

  public DownloadListFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<DownloadListPresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<DialogUtils> chkdialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.checkMobileNetworkPresenterProvider = checkMobileNetworkPresenterProvider;
    this.chkdialogUtilsProvider = chkdialogUtilsProvider;
  }

  public static MembersInjector<DownloadListFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<DownloadListPresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider,
      Provider<DialogUtils> chkdialogUtilsProvider) {
    // Static factory with the same effect as calling the constructor with these four providers.
    return new DownloadListFragment_MembersInjector(logPresenterProvider, presenterProvider, checkMobileNetworkPresenterProvider, chkdialogUtilsProvider);
  }

  @Override
  public void injectMembers(DownloadListFragment instance) {
    // The log presenter provider is asked twice, once here for the base-class field and once
    // below. Whether both calls return the same object depends on how its binding is scoped.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCheckMobileNetworkPresenter(instance, checkMobileNetworkPresenterProvider.get());
    // This assignment comes after the base-class injection, so this value is the one left in
    // instance.logPresenter.
    injectLogPresenter(instance, logPresenterProvider.get());
    injectChkdialogUtils(instance, chkdialogUtilsProvider.get());
  }

  public static void injectPresenter(DownloadListFragment instance,
      DownloadListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCheckMobileNetworkPresenter(DownloadListFragment instance,
      CheckMobileNetworkPresenter checkMobileNetworkPresenter) {
    instance.checkMobileNetworkPresenter = checkMobileNetworkPresenter;
  }

  public static void injectLogPresenter(DownloadListFragment instance, LogPresenter logPresenter) {
    instance.logPresenter = logPresenter;
  }

  public static void injectChkdialogUtils(DownloadListFragment instance, DialogUtils chkdialogUtils) {
    instance.chkdialogUtils = chkdialogUtils;
  }
}
