package iq.sgate.tas_heel.model.response.mall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Dates stay strings; data class equality compares all four fields, timestamps included.
 */
@Keep
data class Category(
    @c_2("created_at")
    val createdAt: String,
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,
    @c_2("updated_at")
    val updatedAt: String
)
