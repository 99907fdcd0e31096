/*
 * Shows a bottom sheet asking the user to confirm logging out, and passes the request to
 * LogoutViewModel. Each ConsumableEvent that the view model posts drives the loading dialog and,
 * on failure, a snackbar. On success it opens AuthActivity and finishes the hosting activity.
 */
package iq.sgate.tas_heel.view.dialogs.logout

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.ui.binding.LogoutDialogBinding
import extensions.showFailureSnackbar
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.main.MainActivity

class LogoutDialog : BaseBottomSheetDialog<LogoutDialogBinding>() {

    private val viewModel: LogoutViewModel by viewModels()

    private val binding get() = getBinding()

    override fun createBinding(container: ViewGroup?): LogoutDialogBinding {
        return LogoutDialogBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logout text is shown only when MainActivity hosts the dialog; in other hosts, such
        // as KycActivity, it is hidden.
        binding.logoutText.visibility = if (activity is MainActivity) View.VISIBLE else View.GONE

        viewModel.state.observeData { event ->
            handleLogoutResult(event)
        }

        binding.logoutButton.setOnClickListener { onLogoutClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun handleLogoutResult(event: ConsumableEvent<Any?>) {
        // Loading state is applied for every event before failure or success is checked, so the
        // loading dialog follows each posted event.
        loadingDialog.showOrDismiss(event.consumeLoading())

        event.consumeFailure()
            ?.let { failure -> binding.root.showFailureSnackbar(failure) }
        // Only a completed logout leads back to the login screen; loading and failure stay here.
        if (event.consumeSuccess() == null) return
        activity?.let { it.startActivity(Intent(it, AuthActivity::class.java), null) }
        // Finishing the host after starting AuthActivity removes it from the back stack, so back
        // cannot return to the logged-in screen.
        activity?.finish()
    }

    fun onLogoutClicked(view: View) {
        viewModel.logout()
    }

    fun onCancelClicked(view: View) {
        dismiss()
    }


}
