/*
 * Hosts the KYC flow as a single FragNav tab rooted at KycWelcomeFragment, and moves between steps
 * according to the customer state that pager fragments report. Document and face steps first
 * launch WalkThroughActivity, then push the matching fragment through runDelayed. If any
 * walkthrough returns something other than RESULT_OK, the activity finishes. Terminal states leave
 * for MainActivity or AuthActivity. A back press either pops the front-document screen or needs a
 * double press to exit.
 */
package iq.sgate.tas_heel.view.kyc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController
import app.ui.binding.KycActivityBinding
import extensions.runDelayed
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.dto.EnumWalkThrough
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.base.BaseActivity
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.logout.LogoutDialog
import iq.sgate.tas_heel.view.kyc.document.KycBackDocumentFragment
import iq.sgate.tas_heel.view.kyc.document.KycDocumentFragment
import iq.sgate.tas_heel.view.kyc.document.KycFrontDocumentFragment
import iq.sgate.tas_heel.view.kyc.error.KycErrorDialog
import iq.sgate.tas_heel.view.kyc.verify.KycVerifyFragment
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.walkthrough.WalkThroughActivity
import iq.sgate.tas_heel.view.kyc.welcome.KycWelcomeFragment

class KycActivity : BaseActivity<KycActivityBinding>(), FragNavController.TransactionListener {
    private var exitPending = false
    /**
     * Root list for the one tab that onCreate selects with switchTab(0).
     */
    val fragments: ArrayList<BaseFragment<*>> = arrayListOf(KycWelcomeFragment())
    override val binding: KycActivityBinding by lazy {
        KycActivityBinding.inflate(layoutInflater)
    }

    private val walkThroughLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }

    private fun onActivityResult(result: ActivityResult) {
        // Cancelling any walkthrough, including the welcome one opened in onCreate, closes the
        // whole KYC flow.
        if (result.resultCode != RESULT_OK) finish()
    }

    fun navigateByCustomerState(customerStateEnum: CustomerStateEnum, type: EnumDocumentType?) {
        when (customerStateEnum) {
            CustomerStateEnum.FRONT_DOCUMENT -> {
                openWalkThrough(EnumWalkThrough.DOCUMENT)
                runDelayed { navigate(KycDocumentFragment()) }

            }
            CustomerStateEnum.BACK_DOCUMENT -> {
                // The document type from the earlier step goes to the back-side fragment under
                // DOCUMENT_TYPE and may be null.
                navigate(KycBackDocumentFragment()) { putSerializable("DOCUMENT_TYPE", type) }
            }
            CustomerStateEnum.LIVENESS, CustomerStateEnum.FACEMATCH -> {
                openWalkThrough(EnumWalkThrough.FACE_MATCH)
                runDelayed {
                    navigate(KycVerifyFragment())
                }
            }
            // Both states end KYC: MainActivity starts and this activity finishes, so back cannot
            // return here.
            CustomerStateEnum.WAITING, CustomerStateEnum.HOME -> {
                startActivity(Intent(this, MainActivity::class.java), null)
                finish()
            }
            CustomerStateEnum.PHONE -> {
                startActivity(Intent(this, AuthActivity::class.java), null)
                finish()
            }
            CustomerStateEnum.ERROR -> {
                showDialogFragment(KycErrorDialog())
            }
            else -> {
            }
        }
    }

    fun openWalkThrough(through: EnumWalkThrough) {
        walkThroughLauncher.launch(Intent(this, WalkThroughActivity::class.java).apply { putExtra(WalkThroughActivity.ARG_KEY_WALKTHROUGH_TYPE, through) })
    }

    override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        // The up arrow appears only on KycFrontDocumentFragment, which matches onBackPressed
        // popping that screen with goBack.
        supportActionBar?.setDisplayHomeAsUpEnabled(fragment is KycFrontDocumentFragment)
        supportActionBar?.setTitle(null)
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
        supportActionBar?.setTitle(null)
    }

    override fun onBackPressed() {
        if (getCurrentFragment() is KycFrontDocumentFragment) {
            goBack()
            return
        }

        // A second back press within two seconds closes the activity
        if (!exitPending) {
            exitPending = true
            // For example, a press at 0 ms sets exitPending. A second press at 1500 ms finishes
            // the activity, while one at 2500 ms finds the flag reset and starts a new window.
            runDelayed(2000) { exitPending = false }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.demo.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        setRootFragments(fragments)
        setTransactionListener(this)
        switchTab(0)
        // The walkthrough opens after the tab is selected, so the welcome fragment is already in
        // place beneath it.
        openWalkThrough(EnumWalkThrough.WELCOME)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_kyc_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.logout)
            showDialogFragment(LogoutDialog())
        else
            goBack()
        return true
    }
}
