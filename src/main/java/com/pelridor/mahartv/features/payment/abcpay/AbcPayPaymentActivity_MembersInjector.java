/*
 * Fills the dependency fields of an AbcPayPaymentActivity from three providers stored at
 * construction. Either create or the constructor keeps the providers, and injectMembers then draws
 * one value from each. The log presenter goes to the base activity's injector, while the payment
 * presenter and dialog helper are assigned through the two static methods. Those methods also let
 * a caller set one field with a ready value and no provider.
 */
package com.pelridor.mahartv.features.payment.abcpay;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbcPayPaymentActivity_MembersInjector implements MembersInjector<AbcPayPaymentActivity> {
    private final Provider<LogPresenter> logPresenterProvider;

    private final Provider<AbcPayPaymentPresenter> presenterProvider;

    private final Provider<DialogUtils> dialogUtilsProvider;

    public AbcPayPaymentActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider, Provider<AbcPayPaymentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
        this.logPresenterProvider = logPresenterProvider;
        this.presenterProvider = presenterProvider;
        this.dialogUtilsProvider = dialogUtilsProvider;
    }

    public static MembersInjector<AbcPayPaymentActivity> create(Provider<LogPresenter> logPresenterProvider, Provider<AbcPayPaymentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
        return new AbcPayPaymentActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
    }

    @Override
    public void injectMembers(AbcPayPaymentActivity instance) {
        BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectDialogUtils(instance, dialogUtilsProvider.get());
    }

    public static void injectPresenter(AbcPayPaymentActivity instance, AbcPayPaymentPresenter presenter) {
        // The field is written directly, so presenter must stay visible to this package; a null
        // instance throws NullPointerException here.
        instance.presenter = presenter;
    }

    public static void injectDialogUtils(AbcPayPaymentActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

}
