/*
 * Holds an app id, package name, key hash and hash under snake_case JSON keys; being internal, it
 * is visible only inside this module.
 */
package comm.comquas.ursmskit.model

import com.google.gson.annotations.SerializedName

internal data class URSmsKitRVerifyModel(
    @SerializedName("app_id")
    var appId: String? = "",
    @SerializedName("package_name")
    var packageName: String? = "",
    @SerializedName("key_hash")
    var keyHash: String? = "",
    @SerializedName("hash")
    var hash: String? = ""
)
