/*
 * Lets the user file a support ticket with an issue picked from a dropdown, a title, a description
 * and an optional image. The attach button asks for storage read permission when it is missing,
 * then opens a system chooser; the picked image's Uri goes to NewTicketViewModel and its bitmap is
 * shown as a preview. The submit button marks any empty field, or hands the values to the view
 * model, whose result LiveData drives a loading dialog, an error snackbar, or a fragment result
 * and back navigation.
 */
package iq.sgate.tas_heel.view.main.new_ticket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.FragmentNewTicketBinding
import extensions.isPermissionGranted
import extensions.openAppSettings
import extensions.setErrorRes
import extensions.vibrate
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.TicketsEnum
import iq.sgate.tas_heel.view.base.BaseFragment

class NewTicketFragment : BaseFragment<FragmentNewTicketBinding>(R.string.fragment_new_ticket) {

    private val viewModel by viewModels<NewTicketViewModel>()

    private val permissions = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Built lazily because requireContext and getString need the fragment to be attached. Enum
     * entries whose value is null get no label and so cannot be chosen.
     */
    private val issueAdapter by lazy {
        val menuList = TicketsEnum.values().map { it.value?.let { value -> getString(value) } }.filterNotNull()
        ArrayAdapter(requireContext(), R.layout.item_ticket_issue, menuList)
    }

    override fun createBinding(container: ViewGroup?): FragmentNewTicketBinding =
        FragmentNewTicketBinding.inflate(layoutInflater, container, false)

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A cancelled pick or a result with no data Uri leaves the
     * stored Uri and the preview unchanged.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedImage: Uri = result.data?.data ?: return@registerForActivityResult
            // Stored so that submitTicket attaches this image; a later pick replaces it.
            viewModel.setImageUri(selectedImage)

            val imageBitmap: Bitmap = viewModel.loadBitmap(selectedImage, requireActivity())

            requireBinding().imageView.setImageBitmap(imageBitmap)
        }
    }

    private fun requestStoragePermission() {
        // With the permission already held, the picker opens at once; otherwise the answer comes
        // back through onRequestPermissionsResult under REQUEST_PERM_STORAGE.
        if (context != null && !requireContext().isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE))
            requestPermissions(permissions.toTypedArray(), REQUEST_PERM_STORAGE)
        else
            launchImagePicker()
    }

    private fun launchImagePicker() {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        pickImageLauncher.launch(Intent.createChooser(photoPickerIntent, "Select Picture"))
    }

    private fun showPermissionDeniedDialog() = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.title_perm_denied).setMessage(R.string.msg_perm_storage_denied)
        .setPositiveButton(R.string.action_app_settings) { _, _ ->
            requireActivity().openAppSettings()
        }.create().show()


    private fun validateAndSubmit() {
        // Left untrimmed because it is compared exactly with the dropdown labels below.
        val issueLabel = requireBinding().inputIssue.editText?.text?.toString()
        val ticketTitle = requireBinding().inputTitle.editText?.text?.trim().toString()
        val ticketDesc = requireBinding().inputDescription.editText?.text?.trim().toString()
        // Maps the chosen label back to an enum entry by comparing it with each entry's localized
        // string, so a label that matches no entry gives null.
        val ticketType = TicketsEnum.values().find { (it.value?.let { it1 -> getString(it1) } == issueLabel) }?.type
        // All three fields are checked before deciding, so every empty field shows its error in
        // the same pass.
        val titleError = viewModel.checkEmpty(ticketTitle)
        val descError = viewModel.checkEmpty(ticketDesc)
        val issueError = viewModel.checkEmpty(issueLabel)
        requireBinding().inputTitle.setErrorRes(titleError)
        requireBinding().inputDescription.setErrorRes(descError)
        requireBinding().inputIssue.setErrorRes(issueError)
        if (titleError == null && descError == null && issueError == null) {
            viewModel.submitTicket(requireActivity(), ticketType!!, ticketTitle, ticketDesc)
        } else requireBinding().root.vibrate()
    }

    override fun onDestroy() {
        super.onDestroy()
        pickImageLauncher.unregister()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isStorageRequest = requestCode == REQUEST_PERM_STORAGE
        // For the storage request code the branches work out as follows: granted opens the picker;
        // denied with a rationale available shows the settings dialog; and denied without one, as
        // after the user chose not to be asked again, also shows it. The first matching branch
        // wins.
        when {
            context != null && isStorageRequest == requireContext().isPermissionGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) -> launchImagePicker()

            isStorageRequest == shouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) -> showPermissionDeniedDialog()

            isStorageRequest == (context != null && !requireContext().isPermissionGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )) -> showPermissionDeniedDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().issueAutoComplete.setAdapter(issueAdapter)
        requireBinding().attachButton.setOnClickListener {
            requestStoragePermission()
        }
        requireBinding().submitButton.setOnClickListener {
            validateAndSubmit()
        }
        // Each update is checked for loading state, then failure, then success, so one event can
        // both dismiss the dialog and show an error.
        viewModel.result.observeData { result ->
            loadingDialog.showOrDismiss(result.consumeLoading())
            // --> Handle Error.
            result.consumeFailure()?.let { error -> showResultSnack(error) }
            // --> Handle Success.
            val response = result.consumeSuccess()
            if (response != null) {
                // Tells the listener of the "ADD_TICKET" key that a ticket was created; the bundle
                // carries no data.
                setFragmentResult("ADD_TICKET", Bundle())
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        const val REQUEST_PERM_STORAGE = 4000
    }
}
