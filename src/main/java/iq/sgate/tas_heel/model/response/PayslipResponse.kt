/*
 * Holds one payslip as Gson parses it from JSON: salary figures as nullable Doubles, allowance and
 * deduction lines as PayslipItem lists, and the pay date as raw text, with any missing key leaving
 * its property null.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class PayslipResponse(
    @JsonField("allowances") val allowances: List<PayslipItem>? = null,
    @JsonField("basicSalary") val basicSalary: Double? = null,
    @JsonField("basicSalaryAdditions") val basicSalaryAdditions: Double? = null,
    @JsonField("deductions") val deductions: List<PayslipItem>? = null,
    @JsonField("fullName") val fullName: String? = null,
    @JsonField("netSalary") val netSalary: Double? = null,
    @JsonField("payDate") val payDate: String? = null,
    @JsonField("totalSalary") val totalSalary: Double? = null,
)
