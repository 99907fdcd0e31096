/*
 * Shows the signed-in user's stored name and lets the user submit a new name in four parts,
 * sending valid input through UpdateNameViewModel. A button click reads and trims the fields. If
 * all four are blank, the screen clears them and goes to PayrollFragment without calling the view
 * model. If only some are blank, the empty ones get error messages and the view vibrates.
 * Otherwise the name is sent, and the state observed in onViewCreated drives the loading dialog,
 * the failure snackbar, and, on success, navigation and a delayed clear.
 */
package iq.sgate.tas_heel.view.main.update_name

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import extensions.hideKeyboard
import extensions.runDelayed
import extensions.setErrorRes
import extensions.vibrate
import app.ui.binding.UpdateNameBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.payroll.PayrollFragment

class UpdateNameFragment : BaseFragment<UpdateNameBinding>(R.string.update_name) {

    private val viewModel: UpdateNameViewModel by viewModels()

    override fun createBinding(container: ViewGroup?) =
        UpdateNameBinding.inflate(layoutInflater, container, false)

    /**
     * This runs on both hide and show, so the header picks up a name changed while the fragment
     * was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        showUserName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUserName()
        requireBinding().connectButton.setOnClickListener { submitName() }
        // Every update attempt reports back only through this observer, not through a return value
        // of updateName.
        viewModel.state.observeData { onUpdateStateChanged(it) }
    }

    private fun showUserName() {
        // If no user is stored, the null name leaves the text empty.
        requireBinding().usernameText.text = UserPreferencesHelper.getUser()?.name
    }

    private fun submitName() {
        // The text is trimmed before validation, so input of only spaces counts as blank.
        val firstName = requireBinding().firstNameLayout.editText?.text?.trim().toString()
        val middleName = requireBinding().middleNameLayout.editText?.text?.trim().toString()
        val lastName = requireBinding().lastNameLayout.editText?.text?.trim().toString()
        val surname = requireBinding().surnameLayout.editText?.text?.trim().toString()

        // إذا كانت جميع الحقول فارغة، فقط انتقل إلى PayrollFragment
        if (firstName.isBlank() && middleName.isBlank() &&
            lastName.isBlank() && surname.isBlank()) {
            clearAllFields()
            navigation.navigate(PayrollFragment())
            return
        }

        // التحقق من صحة الحقول
        val firstNameError = viewModel.validateField(firstName)
        val middleNameError = viewModel.validateField(middleName)
        val lastNameError = viewModel.validateField(lastName)
        val surnameError = viewModel.validateField(surname)

        // The error is set on every field on each attempt, so a field that has become valid loses
        // an error left from an earlier attempt.
        requireBinding().firstNameLayout.setErrorRes(firstNameError)
        requireBinding().middleNameLayout.setErrorRes(middleNameError)
        requireBinding().lastNameLayout.setErrorRes(lastNameError)
        requireBinding().surnameLayout.setErrorRes(surnameError)

        // إذا كانت هناك أخطاء، توقف عن التنفيذ
        if (firstNameError != null || middleNameError != null ||
            lastNameError != null || surnameError != null) {
            requireBinding().root.vibrate()
            return
        }

        // إخفاء لوحة المفاتيح قبل التحديث
        requireBinding().root.hideKeyboard()

        // تنفيذ تحديث الاسم مع تمرير القيم
        viewModel.updateName(firstName, middleName, lastName, surname)
    }

    private fun clearAllFields() {
        withBinding {
            firstNameLayout.editText?.text?.clear()
            middleNameLayout.editText?.text?.clear()
            lastNameLayout.editText?.text?.clear()
            surnameLayout.editText?.text?.clear()

            // مسح رسائل الخطأ
            firstNameLayout.setErrorRes(null)
            middleNameLayout.setErrorRes(null)
            lastNameLayout.setErrorRes(null)
            surnameLayout.setErrorRes(null)
        }
    }

    /**
     * The same event is checked for loading, then failure, then success, so the dialog state is
     * set before any result is handled.
     */
    private fun onUpdateStateChanged(state: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(state.consumeLoading())
        state.consumeFailure()?.let { showResultSnack(it) }

        state.consumeSuccess()?.let {
            navigation.navigate(PayrollFragment())
            showSnackBarAboveBottomNav(R.string.msg_name_updated)
            // The fields are cleared after a delay, not at once, following the navigation and the
            // snackbar.
            runDelayed { clearAllFields() }
        }
    }
}
