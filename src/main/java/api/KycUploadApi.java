/*
 * Declares multipart uploads of identity images as suspend Retrofit calls, each sending one
 * MultipartBody.Part and getting back a KycDocumentResponse inside GenericApiResponse.
 */
package api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import iq.sgate.tas_heel.model.response.GenericApiResponse;

import kyc.KycDocumentResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface KycUploadApi {
    @Multipart
    @POST("v2.0/auth/HttpIdentity/backDocument")
    Object uploadBackDocument(@Part MultipartBody.Part file, Continuation<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);

    @Multipart
    @POST("v1.0/auth/HttpIdentity/facial")
    Object uploadFacial(@Part MultipartBody.Part file, Continuation<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);

    @Multipart
    @POST("v2.0/auth/HttpIdentity/frontDocument")
    Object uploadFrontDocument(@Part MultipartBody.Part file, @Part("type") RequestBody type, Continuation<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);
}
