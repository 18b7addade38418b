/*
 * Fetches a cast profile and posts search keywords, each through DataManager composed with
 * SchedulerUtils.ioToMain. getProfileList reports to caller-supplied lambdas and uses the view
 * only for the token-expired dialog. postSearchKeyByUserId sends the user id and keyword as JSON
 * and reacts only to failures. Both read HTTP error bodies with ErrorUtils and branch first on
 * errorMessage, then on error.
 */
package com.pelridor.mahartv.features.cast_profile

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CastProfileModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.google.gson.JsonObject
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

class CastPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<CastCallback>() {

    fun getProfile(id : String) {
    }

    fun getProfileList(id: String,token : String, response: (profileList : CastProfileModel) -> Unit?,
                       loading : (flag : Boolean) -> Unit?, error: (error : String) -> Unit?) {
        // loading(true) runs before the request starts; success calls loading(false) before
        // response, and error is only ever called right after loading(false).
        loading(true)
        dataManager.laravelCastProfile(id,token).compose(SchedulerUtils.ioToMain())
            .subscribe ({ model ->
                loading(false)
                response(model) },
                {
                        // Branch order: a non-null errorMessage comes first, then an error equal
                        // to "Token has expired" shows the dialog, and every other case reports
                        // err.localizedMessage.
                        err -> if (err is HttpException) {
                    val errorResponse = ErrorUtils.getErrorResponse(err.response()!!.errorBody()!!)
                    if (errorResponse.errorMessage != null) {
                        loading(false)
                        error(err.localizedMessage)
                    }else {
                        if (errorResponse.error != null) {
                            if (errorResponse.error == "Token has expired") {
                                view.showTokenExpiredDialog()
                            } else {
                                loading(false)
                                error(err.localizedMessage)
                            }
                        }else {
                            loading(false)
                            error(err.localizedMessage)
                        }
                    }
                }else {
                    loading(false)
                    error(err.localizedMessage)
                }
                })
    }

    fun postSearchKeyByUserId(auth : String , session : String,key : String,userId : Int) {
        val jsonObject = JsonObject()
        // With user 7 and keyword abc, the body sent is {"user_id":7,"keyword":"abc"}.
        jsonObject.addProperty("user_id",userId)
        jsonObject.addProperty("keyword",key)
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        dataManager.laravelPostSearchKeyByUserId(session, body)
            .compose(SchedulerUtils.ioToMain()).subscribe({ model ->
                isViewAttached
            },
                {
                    // Only an HTTP error whose error is "Token has expired" reaches the view.
                    // Every other failure is only logged.
                    if (it is HttpException) {
                        val errorResponse = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                        if (errorResponse.errorMessage != null) {
                            debugLog.l("unknown_error")
                        } else {
                            if (errorResponse.error != null) {
                                if (errorResponse.error == "Token has expired") {
                                    view.showTokenExpiredDialog()
                                }
                            }else {
                                debugLog.l("unknown_error")
                            }
                        }
                    }else {
                        debugLog.l("unknown_error")
                    }
                })
    }
}
