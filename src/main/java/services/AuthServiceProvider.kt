package services

import api.AuthApi
import iq.sgate.tas_heel.model.network.factory.NetworkFactory

/** The sign-in, sign-up and password-reset service */
object AuthServiceProvider {

    fun authApi(): AuthApi = NetworkFactory.retrofit().create(AuthApi::class.java)
}
