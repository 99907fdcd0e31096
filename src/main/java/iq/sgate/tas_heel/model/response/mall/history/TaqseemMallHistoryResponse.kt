/*
 * Top of the paged mall history reply: the entries in data, the page links, and the paging counts
 * in meta.
 */
package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaqseemMallHistoryResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("links")
    val links: Links,
    @SerializedName("meta")
    val meta: Meta
)
