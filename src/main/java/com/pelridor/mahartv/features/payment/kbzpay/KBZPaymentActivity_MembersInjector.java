/*
 * Fills the dependency fields of a KBZPaymentActivity from three providers: the base activity's
 * log presenter, a KBZPayPresenter and a dialog helper. injectMembers hands the first value to the
 * base injector and sets the other two through the static methods. Those methods can also be
 * called alone with ready values.
 */
package com.pelridor.mahartv.features.payment.kbzpay;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KBZPaymentActivity_MembersInjector implements MembersInjector<KBZPaymentActivity> {
    private final Provider<LogPresenter> logPresenterProvider;

    private final Provider<KBZPayPresenter> presenterProvider;

    private final Provider<DialogUtils> dialogUtilsProvider;

    /**
     * The providers are kept as given with no null checks; a null one fails only when
     * injectMembers calls get() on it.
     */
    public KBZPaymentActivity_MembersInjector(
            Provider<LogPresenter> logPresenterProvider,
            Provider<KBZPayPresenter> presenterProvider,
            Provider<DialogUtils> dialogUtilsProvider) {
        this.logPresenterProvider = logPresenterProvider;
        this.presenterProvider = presenterProvider;
        this.dialogUtilsProvider = dialogUtilsProvider;
    }

    public static MembersInjector<KBZPaymentActivity> create(
            Provider<LogPresenter> logPresenterProvider,
            Provider<KBZPayPresenter> presenterProvider,
            Provider<DialogUtils> dialogUtilsProvider) {
        return new KBZPaymentActivity_MembersInjector(
                logPresenterProvider, presenterProvider, dialogUtilsProvider);
    }

    /**
     * The log presenter, presenter and dialogUtils are assigned in that order, with one get() per
     * provider per call.
     */
    @Override
    public void injectMembers(KBZPaymentActivity instance) {
        BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectDialogUtils(instance, dialogUtilsProvider.get());
    }

    /**
     * Assigns the field directly, so presenter must stay visible to this package; a null instance
     * throws NullPointerException.
     */
    public static void injectPresenter(KBZPaymentActivity instance, KBZPayPresenter presenter) {
        instance.presenter = presenter;
    }
    public static void injectDialogUtils(KBZPaymentActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
