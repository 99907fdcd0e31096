/*
 * Base for screens that inflate a subclass-supplied binding, fade in with MaterialFadeThrough and
 * route back presses either to the host activity or to the navigation graph. onCreateView sets the
 * binding, opts into an options menu and registers a back callback tied to the view lifecycle;
 * hidden fragments drop their menu. Helpers observe LiveData on the view lifecycle and page
 * through a RecyclerView with a Notice that is unbound in onDestroy. Other helpers show snackbars
 * on MainActivity's bottom navigation.
 */
package iq.sgate.tas_heel.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.api.ApiEvent.ApiFailure
import extensions.getStringOf
import extensions.navigateIfDifferent
import extensions.showErrorSnackbar
import extensions.showFailureSnackbar
import extensions.showSnackbar
import extensions.showSuccessSnackbar
import app.ui.dialog.ProgressDialog
import notice.Notice
import com.google.android.material.transition.MaterialFadeThrough
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.main.MainActivity

abstract class BaseFragment<V : ViewBinding>(private val titleRes: Int? = null) : Fragment() {

    private var binding: V? = null

    val bindingOrNull: V? get() = binding

    /**
     * Throws when no view exists; bindingOrNull is the non-throwing form.
     */
    fun requireBinding(): V = binding!!

    fun withBinding(block: V.() -> Unit) = requireBinding().block()

    val loadingDialog by lazy { ProgressDialog(requireActivity()) }

    private var notice: Notice? = null

    /**
     * The cast runs on first use, so by then the fragment must be attached to a BaseActivity.
     */
    val navigation: BaseActivity<*> by lazy { context as BaseActivity<*> }

    /**
     * Falls back to app_name when the constructor received no titleRes.
     */
    fun getTitleRes() = titleRes ?: R.string.app_name

    abstract fun createBinding(parent: ViewGroup?): V

    open fun enableOptionsMenu() {
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        enterTransition = MaterialFadeThrough()
        binding = createBinding(container)
        enableOptionsMenu()
        registerBackHandler()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        notice?.unbind()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // With the HIDE strategy from BaseActivity, fragments on other tabs stay added but hidden;
        // this keeps their menu items out of the toolbar.
        setHasOptionsMenu(!hidden)
    }

    open fun registerBackHandler() {
        // The callback is enabled from the start and removed when the view lifecycle ends, so each
        // view instance adds one callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            }
        )
    }

    fun <T> LiveData<T>.observeData(observer: Observer<T>) {
        observe(viewLifecycleOwner, observer)
    }

    // Inside MainActivity the activity handles back; elsewhere pop the nav graph
    open fun navigateBack() {
        // The match is on the class name string, so any host whose name contains MainActivity
        // takes the first branch.
        if (activity?.javaClass?.name?.contains("MainActivity") == true)
            activity?.onBackPressed()
        else findNavController().popBackStack()
    }


    fun RecyclerView.attachNotice(body: () -> Unit) {
        // Only the latest Notice is kept in the field, and setNoticeEnabled and onDestroy act on
        // that one.
        notice = Notice.on(this)
            .action { body() }
            .threshold(5)
            .build()
    }

    fun NavDirections.navigateWithDirections() {
        this@BaseFragment.navigateIfDifferent(this)
    }

    fun setNoticeEnabled(enabled: Boolean) {
        notice?.let {
            it.isEnabled = enabled
        }
    }


    fun selectBottomTab(index: Int) {
        (activity as MainActivity).binding.bottomNavigation.showSnackbar(index, true)
    }

    fun showSnackBarAboveBottomNav(message: Int, isSuccess: Boolean = true) {
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException, as in showResultSnack.
        val bottomNav = (activity as MainActivity).binding.bottomNavigation
        if (isSuccess) {
            bottomNav.showSuccessSnackbar(bottomNav.getStringOf(message), true)
        } else bottomNav.showErrorSnackbar(bottomNav.getStringOf(message), true)
    }

    fun showResultSnack(result: ApiFailure){
        val bottomNav = (activity as MainActivity).binding.bottomNavigation
        bottomNav.showFailureSnackbar(result, true)
    }

}
