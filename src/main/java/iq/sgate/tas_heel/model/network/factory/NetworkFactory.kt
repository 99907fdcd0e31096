/*
 * Creates Retrofit service objects for the main, payroll and KYC APIs. Each one comes from a
 * Retrofit set up on NetworkClient's builder, with a Gson converter over NetworkClient.gson.
 */
package iq.sgate.tas_heel.model.network.factory

import api.KycApi
import api.KycUploadApi
import api.MainApi
import api.PayrollApi
import network.NetworkClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit services; each call reads NetworkClient.baseUrl anew */
object NetworkFactory {

    fun getFactory(): Converter.Factory = GsonConverterFactory.create(NetworkClient.gson)

    fun retrofit(): Retrofit =
        NetworkClient.getRetrofitBuilder().baseUrl(NetworkClient.baseUrl).addConverterFactory(getFactory()).build()

    /**
     * A new Retrofit and converter factory are built on every call, so two calls give two separate
     * service objects.
     */
    fun createMainApi(): MainApi = retrofit().create(MainApi::class.java)

    fun createPayrollApi(): PayrollApi = retrofit().create(PayrollApi::class.java)

    fun createKycApi(): KycApi = retrofit().create(KycApi::class.java)

    fun createKycUploadApi(): KycUploadApi = retrofit().create(KycUploadApi::class.java)
}
