/*
 * Gson-mapped department record whose icon defaults to zero and, being a var, can be reassigned
 * after parsing.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Department(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("icon")
    var icon: Int = 0
)
