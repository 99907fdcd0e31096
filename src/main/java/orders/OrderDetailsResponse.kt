package orders

import androidx.annotation.Keep
import iq.sgate.tas_heel.model.consts.OrderStatus
import com.google.gson.annotations.SerializedName

/** An order as the merchant set it: monthly amount, months and its OrderStatus code */
@Keep
data class OrderDetailsResponse(
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("status") val state: Int,
    @SerializedName("months") val months: Double,
    @SerializedName("amount") val amount: Double,
) {
    val status: OrderStatus
        get() = OrderStatus.findByState(state)
}
