/*
 * Sends a profile edit to the server and reports the outcome to a ProfileEditView. editProfile
 * shows loading, then posts age, gender, device name and network type as a JSON body through
 * DataManager with the session token. The result is observed on the main thread via
 * SchedulerUtils.ioToMain. Success hands the same age and gender back to the view; a failure
 * becomes a token-expired dialog, a silent timeout or a generic error.
 */
package com.pelridor.mahartv.features.profile.profileEdit

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.google.gson.JsonObject

import java.net.SocketTimeoutException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException

class ProfileEditPresenter @Inject constructor(val dataManager: DataManager)
    : BasePresenter<ProfileEditView>() {
    fun editProfile(token: String, age: Int, gender: String,deviceName: String,network: String){
        view.showLoading(true)
        // For age 25, Male, a given device and Wi-Fi the body is
        // {"age":25,"gender":"Male","device_name":...,"network_type":"WIFI"}.
        var jsonObject = JsonObject()
        jsonObject.addProperty("age",age)
        jsonObject.addProperty("gender",gender)
        jsonObject.addProperty("device_name",deviceName)
        jsonObject.addProperty("network_type",network)
        var requestBody = RequestBody.create(
            MediaType.parse("application/json"), jsonObject.toString()
        )
        dataManager.editProfile(token,requestBody)            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                view.showLoading(false)
                view.showDataProfileEditSuccess(age,gender)
            },{
                // Loading is hidden here only while a view is attached, since the view may already
                // be detached when the error arrives.
                if (isViewAttached) {
                    view.showLoading(false)
                }
                try {
                    // A timeout only hides the loading dialog and shows no message.
                    if(it is SocketTimeoutException){
                        view.showLoading(false)
                    }else if (it is HttpException) {
                        // A missing response or error body throws here and ends in the catch
                        // below. Only a body with no errorMessage and an error of exactly "Token
                        // has expired" opens the token dialog; every other case shows
                        // "unknown_error".
                        val errorResponse = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                        if (errorResponse.errorMessage == null) {
                            if (errorResponse.error != null) {
                                if(errorResponse.error == "Token has expired"){
                                    view.showTokenExpiredDialog()
                                }else {
                                    view.showError("unknown_error")
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } else {
                            view.showError("unknown_error")
                        }
                    }else {
                        view.showError("unknown_error")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isViewAttached) {
                        view.showError("unknown_error")
                    }
                }
            })
    }

}
