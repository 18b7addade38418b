/*
 * Supplies NotificationPresenter instances to Dagger. Each get() builds a new presenter from
 * whatever DataManager the provider returns at that moment, and create only wraps a provider in a
 * new factory.
 */
package com.pelridor.mahartv.features.notification;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationPresenter get() {
    return new NotificationPresenter(dataManagerProvider.get());
  }

  public static NotificationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NotificationPresenter_Factory(dataManagerProvider);
  }
}
