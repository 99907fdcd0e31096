/*
 * Shows a payslip. On view creation it wires the menu dialog's callbacks, loads a payslip for the
 * current year, and observes the activity-scoped PayslipViewModel state to toggle loading, show
 * failures and rebuild the rows. Exporting renders the root view to PDF through the ViewModel once
 * both storage permissions are granted. Otherwise it requests them under code 4000, and
 * onRequestPermissionsResult either saves or opens a dialog that leads to app settings.
 */
package iq.sgate.tas_heel.view.main.payslip

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.PayslipFragmentBinding
import app.ui.binding.PayslipItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.isPermissionGranted
import extensions.openAppSettings
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.PayslipResponse
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.PayslipMoreDialog
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.tickets.TicketsFragment
import java.time.LocalDateTime

class PayslipFragment :
    BaseFragment<PayslipFragmentBinding>(R.string.action_payslip) {

    /**
     * Scoped to the activity, so the payslip state outlives this fragment being hidden and is
     * shared with other fragments of the same activity.
     */
    private val payslipViewModel by activityViewModels<PayslipViewModel>()

    /**
     * Created once and reused, so the callbacks set in onViewCreated stay on the same instance the
     * menu shows.
     */
    private val payslipMoreDialog by lazy { PayslipMoreDialog() }

    private fun exportPayslip() {
        // A missing context counts as granted here
        if (context?.isPermissionGranted(READ_EXTERNAL_STORAGE) != false &&
            context?.isPermissionGranted(WRITE_EXTERNAL_STORAGE) != false
        ) {
            payslipViewModel.savePdfFromView(requireContext(), requireBinding().root)
        } else {
            // Both permissions are asked for together, and the answer returns to
            // onRequestPermissionsResult with code 4000.
            requestPermissions(storagePermissions.toTypedArray(), 4000)
        }
    }

    private val storagePermissions = arrayListOf(
        WRITE_EXTERNAL_STORAGE,
        READ_EXTERNAL_STORAGE
    )

    override fun createBinding(container: ViewGroup?) =
        PayslipFragmentBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).binding.appBarLayout.setLiftable(true)
        // Picking a month reloads the payslip, and the result arrives through the payslipState
        // observer below.
        payslipMoreDialog.onMonthSelected = { month, year ->
            payslipViewModel.getPayslip(month, year)
        }
        payslipMoreDialog.onPrimaryAction = {
            navigation.navigate(TicketsFragment())
        }
        payslipMoreDialog.onSecondaryAction = {
            exportPayslip()
        }
        val currentYear = LocalDateTime.now().year
        // The first load asks for month 13 of the current calendar year, before the user picks
        // anything in the dialog.
        payslipViewModel.getPayslip(month = 13, year = currentYear)

        // Loading, failure and value are consumed separately, and a null failure or value skips
        // only that part, so one emission can both dismiss the loader and update the UI.
        payslipViewModel.payslipState.observeData {
            loadingDialog.showOrDismiss(it.consumeLoading())
            it.consumeFailure()?.let(::showResultSnack)
            it.consumeValue()?.let { payslip ->
                updateUi(payslip)
            }
        }
    }

    private fun updateUi(payslip: PayslipResponse) {
        withBinding {
            nameTxt.text = "${getString(R.string.full_name)} : ${payslip.fullName}"
            // The phone comes from the stored user rather than the payslip, and the template
            // prints null when no user is stored.
            phoneNumberTxt.text =
                "${getString(R.string.hint_phone_number)} : ${UserPreferencesHelper.getUser()?.phone}"
            payDateTxt.text = "${getString(R.string.hint_pay_date)} : ${payslip.payDate}"
            // Each container is cleared first, so a reload replaces the previous payslip's rows
            // instead of appending to them.
            salaryDetailsContainer.removeAllViews()
            // The position restarts at 0 in every section, so each list's striping begins with an
            // untinted row.
            payslipViewModel.buildPayslipItems(payslip).onEachIndexed { position, item ->
                val rowBinding = createPayslipRow(position)
                // salaryDetail is resolved through getString as a resource id, and a null id
                // leaves the label empty.
                rowBinding.nameTxt.text = item.salaryDetail?.let(::getString)
                rowBinding.valueTxt.text = "${item.amount} ${getString(R.string.iqd)}"
                salaryDetailsContainer.addView(rowBinding.root)
            }
            allowanceContainer.removeAllViews()
            // A null allowance or deduction list leaves its section empty after the clear.
            payslip.allowances?.onEachIndexed { position, allowance ->
                val rowBinding = createPayslipRow(position)
                rowBinding.nameTxt.text = allowance.allowanceName
                rowBinding.valueTxt.text = "${allowance.amount} ${getString(R.string.iqd)}"
                allowanceContainer.addView(rowBinding.root)
            }
            deductionsContainer.removeAllViews()
            payslip.deductions?.onEachIndexed { position, deduction ->
                val rowBinding = createPayslipRow(position)
                rowBinding.nameTxt.text = deduction.deductionName
                rowBinding.valueTxt.text = "${deduction.amount} ${getString(R.string.iqd)}"
                deductionsContainer.addView(rowBinding.root)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_payslip_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                navigation.showDialogFragment(payslipMoreDialog)
            }
        }
        // Returns false even after showing the dialog, so default menu handling still runs.
        return false
    }

    private fun createPayslipRow(position: Int): PayslipItemBinding {
        val rowBinding = PayslipItemBinding.inflate(layoutInflater)
        // Odd rows get a tinted background
        if (position % 2 != 0) {
            rowBinding.container.setBackgroundResource(R.drawable.bg_color_round_8)
        }
        return rowBinding
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as MainActivity).binding.appBarLayout.setLiftable(!hidden)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For code 4000 the branches are tried in order. A granted write permission saves the PDF,
        // and a rationale or a still-denied write permission opens the denied dialog. Only
        // WRITE_EXTERNAL_STORAGE is checked, and with no context the first and last branches
        // cannot match.
        val isStoragePermission = requestCode == 4000
        when {
            isStoragePermission == context?.isPermissionGranted(WRITE_EXTERNAL_STORAGE) -> {
                payslipViewModel.savePdfFromView(
                    requireContext(),
                    requireBinding().root
                )
            }
            isStoragePermission == shouldShowRequestPermissionRationale(
                WRITE_EXTERNAL_STORAGE
            ) -> showPermissionDeniedDialog()
            isStoragePermission == (context?.isPermissionGranted(WRITE_EXTERNAL_STORAGE) == false) -> showPermissionDeniedDialog()
        }
    }

    /**
     * The positive button opens app settings, and cancelling the dialog by back press or outside
     * tap leaves this screen through navigation.goBack.
     */
    private fun showPermissionDeniedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_perm_denied)
            .setMessage(R.string.msg_perm_storage_denied)
            .setPositiveButton(R.string.action_app_settings) { _, _ ->
                requireActivity().openAppSettings()
            }
            .setOnCancelListener {
                navigation.goBack()
            }
            .create()
            .show()
    }
}
