package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking; icon is the only mutable field and defaults to 0.
 */
@Keep
data class Department(
    @field:c_2("id")
    val id: String? = null,
    @field:c_2("name")
    val name: String? = null,
    @field:c_2("icon")
    var icon: Int = 0
)
