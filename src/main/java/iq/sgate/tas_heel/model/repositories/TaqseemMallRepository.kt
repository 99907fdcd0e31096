package iq.sgate.tas_heel.model.repositories

import ed.v_2
import ed.y_2
import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class TaqseemMallRepository : BaseRepository() {

    private val api = NetworkFactory.mainApi()

    fun getProductDetails(id: String) = safeCall {
        api.getProduct(id)
    }

    fun bookProduct(image: v_2.c_2, productId: y_2) = safeCall {
        api.createBooking(image, productId)
    }

    /**
     * The caller chooses the page; this repository keeps no paging state.
     */
    fun getBookedProducts(page: Int) = safeCall {
        api.getBookings(page)
    }
}
