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

  /**
   * Each event is read in a fixed order: error snackbar, then loader state, then navigation on
   * success.
   */
  private fun handleState(event: ConsumableEvent<ForgotPasswordResponse>) {
    event.consumeFailure()?.let { exception ->
      requireBinding().root.showFailureSnackbar(exception)
    }
    // Runs for every event, not only loading ones.
    loadingDialog.showOrDismiss(event.consumeLoading())
    event.consumeSuccess()?.let {
      OtpDestinations.otp().navigateWithDirections()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    requireBinding().phoneNumberTxt.hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.result.observeData(::handleState)
    requireBinding().requestCodeBtn.setOnClickListener(::onSubmitClick)
    requireBinding().phoneNumberTxt.showKeyboard()
  }

  private fun onSubmitClick(v: View) {
    submitPhone()
  }

  /**
   * Validation must run before the request, because validatePhone also stores the number that
   * requestCode sends.
   */
  fun submitPhone() {
    val phone = requireBinding().phoneNumberTxt.getTextString()
    val validation = viewModel.validatePhone(phone)
    // Set on every submit, so the shown error follows the latest input.
    requireBinding().inputPhone.setErrorRes(validation.error)
    if (!validation.isValid) {
      requireBinding().root.vibrate()
      return
    }
    viewModel.requestCode()
  }
}
