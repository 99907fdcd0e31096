/*
 * Gates app start-up: it checks for Google Play services, runs an update check through
 * AppUpdateHelper, and then opens the screen that matches the saved customer state. onCreate
 * initialises the helper before the first check. If Play services are missing, the user only gets
 * a dialog whose single button exits. A cancelled or failed update result brings up a dialog that
 * either repeats the whole check or continues without updating.
 */
package iq.sgate.tas_heel.view.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.model.ActivityResult
import app.ui.binding.SplashActivityBinding
import extensions.runDelayed
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.base.BaseActivity
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.main.MainActivity
import app.phone.AppUpdateHelper

class SplashActivity : BaseActivity<SplashActivityBinding>() {

    override val binding: SplashActivityBinding by lazy { SplashActivityBinding.inflate(layoutInflater) }

    /**
     * Any status other than SUCCESS stops here with the exit dialog. Otherwise the update
     * container stays visible until the helper's callback runs. Only a false callback value goes
     * on to startApp; a true value just hides the container and leaves the activity where it is.
     */
    private fun checkForGoogleServicesAndUpdates() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@SplashActivity) != ConnectionResult.SUCCESS) {
            showGoogleServicesError()
        } else {
            binding.updateContainer.visibility = View.VISIBLE
            AppUpdateHelper.INSTANCE.checkForUpdate(this@SplashActivity) {
                binding.updateContainer.visibility = View.GONE
                if (!it)
                    startApp()
            }
        }
    }


    private fun showGoogleServicesError() {
        MaterialAlertDialogBuilder(this@SplashActivity)
            .setTitle(R.string.google_services_not_available_title)
            .setMessage(R.string.google_services_not_available_msg)
            .setCancelable(false)
            .setIcon(R.drawable.ic_playstore)
            .setNeutralButton(R.string.action_exit, this@SplashActivity::exitOnNeutralClick)
            .show()
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; both arguments are ignored.
     */
    private fun exitOnNeutralClick(dialog: DialogInterface, which: Int) {
        finish()
    }

    /**
     * HOME opens MainActivity, PHONE opens AuthActivity, and every other state falls through to
     * KycActivity. finish runs after the start, so back navigation never returns to the splash.
     */
    private fun startApp() {
        runDelayed {
            when (UserPreferencesHelper.getCustomerState()) {
                CustomerStateEnum.HOME -> startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                CustomerStateEnum.PHONE -> startActivity(Intent(this@SplashActivity, AuthActivity::class.java))
                else -> startActivity(Intent(this@SplashActivity, KycActivity::class.java))
            }
            finish()
        }

    }

    /**
     * The dialog is not cancelable, so the user must pick one button. Update repeats the full
     * services-and-update check, while cancel skips the update and calls startApp.
     */
    private fun showUpdateDialog() {
        val dialog = MaterialDialog(this)
        dialog.cornerRadius(8f)
        dialog.cancelable(false)
        dialog.icon(R.drawable.ic_playstore)
        dialog.title(R.string.app_name)
        dialog.message(R.string.msg_update_app)
        dialog.positiveButton(R.string.action_update) { checkForGoogleServicesAndUpdates() }
        dialog.negativeButton(R.string.action_cancel) { startApp() }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any request code other than 5000 are ignored here.
        if (requestCode == 5000) {
            // Update flow was canceled or did not complete
            if (resultCode == RESULT_CANCELED || resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                showUpdateDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper must be initialised with this activity before checkForUpdate is called below.
        AppUpdateHelper.INSTANCE.init(this)
        checkForGoogleServicesAndUpdates()
    }

}
