/*
 * Base for bottom-sheet dialog fragments that build their view from a subclass-supplied binding
 * and can open pinned at full screen height. The binding lives from onCreateView to onDestroyView,
 * where it and the dialog's dismiss and cancel listeners are cleared. When fullHeight is set
 * before the dialog is created, onCreateDialog adds a show listener. That listener sizes the sheet
 * to the display height, expands it and turns off hiding and dragging.
 */
package iq.sgate.tas_heel.view.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import iq.sgate.tas_heel.R
import app.ui.dialog.ProgressDialog

abstract class BaseBottomSheetDialog<V : ViewBinding> : BottomSheetDialogFragment() {


    private var binding: V? = null

    val loadingDialog by lazy { ProgressDialog(requireContext()) }

    abstract fun createBinding(parent: ViewGroup?): V

    /**
     * Throws outside the window from onCreateView to onDestroyView, when binding is null.
     */
    fun getBinding() = binding!!

    /**
     * The fragment's context must be an Activity; otherwise the cast or the !! throws, for example
     * before attach.
     */
    val screenHeight: Int
        get() {
            val metrics = DisplayMetrics()
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(metrics)

            return metrics.heightPixels;
        }

    fun <T> LiveData<T>.observeData(observer: Observer<T>) {
        observe(viewLifecycleOwner, observer)
    }

    fun enableFullHeight() {
        fullHeight = true
    }

    // Stretch the sheet to the full screen height and lock it expanded
    fun expandSheet(dialog: BottomSheetDialog) {
        // If the dialog has no design_bottom_sheet view, the method returns without changing
        // anything.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = screenHeight
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.isHideable = false
        sheetBehavior.isDraggable = false
    }

    /**
     * Read only in onCreateDialog, so enableFullHeight must be called before the dialog is
     * created; a later call leaves the current dialog unchanged.
     */
    var fullHeight = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (!fullHeight) return dialog
        dialog.setOnShowListener {
            expandSheet(it as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createBinding(container)
        return binding?.root
    }

    override fun onDestroyView() {
        loadingDialog.clearCancelListener()
        super.onDestroyView()
        binding = null
        dialog?.setOnDismissListener(null)
        dialog?.setOnCancelListener(null)
    }

    fun showIfNotAdded(manager: FragmentManager) {
        // isAdded stops a second show while this instance is already added; the tag is the
        // concrete class name.
        if (!isAdded) super.show(manager, javaClass.name)
    }

}
