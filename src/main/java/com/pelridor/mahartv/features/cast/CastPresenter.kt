package com.pelridor.mahartv.features.cast

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Loads the titles an actor or director appears in (the "contents" of their profile) for
 * CastActitivy.
 */
class CastPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<CastMvpView>() {

    fun getCastMovies(castId: String, token: String) {
        dataManager.laravelCastProfile(castId, token)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ model ->
                if (isViewAttached) {
                    view.setCastMovies(model.castModelsList ?: emptyList())
                }
            }, { err ->
                if (isViewAttached) {
                    // Only an expired session gets its own dialog; every other failure shows the
                    // error text.
                    if (err is HttpException && ErrorUtils.getErrorResponse(err.response()?.errorBody()).error == "Token has expired") {
                        view.showTokenExpiredDialog()
                    } else {
                        view.showError()
                    }
                }
            })
    }
}
