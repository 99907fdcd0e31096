/*
 * Gson model of an order record keyed by a non-null id, with identifier, merchant and user
 * references and raw timestamp strings.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * merchant_id is read as a String, while user_id is an Int.
 */
@Keep
data class Order(
    @field:SerializedName("created_at") val createdAt: String? = null,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("identifier") val identifier: String? = null,
    @field:SerializedName("merchant_id") val merchantId: String? = null,
    @field:SerializedName("updated_at") val updatedAt: String? = null,
    @field:SerializedName("user_id") val userId: Int? = null,
)
