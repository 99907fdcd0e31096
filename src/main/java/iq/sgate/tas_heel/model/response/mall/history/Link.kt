package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

// Data class untuk items dalam array "links" di dalam "meta"
@Keep
data class Link(
    @c_2("active")
    val active: Boolean,
    @c_2("label")
    val label: String,
    @c_2("url")
    val url: Any?
)
