/*
 * Gson model of an SMS kit response, mapping snake_case keys to an error flag, a token and hash,
 * created and expiry times as whole numbers, and nested Application and PhoneNo objects; every
 * field is nullable and starts as null.
 */
package com.pelridor.mahartv.data.local.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SmsKitResponseData(
    @SerializedName("application")
    @Expose
    var application: Application?= null,
    @SerializedName("created_at")
    @Expose
    var createdAt: Int?= null,
    @SerializedName("error")
    @Expose
    var error: Boolean?= null,
    @SerializedName("phone")
    @Expose
    var phoneNo: PhoneNo?= null,
    @SerializedName("expire_time")
    @Expose
    var expireTime: Int?= null,
    @SerializedName("hash")
    @Expose
    var hash: String?= null,
    @SerializedName("token")
    @Expose
    var token: String?=null
)
