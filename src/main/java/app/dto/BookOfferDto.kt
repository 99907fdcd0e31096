package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class BookOfferDto(@c_2("offerId") val offerId: String, @c_2("description") val description: String)
