package app.booking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class OnRatebInstallmentResponse(
    @c_2("items") val items: List<OnRatebInstallment>? = null,
    @c_2("totalPages") val totalPages: Int? = null,
)
