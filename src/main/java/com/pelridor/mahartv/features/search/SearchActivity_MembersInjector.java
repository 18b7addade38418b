/*
 * Sets the injectable fields of a SearchActivity. injectMembers passes the log presenter to the
 * base activity's injector first, then assigns the SearchPresenter fetched from its provider at
 * that moment.
 */
package com.pelridor.mahartv.features.search;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<SearchPresenter> searchPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchActivity_MembersInjector(logPresenterProvider, searchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }

  /**
   * Writes the field directly. It must run before SearchActivity.attachView, which calls
   * searchPresenter.attachView and would otherwise throw a NullPointerException.
   */
  public static void injectSearchPresenter(SearchActivity instance,
      SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
