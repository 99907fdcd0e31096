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
import base.BaseFragment
import app.ui.binding.SignupVerificationBinding
import extensions.getTextString
import extensions.hideKeyboard
import extensions.showErrorSnackbar
import extensions.showSuccessSnackbar
import extensions.vibrate
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.dialogs.DialogDataSource
import iq.sgate.tas_heel.view.kyc.KycActivity
import navargs.SignUpVerificationFragmentArgs
import phone.SmsHelper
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
    private val smsHelper by lazy { SmsHelper(this) }

    /**
     * Finishing the host activity after starting KYC keeps Back from returning to the code screen.
     * This does nothing if the fragment is detached.
     */
    private fun openKycAndFinish() {
        activity?.let {
            val intent = Intent(it, KycActivity::class.java)
            it.startActivity(intent, null)
            it.finish()
        }
    }

    /**
     * A code taken from an SMS is checked and, if valid, submitted without the user tapping next.
     */
    private fun fillOtpField(code: String) {
        binding.pinView.setText(code)
        validateOtp()
    }

    /**
     * Each call builds a new LiveData from resendOtp, so every tap sends a fresh resend request.
     */
    private fun observeResend() {
        val root = binding.root

        hideKeyboard(root)

        observe(viewModel.resendOtp()) { handleResendState(it) }
    }

    /**
     * Failure, success and loading are each consumed separately, so one event can show a snackbar
     * and still update the loader. A success with a null value falls back to the stock resent
     * message.
     */
    private fun handleResendState(it: ConsumableEvent<ApiEvent<String>>) {
        val failure = it.consumeFailure()
        if (failure != null) {
            binding.root.showErrorSnackbar(failure)
        }
        val success = it.consumeSuccess()
        if (success != null) {
            binding.root.showSuccessSnackbar(
                success.value ?: getString(R.string.otp_resent)
            )
        }
        loader.show(it.consumeLoading())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pinView.inputType = InputType.TYPE_CLASS_PHONE

        withBinding {

            // Entering with resendOtp set sends a new code as soon as the view opens.
            arguments?.let {
                val args: SignUpVerificationFragmentArgs = SignUpVerificationFragmentArgs.fromBundle(it)
                if (args.resendOtp) {
                    observeResend()
                }
            }

            nextButton.setOnClickListener {
                validateOtp()
            }

            resendButton.setOnClickListener {
                observeResend()
            }

            observe(viewModel.otpResult) {
                val failure = it.consumeFailure()
                if (failure != null) {
                    binding.root.showErrorSnackbar(failure)
                }
                val success = it.consumeSuccess()
                if (success != null) {
                    openKycAndFinish()
                }
                loader.show(it.consumeLoading())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
        smsHelper.stop()
    }

    override fun onResume() {
        super.onResume()
        smsHelper.start()
    }

    override fun onBackPressed() {
        // Leaving only happens after the user confirms. Then the app state is reset and the stack
        // pops back to the login screen, which stays on the stack.
        DialogDataSource.instance.showExitAuthDialog(
            context = this,
            titleRes = R.string.otp_cancel_title,
            msgRes = R.string.otp_cancel_msg,
            dismissMethod = {
                AppState.reset()
                findNavController().popBackStack(
                    R.id.login_fragment,
                    false
                )
            }
        )
    }

    private fun validateOtp() {
        val validate = viewModel.validateOtp(binding.pinView.getTextString())
        // A valid code clears any earlier error text.
        binding.errorText.text = if (validate.error != null) getString(validate.error!!) else ""
        // An invalid code never reaches the network call.
        if (!validate.isValid) {
            binding.root.vibrate()
            return
        }
        hideKeyboard(binding.root)
        // This must come after viewModel.validateOtp, which stores the code that verifyOtp sends.
        viewModel.verifyOtp()
    }
}
