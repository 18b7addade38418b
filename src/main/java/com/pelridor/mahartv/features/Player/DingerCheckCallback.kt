/*
 * Implements the message-dialog callback with both button handlers empty, so either press is
 * ignored.
 */
package com.pelridor.mahartv.features.Player

import com.pelridor.mahartv.utils.dialog.DialogUtils

internal class DingerCheckCallback : DialogUtils.MessageDialogCallback {
    override fun onNegativeBtnClick() {}
    override fun onPositiveBtnClick() {}
}
