/*
 * Lets the user set a new password, either while signed in or as the final step of a reset flow
 * marked by the isForget nav argument, where no old password is asked for or sent.
 * submitNewPassword checks the fields locally and then calls the view model, and the outcome comes
 * back through viewModel.result. A failure shows a snackbar. On success, the next step depends on
 * the host activity: in MainActivity it shows a snackbar and goes back, and in AuthActivity it
 * opens a customer state dialog whose result decides which activity starts next.
 */
package iq.sgate.tas_heel.view.auth.change_password

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.CustomerStateResult
import extensions.getTextString
import extensions.hideKeyboard
import extensions.setErrorRes
import extensions.showFailureSnackbar
import extensions.showSuccessSnackbar
import extensions.vibrate
import app.phone.InputValidator
import app.ui.binding.PasswordChangeBinding
import app.ui.dialog.MessageDialog
import changepassword.ChangePasswordFragmentArgs
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.customerstate.KycCustomerStateDialog
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.main.MainActivity

class ChangePasswordFragment :
    BaseFragment<PasswordChangeBinding>(R.string.fragment_change_password) {
    override fun createBinding(container: ViewGroup?) =
        PasswordChangeBinding.inflate(layoutInflater, container, false)

    private val viewModel: ChangePasswordViewModel by viewModels()
    private val binding get() = requireBinding()
    private val navArgs: ChangePasswordFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the reset flow there is no current password to enter, so its field is hidden and
        // submitNewPassword sends null.
        if (navArgs.isForget) {
            binding.inputPassword.visibility = View.GONE

        }
        binding.changePasswordBtn.setOnClickListener {
            submitNewPassword()
        }

        viewModel.result.observeData {
            loadingDialog.showOrDismiss(it.consumeLoading())
            it.consumeFailure()?.let { failure ->
                binding.changePasswordBtn.showFailureSnackbar(
                    failure,
                    true,
                )
            }
            it.consumeSuccess()?.let {
                // These checks are independent; a success under any other host activity gets no
                // reaction.
                if (activity is MainActivity) {
                    binding.changePasswordBtn.showSuccessSnackbar(getString(R.string.msg_password_changed))
                    navigation.goBack()
                }
                if (activity is AuthActivity) {
                    showCustomerStateDialog()
                }
            }

        }
    }

    /**
     * Created lazily and then reused, so later successes show the same dialog instance again.
     */
    private val customerStateDialog: KycCustomerStateDialog by lazy {
        KycCustomerStateDialog()
    }

    private fun submitNewPassword() {
        val newPassword = binding.newPasswordTxt.getTextString()
        val confirmPassword = binding.confirmPasswordTxt.getTextString()
        // Both field errors are set before the validity check, so a field that is now valid has
        // its earlier error cleared.
        val passwordState = InputValidator.INSTANCE.checkPasswordPairState(newPassword, confirmPassword)
        binding.inputNewPassword.setErrorRes(passwordState.password1Error)
        binding.inputConfirmPassword.setErrorRes(passwordState.password2Error)
        if (!passwordState.isValid()) {
            binding.root.vibrate()
            return
        }
        // A null old password also skips the old-password checks below.
        val oldPassword: String? = if (navArgs.isForget) null else {
            binding.passwordTxt.getTextString()
        }
        if (oldPassword != null) {
            val oldPasswordState = InputValidator.INSTANCE.checkPasswordState(oldPassword)
            binding.inputPassword.setErrorRes(oldPasswordState.error)
            if (!oldPasswordState.isValid()) {
                binding.root.vibrate()
                return
            }
            // For example, old abc123 and new abc123 puts the same-password error on the new
            // password field, and no request is sent.
            if (newPassword == oldPassword) {
                binding.inputNewPassword.setErrorRes(R.string.error_auth_pass_same)
                binding.root.vibrate()
                return
            }
        }
        binding.root.hideKeyboard()
        viewModel.changePassword(oldPassword = oldPassword, password = newPassword, passwordConfirmed = confirmPassword)
    }

    /**
     * Outside the reset flow, back behaves as usual; inside it, the user must confirm before
     * leaving.
     */
    override fun navigateBack() {
        if (!navArgs.isForget) {

            super.navigateBack()
            return
        }
        // The buttons are swapped on purpose: the positive "no" only dismisses, while the negative
        // "yes" pops back to login_fragment and keeps it on the stack.
        MessageDialog(this).setTitleAndMessageRes(
            R.string.title_cancel_password_reset, R.string.msg_cancel_password_reset
        ).setPositiveButton(R.string.no) {
            it.dismissDialog()
        }.setNegativeButton(R.string.yes) {
            findNavController().popBackStack(R.id.login_fragment, false)
        }.show()

    }

    private fun showCustomerStateDialog() {
        // A failure shows its API error and stops; a success passes its state on; any other result
        // type is ignored.
        customerStateDialog.withResultCallback { state, _ ->
            if (state is CustomerStateResult.CustomerStateFailure) {
                binding.root.showFailureSnackbar(state.apiFailure)
                return@withResultCallback
            }
            if (state is CustomerStateResult.CustomerStateSuccess) {
                navigateByCustomerState(state.customerStateEnum)
            }

        }.show(childFragmentManager, KycCustomerStateDialog::class.java.name)
    }

    /**
     * PHONE restarts AuthActivity, every KYC step state including ERROR and WAITING opens
     * KycActivity, and HOME opens MainActivity. Each branch finishes the current activity. A null
     * state or any other value does nothing, which leaves the user on this screen.
     */
    private fun navigateByCustomerState(cse: CustomerStateEnum?) {
        when (cse) {
            CustomerStateEnum.PHONE -> {
                this.activity?.apply {
                    startActivity(Intent(this, AuthActivity::class.java), null)
                    finish()
                }
            }

            CustomerStateEnum.ERROR, CustomerStateEnum.FRONT_DOCUMENT, CustomerStateEnum.BACK_DOCUMENT, CustomerStateEnum.LIVENESS, CustomerStateEnum.FACEMATCH, CustomerStateEnum.WAITING -> {
                this.activity?.apply {
                    startActivity(Intent(this, KycActivity::class.java), null)
                    finish()
                }
            }

            CustomerStateEnum.HOME -> {
                this.activity?.apply {
                    startActivity(Intent(this, MainActivity::class.java), null)
                    finish()
                }
            }

            else -> {}
        }
    }
}
