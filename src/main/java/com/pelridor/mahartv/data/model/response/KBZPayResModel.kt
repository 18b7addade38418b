/*
 * Maps a payment order response: the order id, package, price, timestamp and signatures, plus a
 * nested reply object with its own code, result and signing fields.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so each value comes only from the JSON that Gson reads.
 */
data class KBZPayResModel(
    @SerializedName("kbz_resp")
    var kbzResp: KbzResp,
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("sign")
    var sign: String,
    @SerializedName("timestamp")
    var timestamp: String,
    @SerializedName("package_id")
    var packageId: Int,
    @SerializedName("price")
    var price: Int,
    @SerializedName("order_str")
    var orderString: String,
    @SerializedName("order_sign")
    var orderSign: String
) {
    /**
     * The nested reply has its own sign and sign_type, kept apart from the outer sign and
     * order_sign fields.
     */
    data class KbzResp(
        @SerializedName("code")
        var code: String,
        @SerializedName("merch_order_id")
        var merchOrderId: String,
        @SerializedName("msg")
        var msg: String,
        @SerializedName("nonce_str")
        var nonceStr: String,
        @SerializedName("prepay_id")
        var prepayId: String,
        @SerializedName("result")
        var result: String,
        @SerializedName("sign")
        var sign: String,
        @SerializedName("sign_type")
        var signType: String
    )
}
