/*
 * Carries the resendOtp flag under the bundle key "resendOtp", which toBundle writes and
 * fromBundle reads back.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of the sign-up code screen, written by hand. */
data class SignUpVerificationFragmentArgs(val resendOtp: Boolean = false) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("resendOtp", this.resendOtp)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpVerificationFragmentArgs {
            bundle.setClassLoader(SignUpVerificationFragmentArgs::class.java.classLoader)
            // A bundle without the key gives false, the same as the constructor default.
            val resendOtp = if (bundle.containsKey("resendOtp")) bundle.getBoolean("resendOtp") else false
            return SignUpVerificationFragmentArgs(resendOtp)
        }
    }
}
