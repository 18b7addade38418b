/*
 * Holds the url returned for a web payment, which stays null when the key is absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MptWebPaymentResponse(
		@SerializedName("url")
		@Expose
		var url: String? = null
)
