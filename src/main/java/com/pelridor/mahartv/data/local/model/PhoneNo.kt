/*
 * Gson model for a phone number as country prefix, national number and full number; every field is
 * nullable, so any absent JSON key leaves null.
 */
package com.pelridor.mahartv.data.local.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhoneNo(
    @SerializedName("country_prefix")
    @Expose
    var countryPrefix: String?= null,
    @SerializedName("national_number")
    @Expose
    var nationalNumber: String?= null,
    @SerializedName("number")
    @Expose
    var number: String?= null
)
