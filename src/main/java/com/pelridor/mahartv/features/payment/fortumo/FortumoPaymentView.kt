/*
 * Callbacks the Fortumo presenter uses to show progress and raw response text.
 */
package com.pelridor.mahartv.features.payment.fortumo

import com.pelridor.mahartv.features.base.MvpView

interface FortumoPaymentView:MvpView {
    fun showFortumoPaymentResponse(body: String)
    fun showProgressBarLoading(boolean: Boolean)
}
