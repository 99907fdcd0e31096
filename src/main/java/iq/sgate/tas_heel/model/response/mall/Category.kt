/*
 * Describes a product category, with a numeric id, a name and string timestamps mapped from
 * snake_case JSON keys.
 */
package iq.sgate.tas_heel.model.response.mall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Category(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
