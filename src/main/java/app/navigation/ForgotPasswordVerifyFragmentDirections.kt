package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import iq.sgate.tas_heel.R

/** Safe Args directions of the forgotten-password code screen: on to change-password, written by hand. */
class ForgotPasswordVerifyFragmentDirections private constructor() {

    private data class CompItFinish(val isForget: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.compItFinish

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isForget", this.isForget)
            return result
        }
    }

    companion object {
        fun compItFinish(isForget: Boolean = false): NavDirections = CompItFinish(isForget)
    }
}
