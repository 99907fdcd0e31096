/*
 * Shows a bottom sheet with three buttons. The payslip button opens a month picker, and the picked
 * date goes to onMonthSelected as a one-based month and a year. The other two buttons call
 * onPrimaryAction or onSecondaryAction. Every path then dismisses the sheet, and a callback left
 * null just closes it.
 */
package iq.sgate.tas_heel.view.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PayslipMoreDialogBinding
import com.whiteelephant.monthpicker.MonthPickerDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import java.util.Calendar

class PayslipMoreDialog : BaseBottomSheetDialog<PayslipMoreDialogBinding>() {

    private val binding get() = getBinding()

    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onMonthSelected: ((Int, Int) -> Unit)? = null
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Lazy so that requireContext() runs only when the view exists, here first in onViewCreated;
     * the picker opens on the current year and month.
     */
    val monthPicker: MonthPickerDialog.Builder by lazy {
        MonthPickerDialog.Builder(
            requireContext(),
            { month, year ->
                onMonthSelected?.invoke(month + 1, year)
                dismiss()
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH]
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This changes the shared builder before any build(), so every picker built from it opens
        // on the current month with this title.
        monthPicker.setActivatedMonth(calendar[Calendar.MONTH]).setTitle(getString(R.string.select_month))
        // A new dialog is built on each click from the same builder.
        binding.payslipButton.setOnClickListener { monthPicker.build().show() }
        binding.supportButton.setOnClickListener {
            onPrimaryAction?.invoke()
            dismiss()
        }
        binding.pdfButton.setOnClickListener {
            onSecondaryAction?.invoke()
            dismiss()
        }
    }

    override fun createBinding(container: ViewGroup?): PayslipMoreDialogBinding =
        PayslipMoreDialogBinding.inflate(layoutInflater, container, false)
}
