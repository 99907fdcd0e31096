package iq.sgate.tas_heel.view.main.update_name

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.extensions.hideKeyboard
import app.extensions.runDelayed
import app.extensions.setErrorRes
import app.extensions.vibrate
import app.ui.binding.UpdateNameBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.payroll.PayrollFragment

class UpdateNameFragment : BaseFragment<UpdateNameBinding>(R.string.update_name) {

    private val viewModel: UpdateNameViewModel by viewModels()

    override fun createBinding(container: ViewGroup?) =
        UpdateNameBinding.inflate(layoutInflater, container, false)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the displayed name when the fragment is shown again, because hide/show does
        // not recreate the view and onViewCreated does not run.
        showUserName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUserName()
        requireBinding().connectButton.setOnClickListener { submitName() }
        observeData(viewModel.state) { onUpdateStateChanged(it) }
    }

    private fun showUserName() {
        requireBinding().usernameText.text = UserPreferencesHelper.user?.name
    }

    private fun submitName() {
        val firstName = requireBinding().inputFirstName.editText?.text?.trim().toString()
        val middleName = requireBinding().inputMiddleName.editText?.text?.trim().toString()
        val lastName = requireBinding().inputLastName.editText?.text?.trim().toString()
        val surname = requireBinding().inputSurname.editText?.text?.trim().toString()

        // إذا كانت جميع الحقول فارغة، فقط انتقل إلى PayrollFragment
        if (firstName.isBlank() && middleName.isBlank() &&
            lastName.isBlank() && surname.isBlank()) {
            // With all four fields blank the update request is skipped entirely, and the screen is
            // cleared and navigation still proceeds.
            clearAllFields()
            parentActivity.navigateTo(PayrollFragment())
            return
        }

        // التحقق من صحة الحقول
        val firstNameError = viewModel.validateField(firstName)
        val middleNameError = viewModel.validateField(middleName)
        val lastNameError = viewModel.validateField(lastName)
        val surnameError = viewModel.validateField(surname)

        // Every field's error is set on each submit, and a null error clears a stale message from
        // an earlier attempt.
        requireBinding().inputFirstName.setErrorRes(firstNameError)
        requireBinding().inputMiddleName.setErrorRes(middleNameError)
        requireBinding().inputLastName.setErrorRes(lastNameError)
        requireBinding().inputSurname.setErrorRes(surnameError)

        // إذا كانت هناك أخطاء، توقف عن التنفيذ
        if (firstNameError != null || middleNameError != null ||
            lastNameError != null || surnameError != null) {
            // Partly filled input is rejected: once any field has text, all four must be non-blank
            // before updateName is called.
            requireBinding().root.vibrate()
            return
        }

        // إخفاء لوحة المفاتيح قبل التحديث
        requireBinding().root.hideKeyboard()

        // تنفيذ تحديث الاسم مع تمرير القيم
        viewModel.updateName(firstName, middleName, lastName, surname)
    }

    private fun clearAllFields() {
        binding {
            inputFirstName.editText?.text?.clear()
            inputMiddleName.editText?.text?.clear()
            inputLastName.editText?.text?.clear()
            inputSurname.editText?.text?.clear()

            // مسح رسائل الخطأ
            inputFirstName.setErrorRes(null)
            inputMiddleName.setErrorRes(null)
            inputLastName.setErrorRes(null)
            inputSurname.setErrorRes(null)
        }
    }

    private fun onUpdateStateChanged(state: ConsumableEvent<ApiEvent>) {
        // Each part of the event is consumed once, so redelivery of the same LiveData value cannot
        // show the snackbar or navigate twice.
        loadingDialog.setLoading(state.consumeLoading())
        state.consumeFailure()?.let { showResultSnack(it) }

        state.consumeSuccess()?.let {
            parentActivity.navigateTo(PayrollFragment())
            showMessage(R.string.msg_name_updated)
            // Fields are cleared after the navigation call, through runDelayed.
            runDelayed { clearAllFields() }
        }
    }
}
