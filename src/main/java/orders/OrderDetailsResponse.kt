package orders

import androidx.annotation.Keep
import iq.sgate.tas_heel.model.consts.OrderStatus
import com.google.gson.annotations.SerializedName as c_2

/** An order as the merchant set it: monthly amount, months and its OrderStatus code */
@Keep
data class OrderDetailsResponse(
    @c_2("orderId") val orderId: Int,
    @c_2("status") val state: Int,
    @c_2("months") val months: Double,
    @c_2("amount") val amount: Double,
) {
    val status: OrderStatus
        get() = OrderStatus.findByState(state)
}
