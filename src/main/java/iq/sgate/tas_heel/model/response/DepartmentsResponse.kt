/*
 * Gson-mapped group with an Int id, a name and a nested list of Department entries, all nullable.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DepartmentsResponse(
    @field:SerializedName("departments")
    val departments: List<Department>? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("name")
    val name: String? = null
)
