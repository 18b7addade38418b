/*
 * Supplies KBZPayPresenter instances, each built with a DataManager obtained from the stored
 * provider.
 */
package com.pelridor.mahartv.features.payment.kbzpay;

import com.pelridor.mahartv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KBZPayPresenter_Factory implements Factory<KBZPayPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    public KBZPayPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Creates a new presenter per call, reading the DataManager provider each time instead of
     * keeping one value.
     */
    @Override
    public KBZPayPresenter get() {
        return new KBZPayPresenter(this.dataManagerProvider.get());
    }
    
    public static KBZPayPresenter_Factory create(Provider<DataManager> dataManagerProvider){

        return new KBZPayPresenter_Factory(dataManagerProvider);
    }
}
