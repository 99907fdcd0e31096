/*
 * One mall history entry as Gson maps it: the product, an integer status, and both timestamps left
 * as unparsed strings.
 */
package iq.sgate.tas_heel.model.response.mall.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("product")
    val product: Product,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
