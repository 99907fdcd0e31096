package iq.sgate.tas_heel.view.auth.change_password

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.CustomerStateResult
import app.extensions.ViewUtils
import app.extensions.getTextString
import app.extensions.setErrorRes
import app.extensions.vibrate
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
    private val navArgs: ChangePasswordFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the forget flow the old password is hidden and later sent as null.
        if (navArgs.isForget) {
            binding.inputPassword.visibility = View.GONE

        }
        binding.changePasswordBtn.setOnClickListener {
            submitNewPassword()
        }

        observeData(viewModel.observeState()) {
            loadingDialog.setLoading(it.consumeLoading())
            it.consumeFailure()?.let { failure ->
                ViewUtils.showFailureSnackbar(
                    binding.changePasswordBtn,
                    failure,
                    true,
                )
            }
            // The host activity decides the outcome. MainActivity confirms and goes back, and
            // AuthActivity asks for the customer state. Any other host does nothing.
            it.consumeSuccess()?.let {
                if (activity is MainActivity) {
                    ViewUtils.showSuccessSnackbar(binding.changePasswordBtn, getString(R.string.msg_password_changed))
                    parentActivity.goBack()
                }
                if (activity is AuthActivity) {
                    showCustomerStateDialog()
                }
            }

        }
    }

    /**
     * Created once and reused each time a success arrives.
     */
    private val customerStateDialog: KycCustomerStateDialog by lazy {
        KycCustomerStateDialog()
    }

    private fun submitNewPassword() {
        val newPassword = binding.newPasswordTxt.getTextString()
        val confirmPassword = binding.confirmPasswordTxt.getTextString()
        val passwordState = InputValidator.checkPasswordPairState(newPassword, confirmPassword)
        // Both field errors are set before the validity check, so both messages show together.
        binding.inputNewPassword.setErrorRes(passwordState.password1Error)
        binding.inputConfirmPassword.setErrorRes(passwordState.password2Error)
        if (!passwordState.isValid()) {
            binding.root.vibrate()
            return
        }
        val oldPassword: String? = if (navArgs.isForget) null else {
            binding.passwordTxt.getTextString()
        }
        // Old-password checks apply only outside the forget flow.
        if (oldPassword != null) {
            val oldPasswordState = InputValidator.checkPasswordState(oldPassword)
            binding.inputPassword.setErrorRes(oldPasswordState.error)
            if (!oldPasswordState.isValid()) {
                binding.root.vibrate()
                return
            }
            // The new password must differ from the old one; this is checked only when the old one
            // is known.
            if (newPassword == oldPassword) {
                binding.inputNewPassword.setErrorRes(R.string.error_auth_pass_same)
                binding.root.vibrate()
                return
            }
        }
        ViewUtils.hideKeyboard(binding.root)
        viewModel.changePassword(password = oldPassword, newPassword = newPassword, confirmPassword)
    }

    override fun navigateBack() {
        // Outside the forget flow back works normally. Inside it, the user must confirm cancelling
        // the reset.
        if (!navArgs.isForget) {

            super.navigateBack()
            return
        }
        MessageDialog(this).setTitleAndMessageRes(
            R.string.title_cancel_password_reset, R.string.msg_cancel_password_reset
        ).positiveBtn(R.string.no) {
            dismissDialog()
        }.negativeBtn(R.string.yes) {
            // Returns to login_fragment and keeps it on the stack (inclusive is false).
            findNavController().popBackStack(R.id.login_fragment, false)
        }.show()

    }

    private fun showCustomerStateDialog() {
        customerStateDialog.setOnStateListener { state, _ ->
            if (state is CustomerStateResult.CustomerStateFailure) {
                ViewUtils.showFailureSnackbar(binding.root, state.apiFailure)
                return@setOnStateListener
            }
            if (state is CustomerStateResult.CustomerStateSuccess) {
                navigateByCustomerState(state.customerState)
            }

        }.showDialog(childFragmentManager)
    }

    private fun navigateByCustomerState(cse: CustomerStateEnum?) {
        when (cse) {
            CustomerStateEnum.PHONE -> {
                this.activity?.apply {
                    // PHONE restarts AuthActivity as a new instance and finishes the current one.
                    startActivity(Intent(this, AuthActivity::class.java), null)
                    finish()
                }
            }

            // ERROR and every unfinished KYC step all go to KycActivity.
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
