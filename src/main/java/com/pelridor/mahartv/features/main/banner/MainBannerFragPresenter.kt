/*
 * Loads the banner list and reports banner ad counts through DataManager, composing each request
 * with SchedulerUtils.ioToMain before subscribing. getBannerList passes the loaded list to the
 * attached BannerFragMvpView. The two count methods send a numeric ad id and only log when the
 * returned status is "success" and a view is attached. Every method first checks connectivity and
 * does nothing at all when offline.
 */
package com.pelridor.mahartv.features.main.banner

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.l
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import retrofit2.HttpException
import javax.inject.Inject

class MainBannerFragPresenter  @Inject constructor(private val dataManager: DataManager) :
        BasePresenter<BannerFragMvpView>() {

    /**
     * The token may be null and is forwarded to DataManager unchanged.
     */
    fun getBannerList(token: String?) {
        if(NetworkUtils.isConnected()) {
            dataManager.laravelBannerObservable(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ bannerList ->
                        view!!.initBanner(bannerList)
                    }, { throwable ->
                        try {
                            // Only HTTP errors have their error body parsed, and any exception
                            // thrown while parsing is caught.
                            if (throwable is HttpException) {
                                val errorModel = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody())
                                if (errorModel.errorMessage == null) {
                                    val error = errorModel.error
                                }
                            }
                        } catch(e : Exception)
                        {

                        }
                    })
        }
    }

    /**
     * adId must parse as a base-10 Int, because toInt throws NumberFormatException on the caller's
     * thread before any request starts.
     */
    fun sendBannerAdCount(token: String?, adId : String) {
        if(NetworkUtils.isConnected()) {
            dataManager.sendBannerAdCount(token,adId.toInt())
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ (status) ->
                        if (isViewAttached && status == "success") {
                            "SendViewCount::$status".l()
                        }
                    }, {  })
        }
    }

    /**
     * Follows the same flow as sendBannerAdCount but calls DataManager.sendBannerAdViewCount, so a
     * non-numeric adId throws here too.
     */
    fun sendBannerAdViewCount(token: String?, adId : String) {
        if(NetworkUtils.isConnected()) {
            dataManager.sendBannerAdViewCount(token,adId.toInt())
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ (status) ->
                        if (isViewAttached && status == "success") {
                            "SendViewCount::$status".l()
                        }
                    }, {  })
        }
    }
}
