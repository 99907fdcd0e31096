/*
 * Runs the code-entry step of a password reset: the user types the code, or the SMS helper fills
 * it in, and then submits it. Clicks go to the view model, which checks and stores the code and
 * then calls the repository. Results come back on two observed LiveData streams. Each result
 * drives a loading dialog and snackbars, and a successful one navigates onward.
 */
package iq.sgate.tas_heel.view.auth.forgot_password.verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.ApiEvent
import app.api.ConsumableEvent
import extensions.getTextString
import extensions.setErrorRes
import extensions.showFailureSnackbar
import extensions.showSuccessSnackbar
import extensions.vibrate
import app.navigation.ForgotPasswordVerifyFragmentDirections
import app.phone.SmsHelper
import app.ui.binding.PasswordForgotVerifyBinding
import app.ui.dialog.MessageDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.OAuth
import iq.sgate.tas_heel.view.base.BaseFragment

class ForgotPasswordVerifyFragment : BaseFragment<PasswordForgotVerifyBinding>() {
    private val viewModel by viewModels<ForgotPasswordVerifyViewModel>()
    private val binding get() = requireBinding()

    override fun createBinding(container: ViewGroup?): PasswordForgotVerifyBinding {
        return PasswordForgotVerifyBinding.inflate(layoutInflater, container, false)
    }


    private val smsHelper by lazy { SmsHelper(this) }
    /**
     * Passes every activity result to the SMS helper. The lambda writes the code it reports into
     * the verification field, so the user only has to submit it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        smsHelper.onActivityResult(requestCode, resultCode, data) {
            binding.verificationTxt.setText(it)
        }
    }


    /**
     * The helper is stopped together with the view but started in onResume, so it runs again after
     * each resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        smsHelper.stop()
    }

    override fun onResume() {
        super.onResume()
        smsHelper.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resendBtn.setOnClickListener { onResendClick(it) }
        binding.changePasswordBtn.setOnClickListener { onVerifyClick(it) }

        // The view model outlives the view, so observing here lets a recreated view receive the
        // latest results.
        viewModel.resendState.observeData(::onResendResult)
        viewModel.passwordChangeResult.observeData(::onPasswordChangeResult)
    }

    private fun onResendClick(view: View) {
        viewModel.resendOtp()
    }

    private fun onVerifyClick(view: View) {
        submitOtp()
    }


    /**
     * Shows or hides the loading dialog from the event, then shows a failure snackbar or the fixed
     * resend hint, both anchored on the change-password button.
     */
    private fun onResendResult(event: ConsumableEvent<Any?>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeFailure()?.let {
            binding.changePasswordBtn.showFailureSnackbar(it, true)
        }

        event.consumeSuccess()?.let {
            binding.changePasswordBtn.showSuccessSnackbar(
                getString(R.string.hint_resend_otp), true
            )
        }
    }

    private fun onPasswordChangeResult(event: ConsumableEvent<OAuth>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeFailure()?.let {
            binding.changePasswordBtn.showFailureSnackbar(it, true)
        }

        event.consumeSuccess()?.let {
            // On success the user leaves this screen through the finish action, which is given
            // true.
            ForgotPasswordVerifyFragmentDirections.compItFinish(true).navigateWithDirections()
        }
    }

    private fun submitOtp() {
        // The view model keeps this text as the code it will send, so validation must run before
        // changePassword.
        val state = viewModel.validateOtp(binding.verificationTxt.getTextString())
        // On invalid input the field shows the state's error and the phone vibrates, and no
        // request is made.
        if (!state.isValid()) {
            binding.inputVerificationCode.setErrorRes(state.error)
            binding.root.vibrate()
            return
        }

        viewModel.changePassword()
    }


    /**
     * Back asks for confirmation first. "No" only closes the dialog, while "yes" pops back to the
     * login screen and keeps it on the stack, since inclusive is false.
     */
    override fun navigateBack() {
        MessageDialog(this).setTitleAndMessageRes(
            R.string.title_cancel_password_reset, R.string.msg_cancel_password_reset
        ).setPositiveButton(R.string.no) {
            it.dismissDialog()
        }.setNegativeButton(R.string.yes) {
            findNavController().popBackStack(R.id.login_fragment, false)
        }.show()
    }
}
