/*
 * Gson body carrying the OneSignal user id under one_signal_user_id.
 */
package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationRequest(@SerializedName("one_signal_user_id") val oneSignalUserId: String)
