/*
 * A no-argument function object that builds a new DateUtils on every invoke.
 */
package com.pelridor.mahartv.features.payment.paymentprocess

import com.pelridor.mahartv.utils.DateUtils

internal object  PaymentDiallogDateUtilsLambda : Function0<DateUtils> {
    override fun invoke() =  DateUtils()
}
