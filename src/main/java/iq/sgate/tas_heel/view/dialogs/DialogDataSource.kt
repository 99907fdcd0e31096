/*
 * Builds and shows a Material dialog with exit and cancel buttons, bound to a fragment's view
 * lifecycle. Each button has a default action: exit finishes the host activity and cancel
 * dismisses the dialog. A supplied callback runs instead of that default, not in addition to it.
 */
package iq.sgate.tas_heel.view.dialogs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import iq.sgate.tas_heel.R
import extensions.logDebug

object DialogDataSource {

    fun showExitAuthDialog(
        fragment: Fragment,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        onExitCallback: (() -> Unit)? = null,
        onCancelCallback: (() -> Unit)? = null
    ) {
        "showing?".logDebug()
        val materialDialog = MaterialDialog(fragment.requireContext())

        materialDialog.apply {
            // Binds the dialog to the fragment's view lifecycle rather than the fragment's own.
            lifecycleOwner(fragment.viewLifecycleOwner)

            title(titleRes)
            message(messageRes)

            cornerRadius(res = R.dimen.corner_radius_dialog)

            // With onExitCallback given, the activity is not finished here.
            positiveButton(R.string.action_exit) {
                if (onExitCallback == null)
                    fragment.requireActivity().finish()
                else onExitCallback()
            }
            // With onCancelCallback given, the explicit dismiss call is skipped.
            negativeButton(R.string.action_cancel) {
                if (onCancelCallback == null)
                    materialDialog.dismiss()
                else
                    onCancelCallback()
            }

            show()
        }
    }
}
