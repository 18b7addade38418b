/*
 * Fills the three dependency fields of a FortumoPaymentTypeActivity: the base activity's log
 * presenter, a FortumoPaymentTypePresenter and a dialog helper. The presenter type comes from the
 * parent payment package, not the fortumo one. injectMembers draws one value per provider on each
 * call and routes the base field through the base injector. The two static setters assign the
 * remaining fields one at a time.
 */
package com.pelridor.mahartv.features.payment.fortumo;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.payment.FortumoPaymentTypePresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FortumoPaymentTypeActivity_MembersInjector implements MembersInjector<FortumoPaymentTypeActivity> {
    private final Provider<LogPresenter> logPresenterProvider;

    private final Provider<FortumoPaymentTypePresenter> presenterProvider;

    private final Provider<DialogUtils> dialogUtilsProvider;
    /**
     * None of the providers is null-checked here, so a null provider only fails later, when
     * injectMembers calls get() on it.
     */
    public FortumoPaymentTypeActivity_MembersInjector(
            Provider<LogPresenter> logPresenterProvider,
            Provider<FortumoPaymentTypePresenter> presenterProvider,
            Provider<DialogUtils> dialogUtilsProvider) {
        this.logPresenterProvider = logPresenterProvider;
        this.presenterProvider = presenterProvider;
        this.dialogUtilsProvider = dialogUtilsProvider;
    }

    public static MembersInjector<FortumoPaymentTypeActivity> create(
            Provider<LogPresenter> logPresenterProvider,
            Provider<FortumoPaymentTypePresenter> presenterProvider,
            Provider<DialogUtils> dialogUtilsProvider) {
        return new FortumoPaymentTypeActivity_MembersInjector(
                logPresenterProvider, presenterProvider, dialogUtilsProvider);
    }

    /**
     * Order of assignment is log presenter, then presenter, then dialogUtils; each provider is
     * queried exactly once per call.
     */
    @Override
    public void injectMembers(FortumoPaymentTypeActivity instance) {
        BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectDialogUtils(instance, dialogUtilsProvider.get());
    }

    /**
     * Writes the field without checks, so presenter must stay accessible from this package and
     * instance must be non-null.
     */
    public static void injectPresenter(FortumoPaymentTypeActivity instance, FortumoPaymentTypePresenter presenter) {
        instance.presenter = presenter;
    }
    /**
     * Like injectPresenter, this can be used alone to set or replace the dialog helper on an
     * existing activity.
     */
    public static void injectDialogUtils(FortumoPaymentTypeActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
