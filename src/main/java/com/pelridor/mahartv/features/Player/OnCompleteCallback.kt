/*
 * Message-dialog callback whose positive and negative handlers are both empty, so neither press
 * does anything.
 */
package com.pelridor.mahartv.features.Player

import com.pelridor.mahartv.utils.dialog.DialogUtils

internal class OnCompleteCallback : DialogUtils.MessageDialogCallback {
    override fun onNegativeBtnClick() {}
    override fun onPositiveBtnClick() {}
}
