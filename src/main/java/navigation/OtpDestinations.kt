package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import iq.sgate.tas_heel.R

/** Directions of the forgotten-password screen: on to the code screen, written by hand. */
class OtpDestinations private constructor() {
    companion object {
        fun otp(): NavDirections = ActionOnlyNavDirections(R.id.otp)
    }
}
