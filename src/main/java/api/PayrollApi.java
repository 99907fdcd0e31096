/*
 * Declares payroll linking and payslip calls together with account-level actions such as logout,
 * signup OTP handling, notifications and password change. All are suspend Retrofit calls returning
 * Response-wrapped GenericApiResponse bodies.
 */
package api;

import app.dto.NotificationRequest;
import app.dto.PayrollConnectRequest;

import auth.dto.PasswordChangeDto;
import auth.dto.SignupVerifyRequest;

import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.OAuth;
import iq.sgate.tas_heel.model.response.PayrollStatusResponse;
import iq.sgate.tas_heel.model.response.PayslipResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayrollApi {
    @POST("v1.0/payroll/connect")
    Object connectPayroll(@Body PayrollConnectRequest payrollConnectRequest, Continuation<? super Response<GenericApiResponse<PayrollStatusResponse>>> continuation);

    @GET("v1.0/payroll/payslip/{month}/{year}")
    Object getPayroll(@Path("month") int month, @Path("year") int year, Continuation<? super Response<GenericApiResponse<PayslipResponse>>> continuation);

    @GET("v1.0/payroll/status")
    Object getPayrollStatus(Continuation<? super Response<GenericApiResponse<PayrollStatusResponse>>> continuation);

    @POST("v1.0/auth/logout")
    Object logout(Continuation<? super Response<GenericApiResponse>> continuation);

    @POST("v1.0/auth/signup/resend_otp")
    Object resendSignupOtp(Continuation<? super Response<GenericApiResponse<String>>> continuation);

    @POST("v1.0/customer/notification")
    Object sendNotification(@Body NotificationRequest notificationRequest, Continuation<? super Response<GenericApiResponse>> continuation);

    @POST("v1.0/auth/update/password")
    Object updatePassword(@Body PasswordChangeDto passwordChangeDto, Continuation<? super Response<GenericApiResponse<OAuth>>> continuation);

    @POST("v1.0/auth/signup/verify_otp")
    Object verifySignupOtp(@Body SignupVerifyRequest signupVerifyRequest, Continuation<? super Response<GenericApiResponse<OAuth>>> continuation);
}
