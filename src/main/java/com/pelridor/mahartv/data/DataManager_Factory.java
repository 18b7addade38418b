package com.pelridor.mahartv.data;

import com.pelridor.mahartv.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DataManager. The component wraps it in DoubleCheck, so the app holds one.
 */
public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public DataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(apiServiceProvider.get());
  }

  public static DataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DataManager_Factory(apiServiceProvider);
  }
}
