package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

// Data class untuk links di level utama (first, last, next, prev)
@Keep
data class Links(
    @c_2("first")
    val first: String,
    @c_2("last")
    val last: String,
    @c_2("next")
    val next: Any?,
    @c_2("prev")
    val prev: Any?
)
