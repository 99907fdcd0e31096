package auth.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class SignupVerifyRequest(@c_2("otp_code") val otp: String)
