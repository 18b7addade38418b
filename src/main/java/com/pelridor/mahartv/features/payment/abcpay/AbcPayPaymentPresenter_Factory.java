/*
 * Supplies AbcPayPaymentPresenter instances, each built around a DataManager taken from the stored
 * provider.
 */
package com.pelridor.mahartv.features.payment.abcpay;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbcPayPaymentPresenter_Factory implements Factory<AbcPayPaymentPresenter>{
    private final Provider<DataManager> dataManagerProvider;

    public AbcPayPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }
    /**
     * Builds a new presenter on every call and fetches the DataManager anew each time, so one
     * factory can hand out many presenters.
     */
    @Override
    public AbcPayPaymentPresenter get() {
        return new AbcPayPaymentPresenter(dataManagerProvider.get());
    }
    public static  AbcPayPaymentPresenter_Factory  create(Provider<DataManager> dataManagerProvider){
        return new AbcPayPaymentPresenter_Factory(dataManagerProvider);
    }
}
