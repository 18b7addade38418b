/*
 * Presenter for the Wave Pay screen. It receives a DataManager by injection, is typed on
 * MptWebPaymentView, and declares no behaviour of its own.
 */
package com.pelridor.mahartv.features.payment.wavepay

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentView

import javax.inject.Inject

class WavePaymentPresenter @Inject constructor(val dataManager: DataManager)
    : BasePresenter<MptWebPaymentView>() {

    private val tagName = "PaymentTypePresenter"

}
