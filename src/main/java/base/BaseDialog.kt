/*
 * Lets subclasses supply a view binding through createBinding, which onCreateView calls and whose
 * root it returns as the dialog's view; onDestroyView then drops the reference.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A DialogFragment whose content is a view binding, held between onCreateView and onDestroyView. */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    private var binding: VB? = null

    abstract fun createBinding(container: ViewGroup?): VB

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, while binding is
     * null.
     */
    fun requireBinding(): VB = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
