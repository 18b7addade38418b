/*
 * Callbacks through which a log request reports its response body or an error message.
 */
package com.pelridor.mahartv.features.log

import com.pelridor.mahartv.features.base.MvpView

import okhttp3.ResponseBody

interface LogMvpView : MvpView {
    fun success(t: ResponseBody)
    fun logErr(err: String)
}
