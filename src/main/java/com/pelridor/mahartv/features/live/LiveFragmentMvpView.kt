/*
 * Callbacks a live screen implements to receive the live list, loading state and token, server or
 * empty-favorite errors.
 */
package com.pelridor.mahartv.features.live

import com.pelridor.mahartv.data.model.response.LivesModel
import com.pelridor.mahartv.features.base.MvpView

interface LiveFragmentMvpView : MvpView {

    fun setLiveMenuList(livesList: LivesModel)

    fun showTokenExpiredDialog()

    fun showServerError()

    fun showEmptyFavoriteList()

    fun showLoading(show: Boolean)

    fun initComponents()

}
