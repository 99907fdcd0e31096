/*
 * Gson model of one page of on-rateb installments with the total page count. Both fields stay null
 * when their keys are absent.
 */
package app.booking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnRatebInstallmentResponse(
    @SerializedName("items") val items: List<OnRatebInstallment>? = null,
    @SerializedName("totalPages") val totalPages: Int? = null,
)
