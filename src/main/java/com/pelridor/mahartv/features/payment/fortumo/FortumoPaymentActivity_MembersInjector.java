/*
 * Fills the two dependency fields of a FortumoPaymentActivity: the log presenter kept by the base
 * activity and the screen's own payment presenter. Unlike most payment screens in this package
 * set, no dialog helper is injected. The static injectPresenter can also be called alone with a
 * presenter the caller already has.
 */
package com.pelridor.mahartv.features.payment.fortumo;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FortumoPaymentActivity_MembersInjector implements MembersInjector<FortumoPaymentActivity> {
    private final Provider<LogPresenter> logPresenterProvider;

    private final Provider<FortumoPaymentPresenter> presenterProvider;

    public FortumoPaymentActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider, Provider<FortumoPaymentPresenter> presenterProvider) {
        this.logPresenterProvider = logPresenterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FortumoPaymentActivity> create(Provider<LogPresenter> logPresenterProvider, Provider<FortumoPaymentPresenter> presenterProvider) {
        return new FortumoPaymentActivity_MembersInjector(logPresenterProvider, presenterProvider);
    }

    /**
     * Draws one value from each provider per call and sets the base class field before the
     * screen's presenter.
     */
    @Override
    public void injectMembers(FortumoPaymentActivity instance) {
        BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly, so presenter must be reachable from this package; a null
     * instance fails here with NullPointerException.
     */
    public static void injectPresenter(FortumoPaymentActivity instance, FortumoPaymentPresenter presenter) {
        instance.presenter = presenter;
    }

}
