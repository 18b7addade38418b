/*
 * Carries a reply's message text, its integer total_dinga count and an optional error text.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class MessageModel(
	@SerializedName("message") var message: String,
	@SerializedName("total_dinga") var totalDinga: Int,
	@SerializedName("error") var error: String?
)
