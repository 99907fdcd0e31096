/*
 * Fetches a merchant's details by key through the main API inside safeCall; a failed response, or
 * a null body or data, passes through unchanged.
 */
package iq.sgate.tas_heel.model.repositories

import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class ServicesRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()
    private val secondaryApi = NetworkFactory.createPayrollApi()

    fun getMerchantDetails(key : String) = safeCall {
        api.getMerchantDetails(key).also {
            // Put the requested key on the returned merchant details
            if(it.isSuccessful){
                it.body()?.data?.key = key
            }
        }
    }
}
