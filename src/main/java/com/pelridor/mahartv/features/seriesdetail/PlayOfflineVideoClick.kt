/*
 * Implements the dialog click callback with a positive-click handler that does nothing.
 */
package com.pelridor.mahartv.features.seriesdetail

import com.pelridor.mahartv.utils.dialog.DialogUtils

class PlayOfflineVideoClick internal constructor() : DialogUtils.click {
    override fun onPositiveClick() {

    }
}
