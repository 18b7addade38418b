/*
 * Callbacks AuthTvPresentere drives: a loading toggle around the request, then either the success
 * model or an error string.
 */
package com.pelridor.mahartv.features.authorize

import com.pelridor.mahartv.data.model.response.SuccessResModel
import com.pelridor.mahartv.features.base.MvpView

interface AuthTvView : MvpView {

    fun showLoading(flag: Boolean)
    fun successModel(successModel: SuccessResModel)
    fun showError(message: String)

}
