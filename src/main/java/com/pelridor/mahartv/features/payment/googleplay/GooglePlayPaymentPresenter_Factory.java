/*
 * Supplies GooglePlayPaymentPresenter instances, each constructed with a DataManager taken from
 * the stored provider.
 */
package com.pelridor.mahartv.features.payment.googleplay;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayPaymentPresenter_Factory implements Factory<GooglePlayPaymentPresenter>{
    private final Provider<DataManager> dataManagerProvider;

    public GooglePlayPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }
    /**
     * Every call builds a fresh presenter and asks the provider for a DataManager again, rather
     * than caching either.
     */
    @Override
    public GooglePlayPaymentPresenter get() {
        return new GooglePlayPaymentPresenter(dataManagerProvider.get());
    }
    public static  GooglePlayPaymentPresenter_Factory  create(Provider<DataManager> dataManagerProvider){
        return new GooglePlayPaymentPresenter_Factory(dataManagerProvider);
    }
}
