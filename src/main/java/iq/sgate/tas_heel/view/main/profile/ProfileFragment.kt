/*
 * Shows the signed-in user's name, phone, avatar and payroll status, and routes profile actions to
 * dialogs or screens. All displayed values are read from UserPreferencesHelper, not from network
 * results. A successful profile load, the fragment being shown or hidden, and the activity's
 * notification state each cause a redraw from those stored values. The change-phone flow navigates
 * to a QR screen, and a QR result from the ViewModel then opens the liveness dialog.
 */
package iq.sgate.tas_heel.view.main.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import extensions.loadInto
import app.ui.binding.ProfileFragmentBinding
import app.ui.dialog.ContactUsDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.auth.change_password.ChangePasswordFragment
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.LanguageDialog
import iq.sgate.tas_heel.view.dialogs.LivenessDialog
import iq.sgate.tas_heel.view.dialogs.logout.LogoutDialog
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.qr.regular.QrFragment

class ProfileFragment : BaseFragment<ProfileFragmentBinding>(R.string.fragment_profile) {

    /**
     * This ViewModel is scoped to the host activity, so its LiveData and state are shared with
     * other fragments in the same activity.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()
    override fun createBinding(container: ViewGroup?): ProfileFragmentBinding {
        return ProfileFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Drawing from stored preferences first means the screen shows cached data before
            // getProfile returns.
            updatePayrollStatus()
            bindUserInfo()
            languageBtn.setOnClickListener {
                navigation.showDialogFragment(LanguageDialog())
            }
            contactUsBtn.setOnClickListener {
                navigation.showDialogFragment(ContactUsDialog())
            }

            shareBtn.setOnClickListener {
                profileViewModel.shareApp(requireContext())
            }

            privacyPolicyBtn.setOnClickListener {
                profileViewModel.openPrivacyPolicy(requireContext())
            }

            changePasswordBtn.setOnClickListener {
                navigation.navigate(ChangePasswordFragment()) {
                    // Passing false tells the password screen that this is a change from the
                    // profile, not a forgotten-password flow.
                    putBoolean("isForget", false)
                }
            }

            changePhoneNumberBtn.setOnClickListener {
                navigation.navigate(QrFragment()) {
                    // The flag set to true sends the QR screen into its change-phone mode.
                    putBoolean("CHANGE_PHONE", true)
                }
            }
        }
        profileViewModel.getProfile()
        profileViewModel.getProfileLiveData().observeData {
            // The consumed value itself is unused; the rebind reads the user again from
            // preferences.
            it?.consumeSuccess()?.let {
                bindUserInfo()
            }
        }
        profileViewModel.getChangePhoneNumberQr().observeData {
            // Each emitted value opens a new LivenessDialog with that value as the customer.
            navigation.showDialogFragment(LivenessDialog(customer = it))
        }
        (activity as MainActivity).mainViewModel.notificationState.observeData {
            updatePayrollStatus()
        }
    }




    /**
     * This runs both when the fragment is hidden and when it is shown again, so returning to it
     * picks up a user changed elsewhere.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        bindUserInfo()
    }

    private fun updatePayrollStatus() {
        val payrollValue = UserPreferencesHelper.getPayrollStatus()
        // The first element of the pair is a string resource for the label, and the second is the
        // drawable drawn at the text's start.
        val payrollDisplay = profileViewModel.getPayrollStatusDisplay(payrollValue)
        requireBinding().payrollStatusTxt.setText(getString(payrollDisplay.first))
        requireBinding().payrollStatusTxt.setCompoundDrawablesWithIntrinsicBounds(payrollDisplay.second, 0, 0, 0)
        // The change-phone button is visible only when the status is NO_STATUS or
        // REJECTED_BY_PAYROLL; every other status hides it.
        val isEditNumberVisible = payrollValue == PayrollEnum.NO_STATUS || payrollValue == PayrollEnum.REJECTED_BY_PAYROLL
        requireBinding().changePhoneNumberBtn.visibility = if (isEditNumberVisible) View.VISIBLE else View.GONE
    }


    private fun bindUserInfo() {
        val user = UserPreferencesHelper.getUser()
        // When no user is stored, the name and phone are set to null and the avatar gets a null
        // image with the circle placeholder.
        requireBinding().nameTxt.text = user?.name
        requireBinding().phoneNumberTxt.text = user?.phone
        requireBinding().avatarImg.loadInto(user?.image, R.drawable.place_holder_circle, true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_profile_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logout -> {
                navigation.showDialogFragment(LogoutDialog())
            }
        }
        // The method returns false even after opening the logout dialog, so menu handling goes on
        // to other handlers.
        return false
    }
}
