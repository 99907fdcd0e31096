/*
 * Gson-mapped invoice item carrying nullable amounts, dates, flags and a numeric status code. The
 * deduction property and getStatusColor build on these fields: fromStatus turns the status into an
 * InstallmentEnum, and that value picks one of three brand colors resolved through the caller's
 * Context.
 */
package iq.sgate.tas_heel.model.response

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.InstallmentEnum

@Keep
data class InvoiceItemsDetail(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("amountDeducted") val amountDeducted: Double? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("hasPartPay") val hasPartPay: Boolean? = null,
    @SerializedName("invoiceItemUId") val invoiceItemUId: String? = null,
    @SerializedName("laggard") val laggard: Boolean? = null,
    @SerializedName("payDate") val payDate: Any? = null,
    @SerializedName("status") val status: Int? = null
) {
    /**
     * Falls back to 0.0 when amountDeducted is null, so callers always get a number.
     */
    val deduction: Double
        get() = amountDeducted ?: 0.0

    fun getStatusColor(context: Context): ColorStateList {
        // The when has no else branch, so the listed constants must cover every InstallmentEnum
        // value; adding a new constant stops this from compiling until it is given a color.
        val color = when (InstallmentEnum.fromStatus(status)) {
            InstallmentEnum.UNPAID,
            InstallmentEnum.DELETED -> R.color.brand_unpaid

            InstallmentEnum.PAID,
            InstallmentEnum.PAID_CASH,
            InstallmentEnum.PAID_INSURANCE -> R.color.brand_paid

            InstallmentEnum.PENDING -> R.color.brand_pending
        }
        // getColor resolves the resource id to a color int for this context, and valueOf wraps it
        // as a single-color list for use as a tint.
        return ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

}
