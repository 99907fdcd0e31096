package iq.sgate.tas_heel.view.kyc.welcome

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.KycStartBinding
import iq.sgate.tas_heel.view.kyc.BasePagerFragment

/**
 * The first KYC page (step 0). Next checks the customer state and KycActivity moves on by it.
 * KycErrorDialog's Retry opens it again with "restart", which starts the check over from the front
 * of the document.
 */
class KycWelcomeFragment : BasePagerFragment<KycStartBinding>(null) {

    override fun createBinding(container: ViewGroup?): KycStartBinding {
        return KycStartBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPage(0)
        requireBinding().nextButton.setOnClickListener { showCustomerStateDialog(false) }
        if (savedInstanceState == null && arguments?.getBoolean("restart") == true) {
            showCustomerStateDialog(true)
        }
    }
}
