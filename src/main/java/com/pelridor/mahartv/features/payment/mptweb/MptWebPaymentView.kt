/*
 * Callback contract letting a presenter start MPT web payment for an order.
 */
package com.pelridor.mahartv.features.payment.mptweb

import com.pelridor.mahartv.features.base.MvpView

interface MptWebPaymentView : MvpView {
    fun processMptWebPayment(orderId: String, packageId: String)
}
