/*
 * Holds one lucky draw ticket that Gson parses from JSON. Each property is read from the
 * snake_case key named in its annotation.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class LuckyDrawTicket(
	@SerializedName("expire") var expire: String,
	@SerializedName("coupon_type") var couponType: String,
	@SerializedName("batch_no") var batchNo: Int,
	@SerializedName("price") var price: Int,
	@SerializedName("message") var message: String,
	@SerializedName("image") var image: String
)
