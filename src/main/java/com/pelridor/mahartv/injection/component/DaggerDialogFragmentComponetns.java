/*
 * Implements the dialog component. A builder requires an AppComponent, and the component keeps it.
 * Each inject call on a PaymentTypeDialog builds a fresh PaymentTypeDialogPresenter from the
 * AppComponent's DataManager and sets it on the dialog. The PromoteDialog and
 * VersionUpdateDialogFragment inject methods have empty bodies, so those instances are left as
 * they were passed in.
 */
package com.pelridor.mahartv.injection.component;

import com.pelridor.mahartv.features.details.payment_dialog.PaymentTypeDialog;
import com.pelridor.mahartv.features.details.payment_dialog.PaymentTypeDialogPresenter;
import com.pelridor.mahartv.features.details.payment_dialog.PaymentTypeDialog_MembersInjector;
import com.pelridor.mahartv.features.promote.PromoteDialog;
import com.pelridor.mahartv.features.version_update.VersionUpdateDialogFragment;

import dagger.internal.Preconditions;

public final class DaggerDialogFragmentComponetns implements DialogFragmentComponetns {
  private AppComponent appComponent;

  private DaggerDialogFragmentComponetns(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, so two injected dialogs never share one. If
   * apiManager() returns null, checkNotNull throws a NullPointerException carrying the given
   * message.
   */
  private PaymentTypeDialogPresenter getPaymentTypeDialogPresenter() {
    return new PaymentTypeDialogPresenter(
        Preconditions.checkNotNull(
            appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PaymentTypeDialog dialog) {
    injectPaymentTypeDialog(dialog);
  }

  @Override
  public void inject(PromoteDialog dialog) {}

  @Override
  public void inject(VersionUpdateDialogFragment fragment) {}

  private PaymentTypeDialog injectPaymentTypeDialog(PaymentTypeDialog instance) {
    PaymentTypeDialog_MembersInjector.injectPresenter(instance, getPaymentTypeDialogPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public DialogFragmentComponetns build() {
      // If appComponent(...) was not called first, building fails here instead of later inside
      // inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogFragmentComponetns(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder dialogFragmentModule(DialogFragmentModule dialogFragmentModule) {
      // The module argument is checked for null and then dropped; nothing in this component reads
      // it.
      Preconditions.checkNotNull(dialogFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so the check in build() only has to catch a missing call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
