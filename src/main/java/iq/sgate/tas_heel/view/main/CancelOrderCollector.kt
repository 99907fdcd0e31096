/*
 * Forwards every event of the cancel flow, not only successes, to the view model's cancel result
 * as a ConsumableEvent.
 */
package iq.sgate.tas_heel.view.main

import app.api.ApiEvent
import app.api.ConsumableEvent
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderCollector(
    private val viewModel: OrderViewModel
) : FlowCollector<ApiEvent<*>> {
    override suspend fun emit(value: ApiEvent<*>) {
        viewModel._cancelResult.postValue(
            ConsumableEvent(value)
        )
    }

}
