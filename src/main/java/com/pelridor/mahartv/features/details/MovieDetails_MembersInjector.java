/*
 * Dagger members injector that fills seven fields of a MovieDetails instance, taking each value
 * from a provider at injection time. injectMembers first sets the log presenter through
 * BaseActivity_MembersInjector. It then sets the details presenter, the logout presenter, the
 * related-movie adapter, two DialogUtils fields and the network-check presenter. Each static
 * inject method writes one field and can be called on its own.
 */
package com.pelridor.mahartv.features.details;

import com.pelridor.mahartv.features.adapter.RelatedMovieAdapter;
import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetails_MembersInjector implements MembersInjector<MovieDetails> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<MovieDetailsPresenter> presenterProvider;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  private final Provider<RelatedMovieAdapter> relatedMovieAdapterProvider;

  /**
   * A single provider serves both dialogUtils and mchkdialogUtils. Whether the two fields end up
   * sharing one instance depends on that binding's scope.
   */
  private final Provider<DialogUtils> dialogUtilsAndMchkdialogUtilsProvider;

  private final Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider;

  public MovieDetails_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<MovieDetailsPresenter> presenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<RelatedMovieAdapter> relatedMovieAdapterProvider,
      Provider<DialogUtils> dialogUtilsAndMchkdialogUtilsProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.relatedMovieAdapterProvider = relatedMovieAdapterProvider;
    this.dialogUtilsAndMchkdialogUtilsProvider = dialogUtilsAndMchkdialogUtilsProvider;
    this.checkMobileNetworkPresenterProvider = checkMobileNetworkPresenterProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers never hold this concrete class.
   */
  public static MembersInjector<MovieDetails> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<MovieDetailsPresenter> presenterProvider,
      Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<RelatedMovieAdapter> relatedMovieAdapterProvider,
      Provider<DialogUtils> dialogUtilsAndMchkdialogUtilsProvider,
      Provider<CheckMobileNetworkPresenter> checkMobileNetworkPresenterProvider) {
    return new MovieDetails_MembersInjector(logPresenterProvider, presenterProvider, logoutPresenterProvider, relatedMovieAdapterProvider, dialogUtilsAndMchkdialogUtilsProvider, checkMobileNetworkPresenterProvider);
  }

  @Override
  public void injectMembers(MovieDetails instance) {
    // The base-class field is set before the MovieDetails fields. Each step is an independent
    // field write, so no step reads a value set by an earlier one.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
    injectRelatedMovieAdapter(instance, relatedMovieAdapterProvider.get());
    // get() is called once for each field, so an unscoped binding would give each of the two
    // fields its own DialogUtils.
    injectDialogUtils(instance, dialogUtilsAndMchkdialogUtilsProvider.get());
    injectMchkdialogUtils(instance, dialogUtilsAndMchkdialogUtilsProvider.get());
    injectCheckMobileNetworkPresenter(instance, checkMobileNetworkPresenterProvider.get());
  }

  /**
   * These methods are plain field assignments, so the target fields must be visible from this
   * package.
   */
  public static void injectPresenter(MovieDetails instance, MovieDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLogoutPresenter(MovieDetails instance,
      LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectRelatedMovieAdapter(MovieDetails instance,
      RelatedMovieAdapter relatedMovieAdapter) {
    instance.relatedMovieAdapter = relatedMovieAdapter;
  }

  public static void injectDialogUtils(MovieDetails instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectMchkdialogUtils(MovieDetails instance, DialogUtils mchkdialogUtils) {
    instance.mchkdialogUtils = mchkdialogUtils;
  }

  public static void injectCheckMobileNetworkPresenter(MovieDetails instance,
      CheckMobileNetworkPresenter checkMobileNetworkPresenter) {
    instance.checkMobileNetworkPresenter = checkMobileNetworkPresenter;
  }
}
