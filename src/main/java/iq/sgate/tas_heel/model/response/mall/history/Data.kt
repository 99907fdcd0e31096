package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One history entry, with both timestamps kept as raw strings and status as an integer.
 */
@Keep
data class Data(
    @c_2("created_at")
    val createdAt: String,
    @c_2("product")
    val product: Product,
    @c_2("status")
    val status: Int,
    @c_2("updated_at")
    val updatedAt: String
)
