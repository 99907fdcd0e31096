/*
 * Books offers and pages through offers or booked offers from the main API, starting at page zero.
 * Both lists share one page counter and one hasMore flag, so call reset before switching lists.
 */
package iq.sgate.tas_heel.model.repositories

import app.dto.BookOfferDto
import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class OffersRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    private var page = 0

    private var hasMore: Boolean = true

    fun bookOffer(bookOfferDto: BookOfferDto) = safeCall {
        api.newBooking(bookOfferDto)
    }

    fun getBookedOffers() = safeCall {
        val response = api.getBookingOffers(page)
        if (response.isSuccessful) {
            val bookings = response.body()?.data?.bookings
            // An empty or missing list means there are no more pages, and the page then stays
            // where it is, so the next call asks for the same page again.
            hasMore = !bookings.isNullOrEmpty()
            if (hasMore) page++
        }
        response
    }

    fun getOffers() = safeCall {
        val response = api.getOffers(page)
        if (response.isSuccessful) {
            val offers = response.body()?.data?.offers
            hasMore = !offers.isNullOrEmpty()
            if (hasMore) page++
        }
        response
    }

    fun getHasMore() = hasMore

    fun reset() {
        page = 0
        hasMore = true
    }
}
