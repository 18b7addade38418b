/*
 * Injects UrlPlayerActivity's dependencies: injectMembers sets the base activity's LogPresenter
 * through BaseActivity_MembersInjector, then the activity's own four fields one after another.
 * Every value is pulled from its Provider during the call, so whether instances are shared is
 * decided by the providers, not here. Each static inject method sets one field and can be called
 * on its own.
 */
package com.pelridor.mahartv.features.Player;

import com.pelridor.mahartv.features.adapter.RelatedMovieAdapter;
import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlPlayerActivity_MembersInjector implements MembersInjector<UrlPlayerActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<RelatedMovieAdapter> adapterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<PlayerPresenter> presenterProvider;

  private final Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider;

  /**
   * The providers are held rather than their values, so each injectMembers call asks them again.
   */
  public UrlPlayerActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<RelatedMovieAdapter> adapterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<PlayerPresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.adapterProvider = adapterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.checkMobileNetworkPresenterProvider = checkMobileNetworkPresenterProvider;
  }

  public static MembersInjector<UrlPlayerActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<RelatedMovieAdapter> adapterProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<PlayerPresenter> presenterProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider) {
    return new UrlPlayerActivity_MembersInjector(logPresenterProvider, adapterProvider, dialogUtilsProvider, presenterProvider, checkMobileNetworkPresenterProvider);
  }

  @Override
  public void injectMembers(UrlPlayerActivity instance) {
    // Base-class injection runs first; if any provider's get throws, the fields after it stay
    // unset.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCheckMobileNetworkPresenter(instance, checkMobileNetworkPresenterProvider.get());
  }

  public static void injectAdapter(UrlPlayerActivity instance, RelatedMovieAdapter adapter) {
    // These direct field writes need adapter, dialogUtils, presenter and
    // checkMobileNetworkPresenter to be non-private in UrlPlayerActivity.
    instance.adapter = adapter;
  }

  public static void injectDialogUtils(UrlPlayerActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectPresenter(UrlPlayerActivity instance, PlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCheckMobileNetworkPresenter(UrlPlayerActivity instance,
      CheckMobileNetworkPresenter checkMobileNetworkPresenter) {
    instance.checkMobileNetworkPresenter = checkMobileNetworkPresenter;
  }
}
