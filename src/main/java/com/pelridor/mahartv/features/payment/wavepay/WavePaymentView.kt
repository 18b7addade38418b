/*
 * Callback contract for a view that starts a Wave web payment.
 */
package com.pelridor.mahartv.features.payment.wavepay

import com.pelridor.mahartv.features.base.MvpView

interface WavePaymentView : MvpView{

    fun processWaveWebPayment(orderId: String, packageId: String)

}
