/*
 * Base for activities that host fragments in R.id.fragment_container through a FragNav controller,
 * with the base context wrapped in the saved language. Construction configures the lazily built
 * controller: no eager creation, hide-on-switch, and transactions that allow state loss.
 * Subclasses then supply roots, listeners and a tab strategy, and navigate with the push, pop and
 * switch helpers. onCreate inflates the subclass binding and, for the activity's lifetime, listens
 * for logout events that clear preferences and restart at AuthActivity.
 */
package iq.sgate.tas_heel.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.FragNavController
import app.phone.LocaleContextWrapper
import app.phone.LogoutEvents
import extensions.showToast
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.auth.AuthActivity
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import app.navigation.SwitchControllerHolder
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import locale.LocaleManager
import app.ui.dialog.ProgressDialog
import java.util.Locale

abstract class BaseActivity<VB : ViewBinding>() : AppCompatActivity() {
    /**
     * onCreate reads binding.root right after super.onCreate, so the subclass must have the
     * binding ready by then.
     */
    abstract val binding: VB

    val fragNavController: FragNavController by lazy {
        FragNavController(
            supportFragmentManager,
            R.id.fragment_container
        )
    }

    val loadingDialog by lazy {
        ProgressDialog(this)
    }

    /**
     * Property initialisers and init blocks run in declaration order, so the lazy delegate of
     * fragNavController already exists here; moving this block above it would read an
     * uninitialised delegate.
     */
    init {
        initNavigation()
    }

    /**
     * The locale is applied here, before any resources are loaded. A newly saved language only
     * takes effect in activities created after that.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale(UserPreferencesHelper.getLanguage())
        super.attachBaseContext(LocaleContextWrapper.companion.wrapWithLocale(newBase, locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // On every logout event, tell the user and return to the auth screen
        lifecycleScope.launch {
            LogoutEvents.INSTANCE.logoutFlow.receiveAsFlow().collect {
                showToast(getString(R.string.you_have_been_logged_out))
                LocaleManager.clearUserPreferences()
                this@BaseActivity.startActivity(
                    Intent(
                        this@BaseActivity,
                        AuthActivity::class.java
                    ),
                    null
                )
                this@BaseActivity.finish()
            }
        }
    }

    fun initNavigation() {
        fragNavController.createEager = false
        // HIDE keeps switched-away fragments added but hidden, which is why BaseFragment toggles
        // its options menu in onHiddenChanged.
        fragNavController.fragmentHideStrategy = FragNavController.HIDE
        fragNavController.defaultTransactionOptions =
            FragNavTransactionOptions.newBuilder().allowStateLoss(true).build()
    }

    fun setRootFragments(fragments: ArrayList<BaseFragment<*>>) {
        fragNavController.rootFragments = fragments
    }

    fun setTransactionListener(listener: FragNavController.TransactionListener) {
        fragNavController.transactionListener = listener
    }

    fun setTabListener(body: (Int) -> Unit) {
        fragNavController.navigationStrategy = SwitchControllerHolder(TabSelectListener(body))
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        fragNavController.showDialogFragment(dialogFragment)
    }

    fun switchTab(index: Int) {
        fragNavController.switchTab(index)
    }

    fun navigate(frg: Fragment, block: Bundle.() -> Unit = {}) {
        // Any arguments frg already had are replaced; navigate(f) { putInt("id", 3) } pushes f
        // with a bundle holding only that entry.
        val bundle = Bundle().apply(block)
        frg.arguments = bundle
        fragNavController.pushFragment(frg)
    }

    fun goBack() {
        fragNavController.popFragment()
    }

    fun popToRoot() {
        fragNavController.clearStack()
    }

    fun popTo(depth: Int) {
        fragNavController.popFragments(depth)
    }

    fun isRootFragment(): Boolean = fragNavController.isRootFragment

    /**
     * Negates the Boolean from popFragment, so callers get true exactly when the controller
     * reports false.
     */
    fun tryPop() = !fragNavController.popFragment()

    fun getCurrentFragment() = fragNavController.currentFrag

    /**
     * Adapts a plain lambda to FragNavSwitchController. The transaction options are dropped and only the index reaches
     * body.
     */
    class TabSelectListener(private val body: (Int) -> Unit) : FragNavSwitchController {
        override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) =
            body(index)
    }

}
