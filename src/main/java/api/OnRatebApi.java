/*
 * Declares the OnRateb merchant, invoice and order-confirmation calls, and builds their Retrofit
 * client itself through the companion. Endpoint paths carry no version prefix because createApi
 * sets the base URL to the shared base plus "v1.0/on-rateb/", so "merchants" resolves under that
 * prefix. Callers reach the factory through COMPANION, with createApi$default supplying the
 * default version.
 */
package api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.booking.OnRatebInstallmentResponse;

import iq.sgate.tas_heel.model.network.factory.NetworkFactory;
import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.MerchantsResponse;
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse;
import iq.sgate.tas_heel.model.response.SearchResponse;

import network.NetworkClient;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OnRatebApi {
    /**
     * Exposes the single Companion instance, so Java callers can reach createApi through a static
     * field.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    @Multipart
    @POST("customer/orders/confirmation")
    Object confirmOrder(@Part MultipartBody.Part file, @Part("order_id") RequestBody orderId, @Part("key") RequestBody key, @Part("amount") RequestBody amount, Continuation<? super Response<GenericApiResponse>> continuation);

    @GET("customer/invoices")
    Object getInvoices(@Query("page") int page, Continuation<? super Response<GenericApiResponse<OnRatebInstallmentResponse>>> continuation);

    @GET("merchants/{MerchantID}")
    Object getMerchantDetails(@Path("MerchantID") String merchantId, Continuation<? super Response<GenericApiResponse<OnRatebMerchantDetailsResponse>>> continuation);

    @GET("merchants")
    Object getMerchants(@Query("page") int page, Continuation<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    @GET("merchants/search")
    Object searchMerchants(@Query("name") String name, Continuation<? super Response<GenericApiResponse<SearchResponse>>> continuation);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Read once from NetworkClient when Companion is initialised. Every createApi call
         * configures and builds from this same builder object.
         */
        public static final Retrofit.Builder retrofit = NetworkClient.INSTANCE.getRetrofitBuilder();

        // Default-argument bridge: apiVersion falls back to 1 when bit 0 of the mask is set.
        public static OnRatebApi createApi$default(Companion companion, int apiVersion, int mask, Object marker) {
            if ((mask & 1) != 0) {
                apiVersion = 1;
            }
            return companion.createApi(apiVersion);
        }

        // Every API version currently shares the same builder.
        public final OnRatebApi createApi(int apiVersion) {
            // The base URL ends in a slash, so Retrofit appends relative paths: getMerchants hits
            // the base plus "v1.0/on-rateb/merchants". The converter factory from NetworkFactory
            // parses the response bodies.
            return retrofit.baseUrl(NetworkClient.INSTANCE.getBaseUrl() + "v1.0/on-rateb/").addConverterFactory(NetworkFactory.INSTANCE.getFactory()).build().create(OnRatebApi.class);
        }
    }
}
