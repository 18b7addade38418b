package com.pelridor.mahartv.features.cast

import com.pelridor.mahartv.data.model.response.CastModel
import com.pelridor.mahartv.features.base.MvpView

/**
 * The actor's movie list screen: the titles, a failure, or an expired session.
 */
interface CastMvpView : MvpView {
    fun setCastMovies(list: List<CastModel>)
    fun showError()
    fun showTokenExpiredDialog()
}
