/*
 * Declares the Retrofit endpoints for login, signup and the forgotten-password flow as Kotlin
 * suspend functions. The trailing Continuation lets Retrofit run the POST and resume the caller
 * with the raw Response, whose body is wrapped in GenericApiResponse. Each path is relative and
 * resolves against the base URL of whatever Retrofit instance creates this interface.
 */
package api;

import auth.dto.LoginDto;
import auth.dto.PasswordRequestDto;
import auth.dto.PasswordVerifyDto;
import auth.dto.SignUpDto;

import iq.sgate.tas_heel.model.response.ForgotPasswordResponse;
import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.OAuth;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {
    @POST("v1.0/auth/forget/password")
    Object forgetPassword(@Body PasswordRequestDto passwordRequestDto, Continuation<? super Response<GenericApiResponse<ForgotPasswordResponse>>> continuation);

    @POST("v1.0/auth/login")
    Object login(@Body LoginDto loginDto, Continuation<? super Response<GenericApiResponse<OAuth>>> continuation);

    @POST("v1.0/auth/forget/password/resend_otp")
    Object resendOtp(@Body PasswordRequestDto passwordRequestDto, Continuation<? super Response<GenericApiResponse>> continuation);

    @POST("v1.0/auth/signup")
    Object signup(@Body SignUpDto signUpDto, Continuation<? super Response<GenericApiResponse<OAuth>>> continuation);

    @POST("v1.0/auth/forget/password/verify_otp")
    Object verifyOtp(@Body PasswordVerifyDto passwordVerifyDto, Continuation<? super Response<GenericApiResponse<OAuth>>> continuation);
}
