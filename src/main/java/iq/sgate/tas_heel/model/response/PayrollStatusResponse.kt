package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * status is a nullable Int defaulting to null, so callers must handle its absence.
 */
@Keep
data class PayrollStatusResponse(

	@field:c_2("status")
	val status: Int? = null,

)
