/*
 * User record inside the profile payload; only name is nullable and mutable, yet Gson can still
 * set the other fields to null when their keys are absent.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class User(
    @JsonField("created_at") val createdAt: String,
    @JsonField("id") val id: Int,
    @JsonField("lang") val lang: String,
    @JsonField("name") var name: String?,
    @JsonField("phone") val phone: String,
    @JsonField("updated_at") val updatedAt: String,
    @JsonField("image") val image: String,
    @JsonField("tasheel_id") val tasheelId: String
)
