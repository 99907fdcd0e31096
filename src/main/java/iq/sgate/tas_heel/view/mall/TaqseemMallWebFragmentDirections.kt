package iq.sgate.tas_heel.view.mall

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import iq.sgate.tas_heel.R

/**
 * The directions of the mall graph's start destination (res/xml/taqseem_mall_graph.xml), in the form
 * Safe Args gives them.
 */
class TaqseemMallWebFragmentDirections private constructor() {
    companion object {
        fun actionMallWebFragmentToProductSummaryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mallWebFragment_to_productSummaryFragment)
    }
}
