/*
 * View callback for cast screens that lets a presenter ask for the token-expired dialog.
 */
package com.pelridor.mahartv.features.cast_profile

import com.pelridor.mahartv.features.base.MvpView

interface CastCallback : MvpView {
    fun showTokenExpiredDialog()
}
