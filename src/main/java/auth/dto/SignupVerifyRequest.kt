/*
 * Holds the code that Gson reads and writes under the JSON key otp_code.
 */
package auth.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupVerifyRequest(@SerializedName("otp_code") val otp: String)
