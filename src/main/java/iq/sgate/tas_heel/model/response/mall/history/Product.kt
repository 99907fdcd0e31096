package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only deletedAt and installmentsCount are nullable; id is a String while categoryId, price and
 * inStock are integers.
 */
@Keep
data class Product(
    @c_2("category_id")
    val categoryId: Int,
    @c_2("created_at")
    val createdAt: String,
    @c_2("deleted_at")
    val deletedAt: Any?,
    @c_2("description")
    val description: String,
    @c_2("id")
    val id: String,
    @c_2("image")
    val image: String,
    @c_2("in_stock")
    val inStock: Int,

    @c_2("installments_count")
    val installmentsCount: Int?,

    @c_2("name")
    val name: String,
    @c_2("price")
    val price: Int,
    @c_2("updated_at")
    val updatedAt: String
)
