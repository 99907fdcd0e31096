/*
 * Drives the signup one-time-code screen. The code comes from the pin field or from an SMS that
 * SmsHelper returns through onActivityResult. validateOtp checks it locally before asking the view
 * model to verify it. Both the verify and resend streams deliver ConsumableEvent values whose
 * failure, success and loading parts are each taken once to show snackbars and toggle the loading
 * dialog. A verified code opens KycActivity and finishes the host activity. Going back asks for
 * confirmation first, then resets AppState and returns to the login screen.
 */
package iq.sgate.tas_heel.view.auth.signup.verification

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.ApiEvent
import app.api.ConsumableEvent
import iq.sgate.tas_heel.view.base.BaseFragment
import app.ui.binding.SignupVerificationBinding
import extensions.getTextString
import extensions.hideKeyboard
import extensions.showFailureSnackbar
import extensions.showSuccessSnackbar
import extensions.vibrate
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.dialogs.DialogDataSource
import iq.sgate.tas_heel.view.kyc.KycActivity
import navargs.SignUpVerificationFragmentArgs
import app.phone.SmsHelper
import state.AppState

class SignUpVerificationFragment : BaseFragment<SignupVerificationBinding>() {

    override fun createBinding(container: ViewGroup?): SignupVerificationBinding {
        return SignupVerificationBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    private val viewModel by viewModels<SignUpVerificationViewModel>()
    private val binding get() = requireBinding()
    /**
     * Lazy, so the helper is first built in onResume, when start is called.
     */
    private val smsHelper by lazy { SmsHelper(this) }

    /**
     * Does nothing if the fragment is detached. Finishing the activity drops the signup screens,
     * so back cannot return here.
     */
    private fun openKycAndFinish() {
        activity?.let {
            val intent = Intent(it, KycActivity::class.java)
            it.startActivity(intent, null)
            it.finish()
        }
    }

    /**
     * Validating right after filling means a code taken from an SMS is submitted without a tap on
     * next.
     */
    private fun fillOtpField(code: String) {
        binding.pinView.setText(code)
        validateOtp()
    }

    private fun observeResend() {
        val root = binding.root

        root.hideKeyboard()

        // Each resendOtp call builds a new liveData block, so each call starts a separate resend
        // request with its own observer.
        viewModel.resendOtp().observeData { handleResendState(it) }
    }

    /**
     * Failure and success are consumed separately. A success without a value falls back to the
     * otp_resent text. The loading part is applied on every emission, so the dialog follows the
     * request state.
     */
    private fun handleResendState(it: ConsumableEvent<String>) {
        val failure = it.consumeFailure()
        if (failure != null) {
            binding.root.showFailureSnackbar(failure)
        }
        val success = it.consumeSuccess()
        if (success != null) {
            binding.root.showSuccessSnackbar(
                success.value ?: getString(R.string.otp_resent)
            )
        }
        loadingDialog.showOrDismiss(it.consumeLoading())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TYPE_CLASS_PHONE brings up the phone keypad for entering the code.
        binding.pinView.inputType = InputType.TYPE_CLASS_PHONE

        withBinding {

            // Entering with resendOtp set sends a new code as soon as the view opens. The flag is
            // then cleared, so a recreated view does not send another.
            arguments?.let {
                val args: SignUpVerificationFragmentArgs = SignUpVerificationFragmentArgs.fromBundle(it)
                if (args.resendOtp) {
                    it.putBoolean("resendOtp", false)
                    observeResend()
                }
            }

            nextButton.setOnClickListener {
                validateOtp()
            }

            resendButton.setOnClickListener {
                observeResend()
            }

            // This is one shared stream for every verify attempt. Only a success leaves the
            // screen.
            viewModel.otpResult.observeData {
                val failure = it.consumeFailure()
                if (failure != null) {
                    binding.root.showFailureSnackbar(failure)
                }
                val success = it.consumeSuccess()
                if (success != null) {
                    openKycAndFinish()
                }
                loadingDialog.showOrDismiss(it.consumeLoading())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper matches the result to its own request and hands back the code, which goes
        // through fillOtpField.
        smsHelper.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            returnedIntent = data,
            onSmsContent = { code ->
                fillOtpField(code)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listening starts on each resume and stops here, once the view is gone.
        smsHelper.stop()
    }

    override fun onResume() {
        super.onResume()
        smsHelper.start()
    }

    override fun navigateBack() {
        // On confirm, shared app state is cleared and the back stack pops to login_fragment.
        // Passing false keeps the login screen itself on the stack.
        DialogDataSource.showExitAuthDialog(
            fragment = this,
            titleRes = R.string.otp_cancel_title,
            messageRes = R.string.otp_cancel_msg,
            onExitCallback = {
                AppState.reset()
                findNavController().popBackStack(
                    R.id.login_fragment,
                    false
                )
            }
        )
    }

    /**
     * An invalid code vibrates and stops before any request. Only a valid code hides the keyboard
     * and calls verifyOtp, which sends the code that this call stored in the view model.
     */
    private fun validateOtp() {
        val validate = viewModel.validateOtp(binding.pinView.getTextString())
        // Clearing to an empty string removes an earlier error once the code passes.
        binding.errorText.text = if (validate.error != null) getString(validate.error!!) else ""
        if (!validate.isValid) {
            binding.root.vibrate()
            return
        }
        binding.root.hideKeyboard()
        viewModel.verifyOtp()
    }
}
