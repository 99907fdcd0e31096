/*
 * Builds NavDirections for the login screen's actions. Only toPhoneVerification carries an
 * argument; the others are plain action ids.
 */
package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import iq.sgate.tas_heel.R

/** Safe Args directions of the login screen (auth graph, res/xml/auth_nav_graph.xml), written by hand. */
class LoginFragmentDirections private constructor() {

    /**
     * As a data class, two directions with the same flag are equal. getArguments builds a new
     * bundle on each call, under the key resendOtp that SignUpVerificationFragmentArgs.fromBundle
     * reads.
     */
    private data class ToPhoneVerification(val resendOtp: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.toPhoneVerification

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("resendOtp", this.resendOtp)
            return result
        }
    }

    companion object {
        fun toPhoneVerification(resendOtp: Boolean = false): NavDirections = ToPhoneVerification(resendOtp)

        fun toSignUp(): NavDirections = ActionOnlyNavDirections(R.id.toSignUp)

        fun toForgotPassword(): NavDirections = ActionOnlyNavDirections(R.id.toForgotPassword)
    }
}
