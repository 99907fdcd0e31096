/*
 * Gives KYC pager fragments shared handling of customer-state results. A success is routed through
 * KycActivity to that state's screen, and a failure is mapped by its code to a dialog or snackbar.
 * Code 405 opens KycCustomerStateDialog, whose result callback feeds back into
 * handleCustomerStatus, so the cycle can repeat until a state resolves. Subclasses must be hosted
 * by KycActivity, because navigation and page selection cast activity to it.
 */
package iq.sgate.tas_heel.view.kyc

import android.content.Intent
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.api.ApiEvent
import app.api.CustomerStateResult
import app.ui.dialog.MessageDialog
import extensions.showFailureSnackbar
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.customerstate.KycCustomerStateDialog
import iq.sgate.tas_heel.view.kyc.error.KycErrorDialog
import locale.LocaleManager

abstract class BasePagerFragment<T : ViewBinding>(@StringRes titleRes: Int?) : BaseFragment<T>(titleRes) {
    /**
     * Built lazily once and reused, so each account-number prompt rewrites the same dialog rather
     * than creating a new one.
     */
    private val confirmationDialog: MessageDialog by lazy { MessageDialog(this) }

    fun onCustomerStatus(customerStatus: CustomerStateResult, docType: EnumDocumentType) {
        handleCustomerStatus(customerStatus, docType)
    }

    fun showCustomerStateDialog(frontDocumentOnly: Boolean) {
        KycCustomerStateDialog().withResponseState()
            .apply { withResultCallback { customerState, docType -> onCustomerStatus(customerState, docType) } }
            .apply { withFrontDocumentOnly(frontDocumentOnly) }
            .let { dialog -> navigation.showDialogFragment(dialog) }
    }

    fun navigateToCustomerState(customerState: CustomerStateEnum, type: EnumDocumentType? = null) {
        (activity as KycActivity).navigateByCustomerState(customerState, type)
    }

    fun selectPage(pageNumber: Int) {
        (activity as KycActivity).binding.stepView.go(pageNumber, true)
    }

    fun handleCustomerStatus(status: CustomerStateResult?, type: EnumDocumentType?) {
        when (status) {
            is CustomerStateResult.CustomerStateFailure -> {
                handleFailure(status.apiFailure)
            }
            is CustomerStateResult.CustomerStateSuccess -> {
                navigateToCustomerState(status.customerStateEnum, type)
            }
            null -> {}
        }
    }

    fun handleFailure(failure: ApiEvent.ApiFailure) {
        when (failure.code) {
            // For 409, an existing KycErrorDialog is looked up by its class-name tag before a new
            // one is created. For 429, a fresh instance is always shown through navigation.
            409 -> (childFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name) as? KycErrorDialog ?: KycErrorDialog())
                .showIfNotAdded(childFragmentManager)
            405 -> showCustomerStateDialog(false)
            406 -> showAccountNumberTakenDialog()
            429 -> navigation.showDialogFragment(KycErrorDialog())
            else -> {
                requireBinding().root.showFailureSnackbar(failure)
            }
        }
    }

    fun showAccountNumberTakenDialog() {
        // Any copy already on screen is dismissed first, so the shared instance can be rebuilt
        // with this title and message.
        confirmationDialog.dismissDialog()

        confirmationDialog.setTitleAndMessage(
            getString(R.string.error_account_number_taken),
            getString(R.string.account_number_taken_msg)
        ).setPositiveButton(R.string.yes) {
            activity?.let {
                // Yes clears stored user preferences, restarts at AuthActivity and finishes the
                // KYC host.
                LocaleManager.clearUserPreferences()
                it.startActivity(Intent(it, AuthActivity::class.java), null)
                it.finish()
            }
        }.setNegativeButton(R.string.no) {
            confirmationDialog.dismissDialog()
        }.loadImage(R.drawable.tasheel_logo).show()

    }
}
