/*
 * Fills an already constructed SeriesActivity with its dependencies for Dagger. The provider given
 * to create is stored, and each injectMembers call takes a LogPresenter from it and passes it to
 * the BaseActivity injector. SeriesActivity declares no injected fields of its own.
 */
package com.pelridor.mahartv.features.seriesdetail;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesActivity_MembersInjector
    implements MembersInjector<SeriesActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  public SeriesActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
  }

  public static MembersInjector<SeriesActivity> create(
      Provider<LogPresenter> logPresenterProvider) {
    return new SeriesActivity_MembersInjector(logPresenterProvider);
  }

  @Override
  public void injectMembers(SeriesActivity instance) {
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
  }
}
