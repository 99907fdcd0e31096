/*
 * Collects a phone number and a password pair, asks the user to confirm the number in a dialog,
 * and only then starts sign-up. Clicking the sign-up button runs validation in the view model,
 * which also stores the inputs there. The dialog's confirm button later calls signUp, which uses
 * those stored values. The outcome comes back as a one-shot event on LiveData and shows a loading
 * dialog, an error snackbar or moves on to the next step. A phone hint is requested in onStart,
 * and the picked number is written into the phone field in onActivityResult.
 */
package iq.sgate.tas_heel.view.auth.signup.request

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.api.PasswordState
import iq.sgate.tas_heel.view.base.BaseFragment
import com.google.android.gms.auth.api.credentials.Credential
import app.ui.binding.SignupBinding
import app.ui.dialog.MessageDialog
import extensions.getTextString
import extensions.logDebug
import extensions.setErrorRes
import extensions.showFailureSnackbar
import extensions.showToast
import extensions.vibrate
import app.phone.PhoneHintHelper
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.OAuth
import navigation.AuthDirections

class SignUpFragment : BaseFragment<SignupBinding>() {

    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Calls requireBinding on every access instead of caching the binding in a field.
     */
    private val binding get() = requireBinding()

    override fun createBinding(container: ViewGroup?): SignupBinding {
        return SignupBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Each password field gets its own error resource from the same state, so both fields can show
     * an error at once.
     */
    private fun showPasswordErrors(it: PasswordState.PasswordStateMultiError) {
        binding.inputPassword.setErrorRes(it.password1Error)
        binding.inputConfirmPassword.setErrorRes(it.password2Error)

    }

    private fun onSignUpResult(result: ConsumableEvent<OAuth>) {
        // Loading, failure and value are each read from the same event in turn, and navigation
        // happens only when a value is present.
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let { error -> binding.root.showFailureSnackbar(error) }
        result.consumeValue()?.let {
            navigateToNext()
        }
    }

    private fun navigateToNext() {
        val direction = AuthDirections.toNextStep()
        direction.navigateWithDirections()
    }

    private fun openPrivacyPolicy() {
        try {
            val sendIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.freeprivacypolicy.com/live/00000000-0000-0000-0000-000000000000")
            )
            sendIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // The chooser lets the user pick which app opens the page; if starting it throws, a
            // toast is shown instead.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.action_open_with)))
        } catch (ex: Exception) {
            requireActivity().showToast(getString(R.string.no_internet_browser))
        }

    }

    private fun showConfirmationDialog(prefix: String, phone: String) {
        // The shown number always uses the Iraqi country code
        val phoneInput = "+964 " + phone
        val title = phoneInput
        val message = getString(R.string.register_with_this_number)
        MessageDialog(this)
            .setNegativeButton(R.string.no) {
                it.dismissDialog()
            }
            .setPositiveButton(R.string.yes) {
                // signUp sends the phone number and passwords stored by the last validateInput
                // call, so it relies on submitSignUp having validated them first.
                viewModel.signUp()
                it.dismissDialog()
            }
            .loadImage(R.drawable.tasheel_logo)
            .setTitleAndMessage(title, message)
            .show()
    }

    private fun submitSignUp() {
        var hasError = false
        viewModel.apply {
            val phone = binding.phoneNumberTxt.getTextString()
            val password = binding.passwordTxt.getTextString()
            val confirmPassword = binding.confirmPasswordTxt.getTextString()
            // Every state is applied to its field before the flag is checked, so all invalid
            // fields show their errors together.
            validateInput(phone, password, confirmPassword).forEach {
                "${it.javaClass.name} + + + ${it.isValid()}".logDebug()
                if (!it.isValid()) {
                    hasError = true

                }
                when (it) {
                    is PasswordState.PasswordStateMultiError -> {
                        showPasswordErrors(it)
                    }
                    is PasswordState.PhoneNumberState -> {
                        binding.inputPhone.setErrorRes(it.error)
                    }
                }
            }
            if (hasError) {
                binding.root.vibrate()
                // This return leaves submitSignUp itself, not just the apply block, so the dialog
                // is never shown when any input is invalid.
                return
            }
        }
        val phone = binding.inputPhone.prefixText.toString()
        showConfirmationDialog(phone, binding.phoneNumberTxt.getTextString())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the phone number hint picker
            500 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Obtain the phone number from the result

                    val credentials: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)

                    // Keeps only the last ten characters of the credential id, for example
                    // "+15551234567" becomes "5551234567"; an id shorter than ten characters is
                    // kept whole.
                    credentials?.id?.takeLast(10)?.let { number ->
                        binding.phoneNumberTxt.setText(number)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the hint request repeats each time the fragment starts again.
        PhoneHintHelper.INSTANCE.requestPhoneHint(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            signUpBtn.setOnClickListener { submitSignUp() }
            actionReadTerms.setOnClickListener { openPrivacyPolicy() }
        }

        // Using the view lifecycle owner stops delivery once the view is destroyed, so results
        // never touch a stale binding.
        viewModel.result.observe(this@SignUpFragment.viewLifecycleOwner) {
            onSignUpResult(it)
        }


    }


}
