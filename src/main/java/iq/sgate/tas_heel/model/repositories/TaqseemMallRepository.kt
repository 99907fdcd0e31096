/*
 * Stateless wrappers over the main API for product lookup, booking and the paged booking list,
 * each run through safeCall.
 */
package iq.sgate.tas_heel.model.repositories

import okhttp3.MultipartBody
import okhttp3.RequestBody
import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class TaqseemMallRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    fun getProductDetails(id: String) = safeCall {
        api.getProduct(id)
    }

    /**
     * The booking is sent as multipart: an image part plus the product id as a request body.
     */
    fun bookProduct(image: MultipartBody.Part, productId: RequestBody) = safeCall {
        api.createBooking(image, productId)
    }

    fun getBookedProducts(page: Int) = safeCall {
        api.getBookings(page)
    }
}
