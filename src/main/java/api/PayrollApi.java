package api;

import app.dto.NotificationRequest;
import app.dto.PayrollConnectRequest;

import auth.dto.PasswordChangeDto;
import auth.dto.SignupVerifyRequest;

import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.OAuth;
import iq.sgate.tas_heel.model.response.PayrollStatusResponse;
import iq.sgate.tas_heel.model.response.PayslipResponse;

import retrofit2.Response;

import xd.a_2;
import xd.f_2;
import xd.o_2;
import xd.s_2;

public interface PayrollApi {
    @o_2("v1.0/payroll/connect")
    Object connectPayroll(@a_2 PayrollConnectRequest payrollConnectRequest, cc.c_2<? super Response<GenericApiResponse<PayrollStatusResponse>>> continuation);

    /**
     * Month comes before year in both the path and the parameter list. Neither int is
     * range-checked here.
     */
    @f_2("v1.0/payroll/payslip/{month}/{year}")
    Object getPayroll(@s_2("month") int month, @s_2("year") int year, cc.c_2<? super Response<GenericApiResponse<PayslipResponse>>> continuation);

    @f_2("v1.0/payroll/status")
    Object getPayrollStatus(cc.c_2<? super Response<GenericApiResponse<PayrollStatusResponse>>> continuation);

    @o_2("v1.0/auth/logout")
    Object logout(cc.c_2<? super Response<GenericApiResponse>> continuation);

    /**
     * Sends no request body, unlike the password-reset resendOtp in AuthApi, and reads a String
     * payload.
     */
    @o_2("v1.0/auth/signup/resend_otp")
    Object resendSignupOtp(cc.c_2<? super Response<GenericApiResponse<String>>> continuation);

    @o_2("v1.0/customer/notification")
    Object sendNotification(@a_2 NotificationRequest notificationRequest, cc.c_2<? super Response<GenericApiResponse>> continuation);

    /**
     * Yields a new OAuth, as verifySignupOtp and the AuthApi login and signup calls do.
     */
    @o_2("v1.0/auth/update/password")
    Object updatePassword(@a_2 PasswordChangeDto passwordChangeDto, cc.c_2<? super Response<GenericApiResponse<OAuth>>> continuation);

    @o_2("v1.0/auth/signup/verify_otp")
    Object verifySignupOtp(@a_2 SignupVerifyRequest signupVerifyRequest, cc.c_2<? super Response<GenericApiResponse<OAuth>>> continuation);
}
