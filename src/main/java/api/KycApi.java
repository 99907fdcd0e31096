/*
 * Declares three identity-verification POST calls that send no body, each as a suspend function
 * returning a Response that wraps GenericApiResponse. The status call uses a v2.0 path, while the
 * token and start calls use v1.0.
 */
package api;

import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse;
import iq.sgate.tas_heel.model.response.kyc.KycInstance;
import iq.sgate.tas_heel.model.response.kyc.KycToken;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.POST;

public interface KycApi {
    @POST("v2.0/auth/HttpIdentity/status")
    Object getIdentityStatus(Continuation<? super Response<GenericApiResponse<CustomerStateResponse>>> continuation);

    @POST("v1.0/auth/identity/token")
    Object getIdentityToken(Continuation<? super Response<GenericApiResponse<KycToken>>> continuation);

    @POST("v1.0/auth/identity/start")
    Object startIdentity(Continuation<? super Response<GenericApiResponse<KycInstance>>> continuation);
}
