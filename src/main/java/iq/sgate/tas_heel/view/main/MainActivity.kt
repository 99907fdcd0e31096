/*
 * Hosts the main screen: a bottom navigation bar switches between three tab root fragments, and
 * OneSignal push notifications are routed either to state updates or to screens. Tab taps go from
 * the bottom navigation listeners through getTabIndex to switchTab, and the order of the fragments
 * list fixes each tab's index. Notifications shown while the app is in the foreground go to
 * handleNotificationData, which only acts on payroll updates. Opened notifications go to
 * handleNavigationNotification, which pushes fragments or starts activities. Every fragment
 * transaction and tab switch ends in updateActionBar, which refreshes the toolbar title and up
 * arrow.
 */
package iq.sgate.tas_heel.view.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.ncapdevi.fragnav.FragNavController
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import app.ui.binding.MainActivityBinding
import installments.ui.InstallmentsTabsFragment
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.NotificationEnum
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseActivity
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.home.ServicesFragment
import iq.sgate.tas_heel.view.main.notifications.NotificationsFragment
import iq.sgate.tas_heel.view.main.payslip.PayslipFragment
import iq.sgate.tas_heel.view.main.profile.ProfileFragment
import iq.sgate.tas_heel.view.mall.TaqseemServicesActivity
import org.json.JSONException
import org.json.JSONObject
import support.CrispSupportFragment

class MainActivity : BaseActivity<MainActivityBinding>(), FragNavController.TransactionListener {

    val mainViewModel: MainViewModel by viewModels()

    override val binding: MainActivityBinding by lazy { MainActivityBinding.inflate(layoutInflater) }

    /**
     * List order defines tab indexes: 0 is ServicesFragment, 1 is NotificationsFragment and 2 is
     * ProfileFragment, matching the values getTabIndex returns.
     */
    private val fragments: ArrayList<BaseFragment<out ViewBinding>> = arrayListOf(
        ServicesFragment(),
        NotificationsFragment(),
        ProfileFragment()
    )

    // Maps a bottom navigation item id to its tab index
    private fun getTabIndex(navId: Int): Int {
        // Any id other than the two listed, including tab_services, falls to 0; for example
        // tab_profile yields 2, which shows ProfileFragment.
        return when (navId) {
            R.id.tab_notification -> 1
            R.id.tab_profile -> 2
            else -> 0
        }
    }

    private fun onNavigationReselected(item: MenuItem) {
        // Tapping the tab that is already selected calls popToRoot instead of switching tabs.
        popToRoot()
    }

    private fun onNavigationSelected(item: MenuItem): Boolean {
        val index = getTabIndex(item.itemId)
        switchTab(index)
        // Returning true lets the bottom navigation mark the tapped item as selected.
        return true
    }

    private fun onNotificationReceived(notification: OSNotificationReceivedEvent?) {
        val osNotification = notification?.notification
        val data = osNotification?.additionalData
        // Notifications without additional data are not parsed, but the event is still completed
        // below.
        if (data != null) {
            handleNotificationData(data)
        }

        // Complete the event with the received notification
        notification?.complete(osNotification)
    }

    private fun onNotificationOpened(notificationOpenedResult: OSNotificationOpenedResult?) {
        val data = notificationOpenedResult?.notification?.additionalData
        if (data != null) {
            handleNavigationNotification(data)
        }

    }

    private fun handleNotificationData(data: JSONObject) {
        // data.get throws JSONException when the type key is missing, so that case lands in the
        // catch below; a non-numeric value instead becomes null through toIntOrNull.
        try {
            //handle notification data
            val type =
                data.get("type").toString().toIntOrNull()

            // Types that fromType cannot map end handling here; only PAYROLL has an effect.
            when (NotificationEnum.fromType(type) ?: return) {
                NotificationEnum.PAYROLL -> {
                    handlePayrollNotification(data)
                }
                else -> {}
            }
        } catch (e: JSONException) {
            // A parse failure is only logged as an analytics event carrying the exception message,
            // and nothing else happens.
            FirebaseAnalytics.getInstance(this).logEvent(
                "notification_data_parsing", Bundle()
                    .apply {
                        putString("exceptionMessage", e.message)
                    })
        }

    }

