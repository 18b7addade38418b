/*
 * Builds a new ProfileEditPresenter on every get() call, taking a DataManager from the supplied
 * provider each time. create is a static shorthand for the constructor.
 */
package com.pelridor.mahartv.features.profile.profileEdit;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEditPresenter_Factory implements Factory<ProfileEditPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProfileEditPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfileEditPresenter get() {
    // Nothing is cached, so two calls return two distinct presenters.
    return new ProfileEditPresenter(dataManagerProvider.get());
  }

  public static ProfileEditPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProfileEditPresenter_Factory(dataManagerProvider);
  }
}
