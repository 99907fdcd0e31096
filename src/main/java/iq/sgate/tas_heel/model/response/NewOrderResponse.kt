package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * order defaults to null, so callers must check it before reading any of its fields.
 */
@Keep
data class NewOrderResponse(
    @c_2("order") val order: Order? = null,
)
