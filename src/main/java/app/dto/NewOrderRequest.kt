/*
 * Gson body for a new order, a whole-number total price and the merchant key, serialized as
 * total_price and merchant_key.
 */
package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewOrderRequest(@SerializedName("total_price") val totalPrice: Int, @SerializedName("merchant_key") val merchantKey: String)
