/*
 * Parses a network check reply. It holds an error string, two message texts read from "message"
 * and "message_mm", and an optional phone number.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MptNetwork(
  @Expose
  @SerializedName("error")
    var error: String,
  @Expose
  @SerializedName("message")
    var messageEn: String,
  @Expose
  @SerializedName("message_mm")
    var messageMm: String?,
  @Expose
  @SerializedName("phone_no")
    var phoneNo: String?
)
