/*
 * Supplies FortumoPaymentPresenter instances, each constructed with a DataManager drawn from the
 * stored provider.
 */
package com.pelridor.mahartv.features.payment.fortumo;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FortumoPaymentPresenter_Factory implements Factory<FortumoPaymentPresenter>{
    private final Provider<DataManager> dataManagerProvider;

    public FortumoPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }
    /**
     * A new presenter is built on every call, and the provider is asked for a DataManager each
     * time rather than once at construction.
     */
    @Override
    public FortumoPaymentPresenter get() {
        return new FortumoPaymentPresenter(dataManagerProvider.get());
    }
    public static  FortumoPaymentPresenter_Factory  create(Provider<DataManager> dataManagerProvider){
        return new FortumoPaymentPresenter_Factory(dataManagerProvider);
    }
}
