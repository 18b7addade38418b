/*
 * Declares every call a player screen must accept under the MVP split: user info or its error,
 * watch-progress JSON to save or clear, free streaming and download results, payment options,
 * operators and Dinger payment steps, token-expiry and error dialogs, and player-state messages.
 */
package com.pelridor.mahartv.features.Player

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.ErrorModel
import com.pelridor.mahartv.data.model.response.LoginModel
import com.pelridor.mahartv.data.model.response.PaymentOperator
import com.pelridor.mahartv.data.model.response.PaymentOption
import com.pelridor.mahartv.features.base.MvpView
import com.google.gson.JsonObject

interface PlayerMvpView : MvpView {
    fun setUserInfo(login: LoginModel)
    fun getUserInfoError(msg: String)
    fun replayPlayer()
    fun saveSendingWatchMovie(saveWatch: JsonObject)
    fun removeFinishWatchMovie(removeWatch: JsonObject)
    fun errorTimeOutError()
    fun showFreeStreamingMovie(result: DownloadTransactionModel)
    fun downloadType()
    fun downloadMptMovie(result: CheckDownloadRequestModel?)
    fun showProgressBarLoading(isShow: Boolean?)
    fun setPaymentOptions(paymentList: List<PaymentOption>?, className: String?)
    fun showPaymentType()
    fun showPaymentOperator(result: List<PaymentOperator>)
    fun showPaymentDialog(error: ErrorModel)
    fun showTokenExpiredDialog()
    fun showError(error: String)
    /**
     * The three state-change calls differ only in nullability: the first needs both messages, the
     * second accepts a null msgMm, and the third accepts either message being null.
     */
    fun changeStateInPlayer(msgMm: String, msgEn: String)
    fun changePlayerState(msgMm: String?, msgEn: String)
    fun changePlayerStateMpt(msgMm: String?, msgEn: String?)
    fun callIsMptApi(userName: String?)
    fun paymentProcessWithDinger(orderId: String)
    fun showDingerPaymentLog()

}
