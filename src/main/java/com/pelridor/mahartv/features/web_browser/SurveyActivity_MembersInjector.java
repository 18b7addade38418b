/*
 * Fills a SurveyActivity's injectable fields from two providers, setting the LogPresenter through
 * the base activity's injector before the SurveyPresenter. Each injectMembers call takes fresh
 * values from the providers.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyActivity_MembersInjector implements MembersInjector<SurveyActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<SurveyPresenter> presenterProvider;

  public SurveyActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<SurveyPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SurveyActivity> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<SurveyPresenter> presenterProvider) {
    return new SurveyActivity_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SurveyActivity instance) {
    // Base-class fields are injected first, then this activity's own.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SurveyActivity instance, SurveyPresenter presenter) {
    // Direct field write; presenter must stay non-private and visible in this package.
    instance.presenter = presenter;
  }
}
