/*
 * On success it records the order id and starts status polling, then posts every event, success or
 * not, to the new order result.
 */
package iq.sgate.tas_heel.view.main

import app.api.ApiEvent
import app.api.ConsumableEvent
import iq.sgate.tas_heel.model.response.NewOrderResponse
import kotlinx.coroutines.flow.FlowCollector

class NewOrderCollector(private val viewModel: OrderViewModel) : FlowCollector<ApiEvent<NewOrderResponse>> {

    override suspend fun emit(value: ApiEvent<NewOrderResponse>) {
        if (value is ApiEvent.ApiSuccess) {
            value.value?.let { response ->
                response.order?.let { order ->
                    viewModel.apply {
                        orderId = order.id
                    }
                }
            }
            // Runs after orderId is set, so the first, immediate poll uses the new id; a null
            // response or order leaves the previous id, which is 0 at first.
            viewModel.startPolling()
        }
        viewModel._newOrderResult.postValue(ConsumableEvent(value))
    }

}
