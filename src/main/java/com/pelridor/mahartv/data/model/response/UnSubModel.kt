/*
 * Holds an unsubscribe response's operator, code, message and phone number as nullable strings
 * that stay null when a key is absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnSubModel(

    @Expose
    @SerializedName("operator_name")
    var operatorName:String?=null,

    @Expose
    @SerializedName("code")
    var code:String?=null,

    @Expose
    @SerializedName("message")
    var message:String?=null,

    @Expose
    @SerializedName("phone_no")
    var phoneNo:String?=null
)
