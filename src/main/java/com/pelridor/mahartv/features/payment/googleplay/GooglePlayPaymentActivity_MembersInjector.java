/*
 * Fills the dependency fields of a GooglePlayPaymentActivity from three providers: the log
 * presenter held by the base activity, the Google Play payment presenter and a dialog helper. The
 * providers are fixed at construction, and injectMembers pulls one value from each on every call.
 * The two static methods perform the activity-specific assignments and can be used on their own.
 */
package com.pelridor.mahartv.features.payment.googleplay;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GooglePlayPaymentActivity_MembersInjector implements MembersInjector<GooglePlayPaymentActivity> {
    private final Provider<LogPresenter> logPresenterProvider;

    private final Provider<GooglePlayPaymentPresenter> presenterProvider;

    private final Provider<DialogUtils> dialogUtilsProvider;

    public GooglePlayPaymentActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider, Provider<GooglePlayPaymentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
        this.logPresenterProvider = logPresenterProvider;
        this.presenterProvider = presenterProvider;
        this.dialogUtilsProvider = dialogUtilsProvider;
    }

    public static MembersInjector<GooglePlayPaymentActivity> create(Provider<LogPresenter> logPresenterProvider, Provider<GooglePlayPaymentPresenter> presenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
        return new GooglePlayPaymentActivity_MembersInjector(logPresenterProvider, presenterProvider, dialogUtilsProvider);
    }

    /**
     * The base injector runs first, then the presenter and dialog helper are set. Repeating the
     * call queries each provider again.
     */
    @Override
    public void injectMembers(GooglePlayPaymentActivity instance) {
        BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectDialogUtils(instance, dialogUtilsProvider.get());
    }

    /**
     * Direct field write: presenter must not be private, and a null instance throws
     * NullPointerException.
     */
    public static void injectPresenter(GooglePlayPaymentActivity instance, GooglePlayPaymentPresenter presenter) {
        instance.presenter = presenter;
    }
    /**
     * Sets only dialogUtils; other fields keep whatever values they already have.
     */
    public static void injectDialogUtils(GooglePlayPaymentActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
