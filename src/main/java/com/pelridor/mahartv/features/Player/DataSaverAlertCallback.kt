/*
 * Answers both message-dialog buttons with empty handlers, so neither press triggers any action.
 */
package com.pelridor.mahartv.features.Player

import com.pelridor.mahartv.utils.dialog.DialogUtils

internal class DataSaverAlertCallback : DialogUtils.MessageDialogCallback {
    override fun onNegativeBtnClick() {}
    override fun onPositiveBtnClick() {}
}
