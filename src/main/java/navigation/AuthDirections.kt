package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import iq.sgate.tas_heel.R

/** Safe Args directions of the auth graph's global actions, written by hand. */
class AuthDirections private constructor() {
    companion object {
        fun toNextStep(): NavDirections = ActionOnlyNavDirections(R.id.toNextStep)
    }
}
