/*
 * Wraps the Order that Gson reads from the "order" key, left null when the key is absent.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewOrderResponse(
    @SerializedName("order") val order: Order? = null,
)
