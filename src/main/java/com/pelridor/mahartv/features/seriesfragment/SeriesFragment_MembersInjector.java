/*
 * Fills the injected fields of a SeriesFragment. injectMembers takes one value from each of its
 * two providers, hands the LogPresenter to the base fragment's injector and writes the
 * SeriesFragmentPresenter straight into the fragment's package-visible field.
 */
package com.pelridor.mahartv.features.seriesfragment;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesFragment_MembersInjector implements MembersInjector<SeriesFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SeriesFragmentPresenter> seriesFragmentPresenterProvider;

  public SeriesFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<SeriesFragmentPresenter> seriesFragmentPresenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.seriesFragmentPresenterProvider = seriesFragmentPresenterProvider;
  }

  public static MembersInjector<SeriesFragment> create(Provider<LogPresenter> logPresenterProvider,
      Provider<SeriesFragmentPresenter> seriesFragmentPresenterProvider) {
    return new SeriesFragment_MembersInjector(logPresenterProvider, seriesFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(SeriesFragment instance) {
    // The inherited LogPresenter field is filled first, through the base class's own injector, and
    // the fragment's own presenter field second.
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectSeriesFragmentPresenter(instance, seriesFragmentPresenterProvider.get());
  }

  /**
   * Static so a caller can set the presenter field without building an injector; it assigns the
   * field directly and does not check for null.
   */
  public static void injectSeriesFragmentPresenter(SeriesFragment instance,
      SeriesFragmentPresenter seriesFragmentPresenter) {
    instance.seriesFragmentPresenter = seriesFragmentPresenter;
  }
}
