package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

// Data class untuk meta informasi pagination
@Keep
data class Meta(
    @c_2("current_page")
    val currentPage: Int,
    @c_2("from")
    val from: Int,
    @c_2("last_page")
    val lastPage: Int,
    @c_2("links")
    val links: List<Link>,
    @c_2("path")
    val path: String,
    @c_2("per_page")
    val perPage: Int,
    @c_2("to")
    val to: Int,
    @c_2("total")
    val total: Int
)
