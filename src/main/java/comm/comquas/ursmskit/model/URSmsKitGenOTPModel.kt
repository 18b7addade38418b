/*
 * Holds the result of generating an OTP; Gson maps each property to the snake_case JSON key named
 * in its SerializedName annotation.
 */
package comm.comquas.ursmskit.model

import com.google.gson.annotations.SerializedName

data class URSmsKitGenOTPModel(
    @SerializedName("account_id")
    val accountId: Int? = 0,
    @SerializedName("otp_code")
    val otpCode: Int? = null,
    @SerializedName("resend_time_interval")
    val resendTimeInterval: Int? = 0
)
