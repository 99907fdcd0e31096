/*
 * Forwards every confirmation flow event to the confirm result as a ConsumableEvent, after the
 * loading event that confirmOrder posts first.
 */
package iq.sgate.tas_heel.view.main

import app.api.ApiEvent
import app.api.ConsumableEvent
import kotlinx.coroutines.flow.FlowCollector

class ConfirmOrderCollector(
    private val viewModel: OrderViewModel
) : FlowCollector<ApiEvent<*>> {
    override suspend fun emit(value: ApiEvent<*>) {
        viewModel._confirmResult.postValue(
            ConsumableEvent(value)
        )
    }

}
