/*
 * Supplies NotificationDetailPresenter instances to Dagger. Every get() builds a fresh presenter
 * with the DataManager its provider yields, and the static create only wraps a provider in a new
 * factory.
 */
package com.pelridor.mahartv.features.notification.detail;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDetailPresenter_Factory implements Factory<NotificationDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationDetailPresenter get() {
    return new NotificationDetailPresenter(dataManagerProvider.get());
  }

  public static NotificationDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NotificationDetailPresenter_Factory(dataManagerProvider);
  }
}
