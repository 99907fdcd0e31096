/*
 * Runs the login screen: the login button validates phone and password through the view model, and
 * only valid input starts a login whose result is observed as a consumable event. A successful
 * login opens a customer-state dialog, and the state it reports picks phone verification, the main
 * activity or KYC. On start it requests a phone hint; a credential returned under
 * RESOLVE_PHONE_HINT goes to the view model and comes back through phoneNumberEvent to fill the
 * phone field. The view model keeps the inputs given to validateInputs, so validation must run
 * before login.
 */
package iq.sgate.tas_heel.view.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.api.CustomerStateResult
import app.api.PasswordState
import com.google.android.gms.auth.api.credentials.Credential
import app.ui.binding.LoginBinding
import extensions.getTextString
import extensions.hideKeyboard
import extensions.setErrorRes
import extensions.showFailureSnackbar
import extensions.vibrate
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.response.OAuth
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.customerstate.KycCustomerStateDialog
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.main.MainActivity
import locale.LocaleManager
import navigation.LoginFragmentDirections
import app.phone.PhoneHintHelper

class LoginFragment : BaseFragment<LoginBinding>() {

    /**
     * Scoped to this fragment, so the same instance and its stored inputs survive configuration
     * changes.
     */
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Created on the first successful login and reused for every later one.
     */
    private val customerStateDialog by lazy {
        KycCustomerStateDialog()
    }

    companion object {
        /**
         * Only activity results carrying this request code are read in onActivityResult.
         */
        const val RESOLVE_PHONE_HINT = 500

    }


    override fun createBinding(container: ViewGroup?): LoginBinding {
        return LoginBinding.inflate(layoutInflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen asks for a hint again.
        PhoneHintHelper.INSTANCE.requestPhoneHint(this)
    }


    private fun onLoginResult(result: ConsumableEvent<OAuth>) {
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let { failure ->
            requireBinding().root.showFailureSnackbar(failure)
        }
        // The OAuth value itself is not read here; its presence alone opens the customer-state
        // check.
        result.consumeValue()?.let {
            showCustomerStateDialog()

        }
    }

    /**
     * PHONE opens verification, which sends a fresh code, and HOME opens the main screen. Every
     * other state goes to KYC.
     */
    private fun navigateByCustomerState(cse: CustomerStateEnum) {
        when (cse) {
            CustomerStateEnum.PHONE ->
                LoginFragmentDirections.toPhoneVerification(resendOtp = true).navigateWithDirections()

            CustomerStateEnum.HOME -> openMainActivity()

            else -> {
                openKycActivity()
            }
        }
    }

    private fun onCustomerStatusChanged(
        status: CustomerStateResult,
        documentType: EnumDocumentType
    ) {
        // A failure keeps the user on the login screen with a snackbar; only a success navigates.
        when (status) {
            is CustomerStateResult.CustomerStateFailure ->
                requireBinding().root.showFailureSnackbar(status.apiFailure)

            is CustomerStateResult.CustomerStateSuccess -> {
                navigateByCustomerState(status.customerStateEnum)
            }
        }
    }

    private fun showCustomerStateDialog() {
        // The callback is set again before each show, so the reused dialog reports back to this
        // fragment.
        customerStateDialog.withResultCallback { customerStatus, type ->
            onCustomerStatusChanged(customerStatus, type)
        }.show(childFragmentManager, KycCustomerStateDialog::class.java.name)
    }

    private fun fillPhoneNumber(phone: String) {
        // If the input layout has no edit text, the phone number is dropped silently.
        requireBinding().inputPhone.editText?.setText(phone)
    }

    private fun openKycActivity() {
        // Does nothing when the fragment is detached; finishing the host removes login from the
        // back stack.
        activity?.let {
            it.startActivity(Intent(it, KycActivity::class.java))
            it.finish()
        }

    }

    private fun openMainActivity() {
        activity?.let {
            it.startActivity(Intent(it, MainActivity::class.java))
            it.finish()
        }
    }

    /**
     * Validates phone number and password, shows field errors and submits login when all inputs are valid
     */
    private fun submitLogin() {
        // Besides checking, this call stores both values in the view model, and login() later
        // sends those stored values.
        val inputValid = viewModel.validateInputs(
            requireBinding().phoneNumberTxt.getTextString(),
                requireBinding().passwordTxt.getTextString()
            
        ).map { event ->
            if (event == PasswordState.SinglePasswordState.INSTANCE) {
                requireBinding().inputPassword.setErrorRes(event.error)
                return@map event
            }
            if (event == PasswordState.PhoneNumberState.INSTANCE) {
                requireBinding().inputPhone.setErrorRes(event.error)
                return@map event
            }
            event
        }.all {
            it.isValid
        }

        // Any invalid state stops here with a vibration and no request.
        if (!inputValid) {
            requireBinding().root.vibrate()
            return
        }

        viewModel.login()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            loginBtn.setOnClickListener {
                it.hideKeyboard()
                submitLogin()
            }
            signUpBtn.setOnClickListener {
                LoginFragmentDirections.toSignUp().navigateWithDirections()
            }

            forgetPasswordBtn.setOnClickListener {
                LoginFragmentDirections.toForgotPassword().navigateWithDirections()

            }
        }

        viewModel.loginResult.observeData { result -> onLoginResult(result) }
        // Checked each time the view is created, so a saved PHONE state sends the user straight to
        // verification.
        if (LocaleManager.getPreferences().userStateEnum == CustomerStateEnum.PHONE) {
            LoginFragmentDirections.toPhoneVerification(resendOtp = true).navigateWithDirections()
        }


        // Completes the hint round trip started in onActivityResult.
        viewModel.phoneNumberEvent.observeData {
            fillPhoneNumber(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESOLVE_PHONE_HINT) {

            // Cancelled or failed hint requests are ignored.
            if (resultCode == Activity.RESULT_OK) {

                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // Keeps the last ten characters of the credential id, so a 13-character value
                // keeps characters 4 to 13. A shorter value is passed whole.
                credential?.id?.takeLast(10)?.let {
                    viewModel.setPhoneNumber(it)
                }

            }

        }


    }

}
