/*
 * Presenter bound to MptWebPaymentView and built by injection with a DataManager; it declares no
 * methods beyond those of BasePresenter.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentView
import javax.inject.Inject

class MptWebPaymentPresenter @Inject constructor(val dataManager: DataManager) :
    BasePresenter<MptWebPaymentView>() {

    private val tagName = "PaymentTypePresenter"
}
