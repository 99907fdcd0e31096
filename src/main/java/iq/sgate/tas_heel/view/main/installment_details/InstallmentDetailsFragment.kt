/*
 * Shows one installment's summary and its list of bill items. Two activity-scoped view models can
 * supply the selected installment. Whichever of them emits fills the header fields and progress
 * bar through bindInstallment, then asks the fragment's own InstallmentDetailsViewModel to load
 * bills for that installment's groupID. Those bills come back through the bills LiveData as
 * ConsumableEvent values. handleInstallmentBills turns each event into a loading-dialog state, a
 * failure snackbar or new adapter items.
 */
package iq.sgate.tas_heel.view.main.installment_details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import adapter.InvoiceItemsAdapter
import app.api.ConsumableEvent
import app.ui.binding.FragmentInstallmentDetailsBinding
import extensions.getBindingColor
import extensions.setupLinearAdapter
import extensions.showFailureSnackbar
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.Installment
import iq.sgate.tas_heel.model.response.InstallmentItemsResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.installments.onrateb.OnRatebInstallmentsViewModel
import iq.sgate.tas_heel.view.main.installments.regular.InstallmentsViewModel

class InstallmentDetailsFragment :
    BaseFragment<FragmentInstallmentDetailsBinding>(R.string.installment_details) {

    val detailsViewModel: InstallmentDetailsViewModel by viewModels()
    val installmentsViewModel: InstallmentsViewModel by activityViewModels()
    val onRatebInstallmentsViewModel: OnRatebInstallmentsViewModel by activityViewModels()
    val invoiceItemsAdapter = InvoiceItemsAdapter()

    override fun createBinding(container: ViewGroup?): FragmentInstallmentDetailsBinding =
        FragmentInstallmentDetailsBinding.inflate(layoutInflater, container, false)

    /**
     * Writes every header view from one Installment, so a later selection overwrites what an
     * earlier one showed.
     */
    fun bindInstallment(installment: Installment) = withBinding {
        idText.setText("#${installment.id}")
        installment.createdDate?.let {
            // Keeps only the first ten characters of createdDate and turns each '/' into '-'. A
            // shorter string is kept whole, and a null date leaves the text unchanged.
            dateText.setText(it.take(10).replace('/', '-'))
        }
        merchantNameText.setText(installment.fullName)
        if (installment.isInsured == true)
            // Index 3 of compoundDrawables is the bottom drawable. It is tinted only when
            // isInsured is exactly true, so false or null leave it untouched.
            insureText.compoundDrawables[3]
                .setTint(getBindingColor(R.color.brand_success))
        val totalPaidNumber = installment.paidInstallments.toInt()

        // Amounts are cut to whole numbers by toInt, not rounded, and the currency string is
        // appended after a space.
        totalInstallmentButton.setText("${installment.totalInstallments.toInt()} ${getString(R.string.iqd)}")
        totalPaidButton.setText("$totalPaidNumber ${getString(R.string.iqd)}")
        pendingButton.setText("${installment.pendingInstallment.toInt()} ${getString(R.string.iqd)}")
        unpaidButton.setText("${installment.unPaidInstallment.toInt()} ${getString(R.string.iqd)}")

        totalInstallmentNumberText.setText(installment.numberOfInstallments.toInt().toString())
        totalPaidNumberText.setText(installment.numberOfPaidInstallments.toString())
        pendingNumberText.setText(installment.numberOfPendingInstallment.toString())
        unpaidNumberText.setText(installment.numberOfUnPaidInstallment.toString())

        // Example: with deductionsSize 12, 3 paid and 2 pending, the primary bar fills 3 of 12 and
        // the secondary bar reaches 5.
        installmentProgress.max = installment.deductionsSize.toInt()
        installmentProgress.progress = installment.numberOfPaidInstallments
        // Secondary progress stacks the pending installments on top of the paid ones
        installmentProgress.secondaryProgress =
            installment.numberOfPendingInstallment + installment.numberOfPaidInstallments
    }

    private fun handleInstallmentBills(event: ConsumableEvent<InstallmentItemsResponse?>) {
        // Each emission decides the dialog state from its loading flag, so a later event can
        // dismiss a dialog an earlier one opened.
        loadingDialog.showOrDismiss(event.consumeLoading())

        event.consumeFailure()?.let { failure ->
            with(requireBinding().root) {
                showFailureSnackbar(failure)
            }
        }
        // New bill items replace the adapter's list only when the event carries a non-null
        // response.
        event.consumeValue()?.let {
            invoiceItemsAdapter.setItems(it.invoiceItemsDetails)
        }
    }

    /**
     * Handles a selection from InstallmentsViewModel. It follows the same bind-then-load path as
     * onRatebInstallmentLoaded.
     */
    private fun onInstallmentLoaded(installment: Installment) {
        bindInstallment(installment)
        detailsViewModel.loadInstallmentBills(installment.groupID)
    }

    private fun onRatebInstallmentLoaded(installment: Installment) {
        bindInstallment(installment)
        detailsViewModel.loadInstallmentBills(installment.groupID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any observer is registered, so the first bills that
        // arrive already have a list to fill.
        requireBinding().rvBills.setupLinearAdapter(invoiceItemsAdapter)
        detailsViewModel.bills.observe(viewLifecycleOwner, ::handleInstallmentBills)
        installmentsViewModel.selectedInstallment.observe(
            viewLifecycleOwner,
            ::onInstallmentLoaded
        )
        onRatebInstallmentsViewModel.selectedInstallment.observeData(::onRatebInstallmentLoaded)
    }
}
