package iq.sgate.tas_heel.model.response.mall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * id is a String although Category.id is an Int; installmentsCount may be null, price is a whole
 * Int.
 */
@Keep
data class TaqseemMallProductResponse(
    @c_2("category")
    val category: Category,
    @c_2("created_at")
    val createdAt: String,
    @c_2("description")
    val description: String,
    @c_2("id")
    val id: String,
    @c_2("image")
    val image: String,
    @c_2("installments_count")
    val installmentsCount: Int?,
    @c_2("name")
    val name: String,
    @c_2("price")
    val price: Int,
    @c_2("updated_at")
    val updatedAt: String
)
