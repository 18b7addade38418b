/*
 * Implements the message dialog callback with positive and negative button handlers that take no
 * action.
 */
package com.pelridor.mahartv.features.seriesdetail

import com.pelridor.mahartv.utils.dialog.DialogUtils

class DingerCheckCallback internal constructor() : DialogUtils.MessageDialogCallback {
    override fun onPositiveBtnClick() {

    }

    override fun onNegativeBtnClick() {

    }

}
