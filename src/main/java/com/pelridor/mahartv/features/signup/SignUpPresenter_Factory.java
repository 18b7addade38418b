/*
 * Dagger factory that builds a new SignUpPresenter on each get(), asking the supplied provider for
 * a DataManager at that moment.
 */
package com.pelridor.mahartv.features.signup;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignUpPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SignUpPresenter get() {
    // The provider is queried on every call, so whether presenters share one DataManager depends
    // on that provider's scope.
    return new SignUpPresenter(dataManagerProvider.get());
  }

  public static SignUpPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SignUpPresenter_Factory(dataManagerProvider);
  }
}
