/*
 * Scans a QR code with the camera, passes the decoded text to the activity-scoped
 * ServicesViewModel through fetchOnRatebMerchantDetails, and then leaves the screen. startScanner
 * runs when the view is created and again each time the fragment is shown. It either starts the
 * preview or asks for camera permission. onRequestPermissionsResult then either starts the preview
 * or shows a dialog that leads to the app settings. The scanner is released when the fragment is
 * hidden or destroyed.
 */
package iq.sgate.tas_heel.view.main.qr.rateb

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import extensions.isPermissionGranted
import extensions.openAppSettings
import app.ui.binding.QrScannerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.home.ServicesViewModel
import iq.sgate.tas_heel.view.main.qr.QrViewModel

class QrOnRatebFragment : BaseFragment<QrScannerBinding>(R.string.fragment_qr_scanning){

    // Initialize ViewModels
    private val qrViewModel: QrViewModel by viewModels()
    /**
     * Activity-scoped, so the lookup started from this screen outlives the fragment after it goes
     * back.
     */
    private val servicesViewModel: ServicesViewModel by activityViewModels()

    private val cameraPermissions = arrayListOf(
        Manifest.permission.CAMERA
    )

    override fun createBinding(container: ViewGroup?): QrScannerBinding {
        return QrScannerBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The fetch is started before going back, so the request is already running when this screen
     * closes.
     */
    private fun onKeyScanned(key: String) {
        servicesViewModel.fetchOnRatebMerchantDetails(key)
        // Navigate back
        activity?.onBackPressed()
    }

    /**
     * The parameters are unused; the signature only matches the dialog's positive-button click
     * listener.
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val context = requireActivity()
        context.openAppSettings()
    }

    /**
     * Dismissing the dialog without choosing settings leaves the scanner screen instead of staying
     * on it without a camera.
     */
    private fun onPermissionDialogCancel(dialog: DialogInterface) {
        navigation.goBack()
    }

    private fun startScanner() {
        // A null context counts as granted, so the else branch is taken and the preview is
        // started.
        val granted = context?.isPermissionGranted(Manifest.permission.CAMERA) ?: true
        if (granted.not()) {
            requestPermissions(cameraPermissions.toTypedArray(), REQUEST_PERM_CAMERA)
        } else {
            qrViewModel.startPreview(requireBinding().scannerView)
        }
    }

    private fun showPermissionDeniedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_perm_denied)
            .setMessage(R.string.msg_perm_camera_denied)
            .setPositiveButton(R.string.action_app_settings, ::openAppSettings)
            .setOnCancelListener(::onPermissionDialogCancel)
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        qrViewModel.releaseScanner()
    }

    /**
     * Hiding frees the camera, and showing the fragment again repeats the permission check before
     * restarting.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) qrViewModel.releaseScanner()
        else startScanner()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isExpected = requestCode == REQUEST_PERM_CAMERA
        // Each branch compares its condition against whether this was the camera request
        when {
            // For request 3000, a granted camera starts the preview here. If it is not granted, a
            // true rationale flag shows the dialog at the next branch, and otherwise the last
            // branch shows it. A null context fails the first and last branches.
            isExpected == context?.isPermissionGranted(Manifest.permission.CAMERA) -> {
                qrViewModel.startPreview(requireBinding().scannerView)
            }

            isExpected == shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> showPermissionDeniedDialog()
            isExpected == (context?.isPermissionGranted(
                Manifest.permission.CAMERA
            ) ?: true).not() -> showPermissionDeniedDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startScanner()
        // Each scan result the view model emits goes to onKeyScanned.
        qrViewModel.getQrResultLiveData().observeData { onKeyScanned(it) }
    }

    companion object {
        /**
         * The request code passed to requestPermissions and matched again in
         * onRequestPermissionsResult.
         */
        const val REQUEST_PERM_CAMERA = 3000
    }


}
