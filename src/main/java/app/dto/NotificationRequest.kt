package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NotificationRequest(@c_2("one_signal_user_id") val oneSignalUserId: String)
