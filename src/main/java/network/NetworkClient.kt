package network

import iq.sgate.tas_heel.app.App
import locale.LocaleManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The one HTTP client of the app; every call carries the stored OAuth token as a bearer token */
object NetworkClient {

    /** The one setting for the backend address; every Retrofit service is built against it */
    var baseUrl = "https://api.example/api/"

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                LocaleManager.getPreferences().oAuth?.token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
    }

    /** A new builder over the one client; the caller sets the base URL and adds the Gson converter */
    fun getRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder().client(okHttpClient)

    /** The shared Gson, as the converter factories use it */
    val gson get() = App.getGson()
}
