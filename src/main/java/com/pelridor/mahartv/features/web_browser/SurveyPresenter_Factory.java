/*
 * Supplies SurveyPresenter instances: each get call constructs a new one from the DataManager
 * obtained from the provider at that moment, and create simply wraps the constructor.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyPresenter_Factory implements Factory<SurveyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SurveyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SurveyPresenter get() {
    return new SurveyPresenter(dataManagerProvider.get());
  }

  public static SurveyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SurveyPresenter_Factory(dataManagerProvider);
  }
}
