/*
 * Gson body naming an offer to book and its description, both non-null in Kotlin.
 */
package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookOfferDto(@SerializedName("offerId") val offerId: String, @SerializedName("description") val description: String)
