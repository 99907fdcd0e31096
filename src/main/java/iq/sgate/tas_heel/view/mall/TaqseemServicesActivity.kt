/*
 * Hosts the mall screens in a navigation graph and ties the toolbar to it. onCreate makes the
 * toolbar the action bar, then initNavComponents takes the controller from the host fragment,
 * builds the app bar configuration and sends destination changes to updateActionBar. Up presses
 * and menu picks go through the same controller.
 */
package iq.sgate.tas_heel.view.mall

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseActivity
import app.ui.binding.TaqseemServicesBinding

class TaqseemServicesActivity : BaseActivity<TaqseemServicesBinding>() {
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override val binding by lazy { TaqseemServicesBinding.inflate(layoutInflater) }


    override fun onSupportNavigateUp(): Boolean {
        // The fallback listener returns false, so when the controller has nowhere to go up to,
        // navigateUp returns false and the activity closes.
        val isDone = navController.navigateUp(appBarConfiguration)
        if (!isDone) {
            finish()
        }
        return isDone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        initNavComponents()
    }


    private fun initNavComponents() {

        // navController is assigned only when the host fragment is found, and the steps below read
        // it, so they need that fragment in the layout.
        supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)?.let {
            navController = it.findNavController()
        }


        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()

        setupActionBarWithNavController(
            navController,
            appBarConfiguration
        )


        navController.addOnDestinationChangedListener { controller, destination, arguments ->
                updateActionBar(controller, destination, arguments)
        }
    }

    // The menu's item carries the booking history destination's id, so picking it opens that page.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.taqseem_mall_menu, menu)
        return true
    }

    /**
     * onNavDestinationSelected navigates when the item id matches a destination in the graph;
     * otherwise the item falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)

    override fun onBackPressed() {
        super.onBackPressed()
    }


    private fun updateActionBar(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            // The back arrow shows on every destination except login_fragment.
            setDisplayHomeAsUpEnabled(destination.id != R.id.login_fragment)
        }
    }

}
