/*
 * Wraps the list of tickets found under the reply's "data" key.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class LuckyDrawTicketModel(
	@SerializedName("data") val data: List<LuckyDrawTicket>
)
