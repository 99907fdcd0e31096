/*
 * Gson-mapped installment record whose computed properties turn the raw per-status counts into
 * money amounts. The counts come from paid, paidInsurance, paidCash, pending and unPaid. Each
 * amount property multiplies a whole-number count by a per-item deduction, which is totalAmount
 * divided by itemCount. Every derived value is recomputed on each access, so it always follows the
 * parsed fields and holds no cached state.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The isInsured property is read from the JSON key isInsuured.
 */
@Keep
data class Installment(
    @field:SerializedName("accountType")
    val accountType: Int? = null,
    @field:SerializedName("cardNumber")
    val cardNumber: String? = null,
    @field:SerializedName("categories")
    val categories: Any? = null,
    @field:SerializedName("createdDate")
    val createdDate: String? = null,
    @field:SerializedName("fullName")
    val fullName: String? = null,
    @field:SerializedName("groupID")
    val groupID: String? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("isInsuured")
    val isInsured: Boolean? = null,
    @field:SerializedName("itemCount")
    val itemCount: Double,
    @field:SerializedName("paid")
    val paid: Double,
    @field:SerializedName("paidCash")
    val paidCash: Double,
    @field:SerializedName("paidInsurance")
    val paidInsurance: Double,
    @field:SerializedName("pending")
    val pending: Double,
    @field:SerializedName("phoneNumber")
    val phoneNumber: Any? = null,
    @field:SerializedName("remainingAmount")
    val remainingAmount: Double? = null,
    @field:SerializedName("totalAmount")
    val totalAmount: Double,
    @field:SerializedName("unPaid")
    val unPaid: Double
) {

    // Number of Installments by count
    val numberOfInstallments: Double
        get() = itemCount

    // Number of paid installments
    val numberOfPaidInstallments: Int
        get() = (paid + paidInsurance + paidCash).toInt()

    // Number of pending installments
    val numberOfPendingInstallment: Int
        get() = pending.toInt()

    // Calculate the deduction for each installment
    private val monthlyDeduction: Double
        get() = if (itemCount != 0.0 && totalAmount != 0.0) {
            // Example: totalAmount 1200.0 over itemCount 12.0 gives 100.0 per item. Counts are
            // truncated by toInt before they are multiplied, so paid 2.0 plus paidCash 1.5 counts
            // as 3 and yields paidInstallments 300.0.
            totalAmount / itemCount
        } else {
            // A zero itemCount or totalAmount gives a zero deduction, which avoids dividing by
            // zero and makes every derived amount 0.0.
            0.0
        }

    // Number of Paid Installments in amount
    val paidInstallments: Double
        get() = numberOfPaidInstallments * monthlyDeduction

    // Total installments (full amount)
    val totalInstallments: Double
        get() = totalAmount

    // Pending installments in amount
    val pendingInstallment: Double
        get() = numberOfPendingInstallment * monthlyDeduction

    // Number of Unpaid installments count
    val numberOfUnPaidInstallment: Int
        get() = unPaid.toInt()

    // Unpaid installments in amount
    val unPaidInstallment: Double
        get() = numberOfUnPaidInstallment * monthlyDeduction

    /**
     * Same value as numberOfInstallments, the raw itemCount as a Double.
     */
    val deductionsSize: Double
        get() = itemCount

    /**
     * Same as numberOfPaidInstallments: the truncated sum of paid, paidInsurance and paidCash.
     */
    val totalPaidInstallments: Int
        get() = numberOfPaidInstallments

}
