/*
 * Wraps four MainApi order calls (create, details, confirm and cancel), each in safeCall, and
 * returns a Flow of ApiEvent. Each instance builds one MainApi through NetworkFactory when it is
 * constructed and reuses it for every call.
 */
package iq.sgate.tas_heel.model.repositories

import api.MainApi
import app.api.ApiEvent
import app.dto.NewOrderRequest
import app.dto.OrderConfirmationDto
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.NewOrderResponse
import orders.OrderDetailsResponse
import kotlinx.coroutines.flow.Flow

class OrderRepository : BaseRepository() {


    private val api: MainApi = NetworkFactory.createMainApi()
    fun newOrder(orderDto: NewOrderRequest): Flow<ApiEvent<NewOrderResponse>> {
        return safeCall { api.newOrder(orderDto) }
    }

    fun showOrder(orderId:Int):Flow<ApiEvent<OrderDetailsResponse>> {
        return safeCall { api.getOrderDetails(orderId) }
    }

    /**
     * Unpacks the image, orderId and key fields of the DTO, in that order. Unlike
     * OnRatebRepository.confirmOrder, no amount is sent.
     */
    fun orderConfirmation(orderConfirmationDto: OrderConfirmationDto): Flow<ApiEvent<*>> {
        return safeCall {api.confirmOrder(
            orderConfirmationDto.image,
            orderConfirmationDto.orderId,
            orderConfirmationDto.key); }
    }

    fun cancelOrder(orderId: Int): Flow<ApiEvent<*>> {
        return safeCall { api.cancelOrder(orderId) }
    }
}
