/*
 * Wraps the operator list that Gson reads from the response's data array.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageOperatorModel {

    @SerializedName("data")
    @Expose
    val data: List<PaymentOperator>? = null

}