    private fun handlePayrollNotification(data: JSONObject) {
        try {
            // A missing status key throws and is logged below; a non-numeric status such as "abc"
            // returns without touching preferences.
            val status = data.get("status").toString().toIntOrNull() ?: return
            UserPreferencesHelper.updatePayrollStatus(status)
            // postValue lets observers of notificationState react to the stored payroll status,
            // and it can be called from any thread.
            mainViewModel.notificationState.postValue(Unit)
        } catch (e: JSONException) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "notification_data_parsing_payroll", Bundle()
                    .apply {
                        putString("exceptionMessage", e.message)
                    })
        }
    }

    private fun handleNavigationNotification(data: JSONObject) {
        try {
            //handle navigation data
            val type =
                data.get("type").toString().toIntOrNull()

            // Unlike handleNotificationData there is no early return here, so an unmapped or null
            // type falls to the empty else branch.
            when (NotificationEnum.fromType(type)) {
                NotificationEnum.INSTALLMENT -> {
                    navigate(InstallmentsTabsFragment())
                }

                NotificationEnum.TAQSEEM_MALL -> {
                    startActivity(Intent(this, TaqseemServicesActivity::class.java))
                }

                NotificationEnum.PAYSLIP -> {
                    navigate(PayslipFragment())
                }
                // Setting selectedItemId fires onNavigationSelected, which switches to tab index
                // 1, the notifications tab.
                NotificationEnum.OFFERS -> {
                    //handle offers
                    binding.bottomNavigation.selectedItemId =R.id.tab_notification
                }

                else -> {}
            }

        } catch (e: JSONException) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "notification_data_parsing_navigation", Bundle()
                    .apply {
                        putString("exceptionMessage", e.message)
                    })
        }
    }

    private fun updateActionBar(fragment: Fragment?) {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        // The title resource is read through BaseFragment, so every fragment reaching this method
        // is expected to be one.
        supportActionBar?.setTitle((fragment as BaseFragment<*>).getTitleRes())
        // The up arrow is shown whenever isRootFragment returns false.
        supportActionBar?.setDisplayHomeAsUpEnabled(isRootFragment().not())
    }

    /**
     * Together with onTabTransaction, this keeps the toolbar in step after every fragment
     * transaction and tab switch.
     */
    override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {
        updateActionBar(fragment)
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
        updateActionBar(fragment)
    }

    override fun onBackPressed() {
        // The activity finishes only when tryPop returns true, and super.onBackPressed is never
        // called.
        if (tryPop()) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.demo.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        // Root fragments and listeners are set before fragNavController.initialize(0) below, and
        // index 0 there is ServicesFragment from the list above.
        setRootFragments(fragments)
        setTabListener {
            // The callback selects the services item, which resolves through onNavigationSelected
            // to index 0.
            binding.bottomNavigation.selectedItemId = R.id.tab_services
        }
        setTransactionListener(this)
        //update notification state
        mainViewModel.updateNotificationId()


        //setup bottom navigation
        binding.bottomNavigation.setOnNavigationItemReselectedListener(this::onNavigationReselected)
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationSelected)
        fragNavController.initialize(0)

        //setup one signal notification
        OneSignal.setNotificationWillShowInForegroundHandler(this::onNotificationReceived)
        OneSignal.setNotificationOpenedHandler(this::onNotificationOpened)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes to goBack and the support item goes to navigate; every item, handled
        // or not, returns false.
        if (item.itemId == android.R.id.home) goBack()
        if (item.itemId == R.id.crisp_support) navigate(CrispSupportFragment())
        return false
    }

    override fun onResume() {
        super.onResume()
        //active related tab
        val tabIndex = getTabIndex(binding.bottomNavigation.selectedItemId)
        // Re-syncs the shown tab with the bottom navigation selection; for example, a selected
        // tab_notification yields index 1.
        switchTab(tabIndex)
    }
}
