package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an item may carry neither an allowanceName nor a deductionName.
 */
@Keep
data class PayslipItem(

    @field:c_2("allowanceName")
    val allowanceName: String? = null,

    @field:c_2("deductionName")
    val deductionName: String? = null,

    @field:c_2("amount")
    val amount: Double? = null,

    @field:c_2("salary_detail")
    val salaryDetail: Int? = null,
)
