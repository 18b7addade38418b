/*
 * Supplies a DialogUtils.MessageDialogCallback whose positive and negative button handlers both do
 * nothing when invoked.
 */
package com.pelridor.mahartv.features.payment.mytel

import com.pelridor.mahartv.utils.dialog.DialogUtils

class MyTelPaymentActivityDingerCheckCallback : DialogUtils.MessageDialogCallback{
    override fun onPositiveBtnClick() {
        // do nothing
    }

    override fun onNegativeBtnClick() {
        // do nothing
    }
}
