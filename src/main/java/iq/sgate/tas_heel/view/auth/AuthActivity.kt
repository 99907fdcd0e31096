/*
 * Hosts the authentication navigation graph and keeps the toolbar's up arrow in step with it.
 * onCreate hides the demo view, installs the toolbar and then wires the NavController to the
 * action bar. Up presses go through onBackPressed, so the up arrow and the system back button
 * share one rule: on the login screen the app moves to the background instead of popping.
 */
package iq.sgate.tas_heel.view.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.binding.ActivityAuthBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseActivity

class AuthActivity : BaseActivity<ActivityAuthBinding>() {
    override val binding by lazy { ActivityAuthBinding.inflate(layoutInflater) }
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.demo.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        initNavComponents()
    }

    private fun initNavComponents() {
        supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)?.let { fragment ->
            fragment.findNavController()?.let {
                navController = it
            }
        }
        // navController is lateinit and is set only if the host fragment is found, so reading its
        // graph here throws if that lookup failed.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                // The arrow shows on every destination except login, which matches onBackPressed
                // sending the task to the background there.
                setDisplayHomeAsUpEnabled(destination.id != R.id.login_fragment)
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.login_fragment) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }
}
