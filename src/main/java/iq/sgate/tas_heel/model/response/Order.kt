package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id is required; everything else defaults to null, and merchantId is a String while userId
 * is an Int.
 */
@Keep
data class Order(
    @field:c_2("created_at") val createdAt: String? = null,
    @field:c_2("id") val id: Int,
    @field:c_2("identifier") val identifier: String? = null,
    @field:c_2("merchant_id") val merchantId: String? = null,
    @field:c_2("updated_at") val updatedAt: String? = null,
    @field:c_2("user_id") val userId: Int? = null,
)
