/*
 * Declares a component scoped per dialog fragment. It depends on AppComponent and uses
 * DialogFragmentModule to fill the fields of three dialog types through overloaded inject methods.
 */
package com.pelridor.mahartv.injection.component;

import com.pelridor.mahartv.features.details.payment_dialog.PaymentTypeDialog;
import com.pelridor.mahartv.features.promote.PromoteDialog;
import com.pelridor.mahartv.features.version_update.VersionUpdateDialogFragment;
import com.pelridor.mahartv.injection.module.PerDialogFragment;

import dagger.Component;

@PerDialogFragment
@Component(
    dependencies = AppComponent.class,
    modules = DialogFragmentModule.class
)

public interface DialogFragmentComponetns {
    void inject(PaymentTypeDialog fragment);

    void inject(PromoteDialog fragment);

    void inject(VersionUpdateDialogFragment fragment);
}
