/*
 * Validates sign-in form input and reports each problem as a string resource id, with null meaning
 * valid. The get...Error methods hold the rules, and the check... methods wrap their results in
 * PasswordState objects. The phone, OTP and single-password results are shared INSTANCE objects
 * whose error is overwritten on every call. A result read after a later check of the same kind
 * therefore shows the later error.
 */
package app.phone;

import iq.sgate.tas_heel.R;

import app.api.PasswordState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputValidator {
    public static final InputValidator INSTANCE = new InputValidator();

    /**
     * Blankness (empty or whitespace only) is tested before length. Any non-blank code of 6 or
     * more characters passes, with no check that it is numeric.
     */
    public final Integer getOtpError(String code) {
        if (StringsKt.isBlank(code)) {
            return Integer.valueOf(R.string.error_auth_otp_blank);
        }
        if (code.length() < 6) {
            return Integer.valueOf(R.string.error_auth_code_short);
        }
        return null;
    }

    public final Integer getPasswordError(String password) {
        if (StringsKt.isBlank(password)) {
            return Integer.valueOf(R.string.error_auth_blank_password);
        }
        // Example: "pass" gives the short-password id, while "password" (8 characters) gives null.
        if (password.length() < 8) {
            return Integer.valueOf(R.string.error_auth_short_password);
        }
        return null;
    }

    public final PasswordState.PhoneNumberState checkPhone(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        return checkPhoneNumberState(phoneNumber);
    }

    /**
     * Checks run in order and the first failure wins: blank, then a first character other than 7,
     * then fewer than 10 characters. "0712" fails on format, "7123" fails on length and
     * "7123456789" passes. There is no upper length limit or digit check.
     */
    public final PasswordState.PhoneNumberState checkPhoneNumberState(String phoneNumber) {
        boolean isBlank = StringsKt.isBlank(phoneNumber);
        Integer num = null;
        if (isBlank) {
            num = Integer.valueOf(R.string.error_auth_no_number);
        } else if (!StringsKt.startsWith(phoneNumber, "7", false)) {
            num = Integer.valueOf(R.string.error_auth_wrong_format);
        } else if (phoneNumber.length() < 10) {
            num = Integer.valueOf(R.string.error_auth_phone_short);
        }
        PasswordState.PhoneNumberState instance = PasswordState.PhoneNumberState.INSTANCE;
        instance.setError(num);
        return instance;
    }

    public final PasswordState.OtpState checkCodeState(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Integer otpError = getOtpError(code);
        PasswordState.OtpState instance = PasswordState.OtpState.INSTANCE;
        instance.setError(otpError);
        return instance;
    }

    public final PasswordState.SinglePasswordState checkPasswordState(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        Integer passwordError = getPasswordError(password);
        PasswordState.SinglePasswordState instance = PasswordState.SinglePasswordState.INSTANCE;
        instance.setError(passwordError);
        return instance;
    }

    /**
     * Only the first password's error triggers the early return, and the second's error is passed
     * along with it. When the first is valid, the second is only compared for equality, so a short
     * second password that differs reports a mismatch, and an equal one is valid as well. Example:
     * ("password1", "password2") gives the mismatch id for the second field.
     */
    public final PasswordState.PasswordStateMultiError checkPasswordPairState(String password1, String password2) {
        Intrinsics.checkNotNullParameter(password1, "password1");
        Intrinsics.checkNotNullParameter(password2, "password2");
        Integer passwordError = getPasswordError(password1);
        Integer passwordError2 = getPasswordError(password2);
        if (passwordError != null) {
            return new PasswordState.PasswordStateMultiError(passwordError, passwordError2);
        }
        if (!Intrinsics.areEqual(password1, password2)) {
            return new PasswordState.PasswordStateMultiError(null, Integer.valueOf(R.string.error_auth_passwords_not_matched), 1, null);
        }
        // Reached only when both passwords are valid and equal, so both errors are null.
        return new PasswordState.PasswordStateMultiError(null, null, 3, null);
    }
}
