/*
 * Gson model carrying only a nullable numeric payroll status.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayrollStatusResponse(

	@field:SerializedName("status")
	val status: Int? = null,

)
