/*
 * Describes one payment operator read by Gson from JSON, with each field left null when its key is
 * absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentOperator(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("keyword")
    @Expose
    var keyword: String? = null,

    @SerializedName("image")
    @Expose
    var image: String? = null,

    @SerializedName("sequence")
    @Expose
    var sequence: Int? = null,

    @SerializedName("active")
    @Expose
    var active: Int? = null
) {

    override fun toString(): String {
        // Throws a NullPointerException when name is null; otherwise any string rendering of an
        // operator shows just its name.
        return name!!
    }

}
