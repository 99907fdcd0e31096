/*
 * Gson model of one payslip line: a nullable allowance or deduction name, an amount, and a
 * salary_detail number.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null.
 */
@Keep
data class PayslipItem(

    @field:SerializedName("allowanceName")
    val allowanceName: String? = null,

    @field:SerializedName("deductionName")
    val deductionName: String? = null,

    @field:SerializedName("amount")
    val amount: Double? = null,

    @field:SerializedName("salary_detail")
    val salaryDetail: Int? = null,
)
