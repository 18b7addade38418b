/*
 * Declares the view contract through which the actors presenter hands the fetched top-actor list
 * to its screen.
 */
package com.pelridor.mahartv.features.main.actors

import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.features.base.MvpView

interface ActorsFragMvpView:MvpView {
    fun initTopActor(banner: List<TopActorModel>)
}
