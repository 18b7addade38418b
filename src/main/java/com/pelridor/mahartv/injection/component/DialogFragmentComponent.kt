/*
 * Dagger subcomponent, scoped per dialog fragment, that injects the fields of PaymentDiallog using
 * bindings from DialogFragmentModule.
 */
package com.pelridor.mahartv.injection.component

import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog
import com.pelridor.mahartv.injection.component.DialogFragmentModule
import com.pelridor.mahartv.injection.module.PerDialogFragment

import dagger.Subcomponent

@PerDialogFragment
@Subcomponent(modules = [(DialogFragmentModule::class)])
interface DialogFragmentComponent {

    fun inject(paymentDiallog: PaymentDiallog)

}
