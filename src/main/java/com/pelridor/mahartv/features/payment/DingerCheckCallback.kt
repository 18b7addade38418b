/*
 * Message dialog callback whose positive and negative handlers both do nothing.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.utils.dialog.DialogUtils

internal class DingerCheckCallback : DialogUtils.MessageDialogCallback {
    override fun onPositiveBtnClick() {
    }

    override fun onNegativeBtnClick() {
    }
}
