/*
 * In onCreate it builds its own Dagger component from the app component, injects the presenter and
 * attaches itself as the presenter's view. onDestroy detaches it before the fragment is torn down.
 */
package com.pelridor.mahartv.features.details.payment_dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.features.base.MvpView;
import com.pelridor.mahartv.injection.component.DaggerDialogFragmentComponetns;

import javax.inject.Inject;

/**
 * Dialog of the movie details screen, injected through DaggerDialogFragmentComponetns. Nothing
 * in the app shows it.
 */
public class PaymentTypeDialog extends DialogFragment implements MvpView {

    @Inject
    PaymentTypeDialogPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, because presenter stays null until inject(this)
        // returns.
        DaggerDialogFragmentComponetns.builder()
                .appComponent(App.get(requireContext()).getComponent())
                .build()
                .inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
