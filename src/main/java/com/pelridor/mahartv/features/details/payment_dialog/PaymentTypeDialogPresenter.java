package com.pelridor.mahartv.features.details.payment_dialog;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.features.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of PaymentTypeDialog. The dialog asks it for nothing; it holds the data manager the
 * dialog component hands it.
 */
public class PaymentTypeDialogPresenter extends BasePresenter<MvpView> {

    private final DataManager dataManager;

    @Inject
    public PaymentTypeDialogPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
