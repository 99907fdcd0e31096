package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// The top-level page links (first, last, next, prev)
@Keep
data class Links(
    @SerializedName("first")
    val first: String,
    @SerializedName("last")
    val last: String,
    @SerializedName("next")
    val next: Any?,
    @SerializedName("prev")
    val prev: Any?
)
