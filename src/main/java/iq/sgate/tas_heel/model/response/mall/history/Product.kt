/*
 * Describes the product nested in each history entry, with every property tied to its JSON key
 * through SerializedName.
 */
package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or removing this class that Gson fills by reflection;
 * deletedAt and installmentsCount are declared nullable, and id is a string while categoryId is an
 * integer.
 */
@Keep
data class Product(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("deleted_at")
    val deletedAt: Any?,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("in_stock")
    val inStock: Int,

    @SerializedName("installments_count")
    val installmentsCount: Int?,

    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
