package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Timestamps stay raw strings; nothing here parses or checks their format.
 */
@Keep
data class Verification(
    @c_2("created_at")
    val createdAt: String,
    @c_2("id")
    val id: Int,
    @c_2("updated_at")
    val updatedAt: String,
    @c_2("user_id")
    val userId: Int
)
