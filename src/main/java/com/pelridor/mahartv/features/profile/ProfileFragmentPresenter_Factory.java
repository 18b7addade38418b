/*
 * Supplies ProfileFragmentPresenter instances for Dagger. Each get() takes a DataManager from the
 * provider and builds a new presenter, so this class itself caches nothing. create() is a static
 * way to call the constructor.
 */
package com.pelridor.mahartv.features.profile;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFragmentPresenter_Factory implements Factory<ProfileFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProfileFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfileFragmentPresenter get() {
    return new ProfileFragmentPresenter(dataManagerProvider.get());
  }

  public static ProfileFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProfileFragmentPresenter_Factory(dataManagerProvider);
  }
}
