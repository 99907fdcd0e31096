/*
 * Screen where the user enters a phone number to request a password reset code. Tapping the
 * request button validates the number through the view model and shows any field error. Only a
 * valid number makes the view model request the code. Each result it publishes drives a failure
 * snackbar, the loading dialog and navigation to the OTP screen.
 */
package iq.sgate.tas_heel.view.auth.forgot_password.request

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import extensions.getTextString
import extensions.hideKeyboard
import extensions.setErrorRes
import extensions.showFailureSnackbar
import extensions.showKeyboard
import extensions.vibrate
import app.ui.binding.ForgotPasswordBinding
import iq.sgate.tas_heel.view.base.BaseFragment
import navigation.OtpDestinations
import iq.sgate.tas_heel.model.response.ForgotPasswordResponse

class ForgotPasswordFragment : BaseFragment<ForgotPasswordBinding>() {

  override fun createBinding(container: ViewGroup?) =
    ForgotPasswordBinding.inflate(layoutInflater, container, false)

  private val viewModel by viewModels<ForgotPasswordViewModel>()
  private val binding get() = requireBinding()

  private fun handleState(event: ConsumableEvent<ForgotPasswordResponse>) {
    event.consumeFailure()?.let { exception ->
      binding.root.showFailureSnackbar(exception)
    }
    // The loading state is read on every event, so the dialog is shown or dismissed to match each
    // one.
    loadingDialog.showOrDismiss(event.consumeLoading())
    event.consumeSuccess()?.let {
      OtpDestinations.otp().navigateWithDirections()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.phoneNumberTxt.hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.result.observeData(::handleState)
    binding.requestCodeBtn.setOnClickListener(::onSubmitClick)
    binding.phoneNumberTxt.showKeyboard()
  }

  private fun onSubmitClick(v: View) {
    submitPhone()
  }

  fun submitPhone() {
    val phone = binding.phoneNumberTxt.getTextString()
    val validation = viewModel.validatePhone(phone)
    binding.inputPhone.setErrorRes(validation.error)
    // On an invalid number the view vibrates and no request is made.
    if (!validation.isValid) {
      binding.root.vibrate()
      return
    }
    // Sends the number the view model stored during validatePhone, so validation must run first.
    viewModel.requestCode()
  }
}
