package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a default, so departments may be null rather than an empty list.
 */
@Keep
data class DepartmentsResponse(
    @field:c_2("departments")
    val departments: List<Department>? = null,
    @field:c_2("id")
    val id: Int? = null,
    @field:c_2("name")
    val name: String? = null
)
