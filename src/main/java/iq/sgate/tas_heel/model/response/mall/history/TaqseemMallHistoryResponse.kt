package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of entries in data; links and meta carry the pagination.
 */
@Keep
data class TaqseemMallHistoryResponse(
    @c_2("data")
    val data: List<Data>,
    @c_2("links")
    val links: Links,
    @c_2("meta")
    val meta: Meta
)
