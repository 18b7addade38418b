/*
 * Maps a Google login response body: user details, an access token with its type and expiry, and
 * an error string.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so JSON keys that are absent stay null, and Kotlin also generates
 * a no-argument constructor.
 */
data class GoogleLoginModel(
    @Expose
    @SerializedName("id")
    var id: Int?=null,
    @Expose
    @SerializedName("user_name")
    var userName: String?=null,
    @Expose
    @SerializedName("email")
    var email: String?=null,
    @Expose
    @SerializedName("avatar")
    var avatar: String?=null,
    @Expose
    @SerializedName("access_token")
    var accessToken: String?=null,
    @Expose
    @SerializedName("token_type")
    var tokenType: String?=null,
    @Expose
    @SerializedName("expiry_in")
    var expiryIn: String?=null,
    @Expose
    @SerializedName("error")
    var error: String?=null
)
