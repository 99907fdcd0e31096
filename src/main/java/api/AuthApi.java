package api;

import auth.dto.LoginDto;
import auth.dto.PasswordRequestDto;
import auth.dto.PasswordVerifyDto;
import auth.dto.SignUpDto;

import iq.sgate.tas_heel.model.response.ForgotPasswordResponse;
import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.OAuth;

import retrofit2.Response;

import xd.a_2;
import xd.o_2;

/**
 * Paths have no leading slash, so they resolve under the base URL this interface is built with.
 * The continuation is always the last parameter, so new parameters go before it.
 */
public interface AuthApi {
    @o_2("v1.0/auth/forget/password")
    Object forgetPassword(@a_2 PasswordRequestDto passwordRequestDto, cc.c_2<? super Response<GenericApiResponse<ForgotPasswordResponse>>> continuation);

    @o_2("v1.0/auth/login")
    Object login(@a_2 LoginDto loginDto, cc.c_2<? super Response<GenericApiResponse<OAuth>>> continuation);

    /**
     * Reuses the forgetPassword request type, and its response has no type argument, so the
     * payload is untyped.
     */
    @o_2("v1.0/auth/forget/password/resend_otp")
    Object resendOtp(@a_2 PasswordRequestDto passwordRequestDto, cc.c_2<? super Response<GenericApiResponse>> continuation);

    @o_2("v1.0/auth/signup")
    Object signup(@a_2 SignUpDto signUpDto, cc.c_2<? super Response<GenericApiResponse<OAuth>>> continuation);

    @o_2("v1.0/auth/forget/password/verify_otp")
    Object verifyOtp(@a_2 PasswordVerifyDto passwordVerifyDto, cc.c_2<? super Response<GenericApiResponse<OAuth>>> continuation);
}
