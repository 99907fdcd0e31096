/*
 * Shows horizontally paged, snapping cards of KYC instructions, picked by the walkthrough type in
 * the launching intent. It returns RESULT_OK when the user taps next after reaching the last card.
 * The type is read once from the intent, selects the card set and is stored in every card. While
 * the camera permission is missing, each onStart requests it; a denied result opens a dialog
 * pointing to app settings. Cancelling that dialog ends the activity with RESULT_CANCELED.
 */
package iq.sgate.tas_heel.view.walkthrough

import adapters.WalkThroughAdapter
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.WalkthroughBinding
import app.dto.WalkThroughDto
import extensions.findLastVisiblePosition
import extensions.isPermissionGranted
import extensions.openAppSettings
import extensions.setupLinearAdapter
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.dto.EnumWalkThrough
import iq.sgate.tas_heel.view.base.BaseActivity

class WalkThroughActivity : BaseActivity<WalkthroughBinding>() {

    companion object {
        /**
         * Callers put an EnumWalkThrough under this key in the launching intent.
         */
        const val ARG_KEY_WALKTHROUGH_TYPE = "WALK_THROUGH_TYPE"
        private const val CAMERA_PERMISSION_REQUEST_CODE = 3000
    }

    override val binding: WalkthroughBinding by lazy { WalkthroughBinding.inflate(layoutInflater) }
    private val adapter = WalkThroughAdapter()
    /**
     * The cast is to a non-null type, so if the extra is missing or of another type, the first
     * access throws; that first access happens in onCreate.
     */
    private val walkThroughType: EnumWalkThrough by lazy {
        intent?.getSerializableExtra(ARG_KEY_WALKTHROUGH_TYPE) as EnumWalkThrough
    }
    /**
     * The when covers every EnumWalkThrough constant with no else branch, so a new constant needs
     * its own branch here. WELCOME yields 3 cards with a title, DOCUMENT yields 2 and FACE_MATCH
     * yields 3, both with a null title.
     */
    private fun createItems(through: EnumWalkThrough): ArrayList<WalkThroughDto> {
        return when (through) {
            EnumWalkThrough.WELCOME -> {
                arrayListOf(
                    WalkThroughDto(
                        getString(R.string.welcome),
                        getString(R.string.kyc_step1),
                        getString(R.string.msg_kyc_welcome_document),
                        R.drawable.ic_welcome_doc,
                        walkThroughType
                    ),
                    WalkThroughDto(
                        getString(R.string.welcome),
                        getString(R.string.kyc_step_2),
                        getString(R.string.msg_kyc_welcome_selfie),
                        R.drawable.ic_welcome_face,
                        walkThroughType
                    ),
                    WalkThroughDto(
                        getString(R.string.welcome),
                        getString(R.string.kyc_finish),
                        getString(R.string.msg_kyc_welcome_matching),
                        R.drawable.ic_welcome_match,
                        walkThroughType
                    )
                )
            }
            EnumWalkThrough.DOCUMENT -> {
                arrayListOf(
                    WalkThroughDto(
                        null,
                        getString(R.string.kyc_good_lighting),
                        getString(R.string.msg_kyc_document_lighting),
                        R.drawable.ic_doc_good_lighting,
                        walkThroughType
                    ),
                    WalkThroughDto(
                        null,
                        getString(R.string.kyc_flat_surface),
                        getString(R.string.msg_kyc_document_flat_surface),
                        R.drawable.ic_doc_flat_surface,
                        walkThroughType
                    )
                )
            }
            EnumWalkThrough.FACE_MATCH -> {
                arrayListOf(
                    WalkThroughDto(
                        null,
                        getString(R.string.kyc_good_lighting),
                        getString(R.string.msg_kyc_face_lighting),
                        R.drawable.ic_face_good_lighting,
                        walkThroughType
                    ),
                    WalkThroughDto(
                        null,
                        getString(R.string.kyc_no_glasses),
                        getString(R.string.msg_kyc_face_no_glasses),
                        R.drawable.ic_face_no_glass,
                        walkThroughType
                    ),
                    WalkThroughDto(
                        null,
                        getString(R.string.kyc_hold_horizontally),
                        getString(R.string.msg_kyc_face_hold_horizontally),
                        R.drawable.ic_face_hold_horizontally,
                        walkThroughType
                    )
                )
            }
        }
    }

    /**
     * One snap helper is shared by the list and the page indicator, so both agree on which card is
     * current.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * The dialog is built lazily once and reused, which lets the isShowing guard in
     * showPermissionDeniedDialog see an instance that is already open.
     */
    private val permissionDeniedDialog by lazy {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_perm_denied)
            .setMessage(R.string.msg_perm_camera_denied)
            .setPositiveButton(R.string.action_app_settings) { _, _ ->
                this.openAppSettings()
            }
            .setOnCancelListener {
                // Back or an outside tap cancels the dialog and tells the caller the walkthrough
                // was not completed. The settings button leaves the activity open instead.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items are set before the adapter is attached, so the first layout already has every
        // card.
        adapter.setItems(createItems(walkThroughType))
        binding.rvItems.setupLinearAdapter(adapter, horizontal = true)
        snapHelper.attachToRecyclerView(binding.rvItems)
        // The indicator receives the same snap helper that was attached on the line above.
        binding.indicator.attachToRecyclerView(binding.rvItems, snapHelper)
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next button is only updated once scrolling has stopped, not during a fling.
                if (!recyclerView.canScrollVertically(1) && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The button shows only when the last visible position is the final index. For
                    // example, 3 cards need position 2. With no layout manager, the count falls
                    // back to 1, so the target is position 0.
                    if ((binding.rvItems.layoutManager?.itemCount ?: 1) - 1 == binding.rvItems.findLastVisiblePosition()) {
                        binding.nextBtn.visibility = View.VISIBLE
                    } else {
                        binding.nextBtn.visibility = View.INVISIBLE
                    }
                }
            }
        })
        // A method reference with the View parameter fits View.OnClickListener.
        binding.nextBtn.setOnClickListener(::finishWithOk)
    }

    /**
     * onStart also runs when the user comes back from app settings, so the permission is checked
     * again then.
     */
    override fun onStart() {
        super.onStart()
        requestCameraPermission()
    }

    /**
     * Nothing is requested while the camera permission is already granted.
     */
    private fun requestCameraPermission() {
        if (!this.isPermissionGranted(Manifest.permission.CAMERA)) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Without this guard, repeated results would try to show the same dialog again while it is
     * open.
     */
    private fun showPermissionDeniedDialog() {
        if (!permissionDeniedDialog.isShowing)
            permissionDeniedDialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isCameraRequest = requestCode == CAMERA_PERMISSION_REQUEST_CODE
        if (isCameraRequest == shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showPermissionDeniedDialog()
        } else if (isCameraRequest == !this.isPermissionGranted(Manifest.permission.CAMERA)) {
            showPermissionDeniedDialog()
        }
    }

    /**
     * RESULT_OK is set only from the next button, which is visible only on the last card.
     */
    private fun finishWithOk(view: View) {
        setResult(RESULT_OK)
        finish()
    }
}
