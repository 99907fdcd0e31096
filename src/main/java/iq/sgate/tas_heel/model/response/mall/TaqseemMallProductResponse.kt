/*
 * Describes a product that nests its Category; here id is a String, unlike the Int id in Category.
 */
package iq.sgate.tas_heel.model.response.mall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * installmentsCount is nullable, so callers must handle products without it; price is an Int, so
 * the JSON must carry a whole number.
 */
@Keep
data class TaqseemMallProductResponse(
    @SerializedName("category")
    val category: Category,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("installments_count")
    val installmentsCount: Int?,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
