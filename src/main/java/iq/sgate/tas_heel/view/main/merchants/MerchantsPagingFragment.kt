/*
 * Hosts a two-tab merchants pager with a search item and a nearby-merchants item in the options
 * menu. Tapping the nearby item collects location states from LocationManager. A successful
 * location flips nearby mode in the activity-scoped LocationViewModel, based on its isGranted
 * flag, and updates the menu icon and the bottom tab. A disabled GPS or a denied permission shows
 * a dialog instead.
 */
package iq.sgate.tas_heel.view.main.merchants

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ViewPagerTabsBinding
import extensions.openAppSettings
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.helpers.LocationManager
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.search.SearchFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import location.LocationState
import app.merchant.MerchantsPagerAdapter
import ui.LocationViewModel

class MerchantsPagingFragment : BaseFragment<ViewPagerTabsBinding>(R.string.merchants) {

    private val locationManager by lazy { LocationManager(requireContext()) }

    private val viewModel by activityViewModels<LocationViewModel>()

    override fun createBinding(container: ViewGroup?): ViewPagerTabsBinding {
        return ViewPagerTabsBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_merchants_menu, menu)
    }

    @SuppressLint("MissingPermission")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       when (item.itemId) {
            R.id.nearMerchants -> locationManagerCheck(item)
            R.id.search -> navigation.navigate(SearchFragment())
        }
        // Returns false for every item, so the selection is never reported as consumed here.
        return false
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        requireBinding().viewPager.adapter = MerchantsPagerAdapter(this)

        // Attaching builds one tab per pager page and calls configureTab for each position.
        TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            // Only positions 0 and 1 get a title, and any other position is left blank.
            0 -> tab.text = getString(R.string.merchant_installments)
            1 -> tab.text = getString(R.string.fragment_installments_onRateb)
        }
    }

    private fun locationManagerCheck(item: MenuItem) {
        // Each tap starts a new collection in lifecycleScope, which is cancelled when the
        // fragment's lifecycle ends.
        lifecycleScope.launch {
            locationManager.stoppableLocationListener().collect(LocationCheckCollector(item))
        }
    }

    private inner class LocationCheckCollector(private val item: MenuItem) : FlowCollector<LocationState> {
        override suspend fun emit(value: LocationState) {
            when (value) {
                is LocationState.Success -> onLocationAvailable(value.location, item)
                LocationState.GpsDisabled -> onLocationDisabled()
                LocationState.PermissionDenied -> onLocationDenied()
            }
        }
    }

    private fun onLocationAvailable(location: Location, item: MenuItem) = toggleNearbyMerchants(location, item)

    private fun onLocationDisabled() = showEnableLocationDialog()

    private fun onLocationDenied() = showPermissionDeniedDialog()

    private fun toggleNearbyMerchants(location: Location?, item: MenuItem) {
        // A toggle on the current flag: when true, it publishes false with no location and shows
        // the remove icon. When false, it publishes true with the given location and shows the
        // locate icon.
        when (viewModel.isGranted) {
            true -> {
                item.setIcon(R.drawable.ic_locate_remove)
                selectBottomTab(R.string.merchants)
                viewModel.publish(false, null)
            }
            false -> {
                item.setIcon(R.drawable.ic_locate)
                selectBottomTab(R.string.nearby_merchants)
                viewModel.publish(true, location)
            }
        }
    }

    private fun showEnableLocationDialog() {
        // The dialog only informs, and its OK button just dismisses it.
        MaterialDialog(requireContext()).show {
            icon(R.drawable.ic_locate)
            title(R.string.enable_location)
            message(R.string.msg_enable_location)
            positiveButton(R.string.action_ok) {
                dismiss()
            }
        }
    }

    private fun showPermissionDeniedDialog() {
        // The positive button sends the user to the app's system settings, where the location
        // permission can be changed.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_perm_denied)
            .setMessage(R.string.msg_perm_location_denied)
            .setPositiveButton(R.string.action_app_settings) { _, _ ->
                requireActivity().openAppSettings()
            }
            .create()
            .show()
    }
}
