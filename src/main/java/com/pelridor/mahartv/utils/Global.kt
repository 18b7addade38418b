/*
 * Holds process-wide mutable state in a singleton: plain vars that screens set and read instead of
 * passing values to each other. What each one means at a given moment depends on which code wrote
 * it last.
 */
package com.pelridor.mahartv.utils

import com.pelridor.mahartv.data.model.response.PackageModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject

import java.util.LinkedList

object Global {

    var appOpenFirstTime = true
    var isContainHD = false
    var currentTabName = ""
    var pinKey = ""
    var streamingQuality = ""
    var downloadQualityType = ""
    var isLogging=false
    var hdFileWriting=false
    var mptMessage = ""
    var anadaMessage=""
    var movieFileSize:Long=0L
    var logQueue:LinkedList<JsonObject> = LinkedList<JsonObject>()

    var shortDynamicLink = "https://streamapp.link.example/"
    var paidMovie = false

    var showPhoneLogin  = true

    var isHomePage = true

    var isPromoClick = false

    var isNoPromoPage = false

    var lastViewAdPosition: Int = 0

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var selectedPackage: PackageModel

    var currentTag: TabLayout.Tab? = null

    var isMptNetwork = false

    var isAnadaNetwork = false

    var isShowMptNetworkError = false

    var isShowAnadaNetworkError = false

    var isPlayDownloadedMovie = false

    var isShowNotiOneTime = false

    var paymentSource = ""

    var isLiveDirect = false

    var isPaymentSuccessFromProfile = false

    var isCorrectUrl = false

    /**
     * Joins both texts with "/sp/" between them, so "Error" and "Err2" give "Error/sp/Err2".
     * Splitting on "/sp/" gets them back, unless one of the texts itself contains that separator.
     */
    fun setMptNetworkMessage(messageEn: String, messageMm: String):String{
        return "$messageEn/sp/$messageMm"
    }

}
