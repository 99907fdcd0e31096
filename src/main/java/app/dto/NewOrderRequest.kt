package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NewOrderRequest(@c_2("total_price") val totalPrice: Int, @c_2("merchant_key") val merchantKey: String)
