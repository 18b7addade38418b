/*
 * Gson fills one ad record per JSON object; every property is nullable with a null default, so
 * missing keys leave nulls instead of failing.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * active and sequence arrive as integers, while created_at and updated_at stay as raw, unparsed
 * strings.
 */
data class AdvModel(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("image")
    var image: String? = null,

    @Expose
    @SerializedName("url")
    var url: String? = null,

    @Expose
    @SerializedName("active")
    var active: Int? = null,

    @Expose
    @SerializedName("sequence")
    var sequence: Int? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
)
