/*
 * Handles each status poll, posting the result and stopping the timer on the first success whose
 * status is not SENT.
 */
package iq.sgate.tas_heel.view.main

import app.api.ApiEvent
import app.api.ConsumableEvent
import iq.sgate.tas_heel.model.consts.OrderStatus
import kotlinx.coroutines.flow.FlowCollector
import orders.OrderDetailsResponse

class OrderStatusCollector(private val viewModel: OrderViewModel) : FlowCollector<ApiEvent<OrderDetailsResponse>> {

    override suspend fun emit(value: ApiEvent<OrderDetailsResponse>) {
        // Loading and other events are dropped, so polling carries on through them.
        if (value is ApiEvent.ApiSuccess) {
            val result = value.value
            // Report and stop polling once the order is no longer in the SENT state
            if (result?.status != OrderStatus.SENT) {
                viewModel._orderStatusResult.postValue(ConsumableEvent(value))
                viewModel.stopPolling()
            }
        }
    }

}
