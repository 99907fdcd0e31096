/*
 * One page of search hits, with the JSON "items" array read into results alongside the page number
 * and the total item and page counts.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class SearchResponse(
    @JsonField("currentPage") val currentPage: Int? = null,
    @JsonField("items") val results: ArrayList<Result>? = null,
    @JsonField("totalItems") val totalItems: Int? = null,
    @JsonField("totalPages") val totalPages: Int? = null
)
