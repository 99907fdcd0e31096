/*
 * Request body for setting a new password, carrying the new value and its confirmation plus an
 * optional OTP code and an optional old password. Only the first two are required to be non-null.
 * The other two may be null, and equals, hashCode and toString all handle that. The mask
 * constructor lets callers omit the optional pair.
 */
package auth.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordChangeDto {
    @SerializedName("password")
    private final String password;

    @SerializedName("password_confirmation")
    private final String passwordConfirmation;

    @SerializedName("otp_code")
    private final String otpCode;

    @SerializedName("old_password")
    private final String oldPassword;

    public PasswordChangeDto(String password, String passwordConfirmation, String otpCode, String oldPassword) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirmation, "passwordConfirmation");
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
        this.otpCode = otpCode;
        this.oldPassword = oldPassword;
    }

    // Leaves the arguments flagged in defaultsMask as null.
    public PasswordChangeDto(String password, String passwordConfirmation, String otpCode, String oldPassword, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 4 nulls otpCode and bit 8 nulls oldPassword whatever was passed, so mask 0x0C leaves
        // only password and confirmation set.
        this(password, passwordConfirmation, (defaultsMask & 4) != 0 ? null : otpCode, (defaultsMask & 8) != 0 ? null : oldPassword);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PasswordChangeDto))
            return false;
        PasswordChangeDto other = (PasswordChangeDto) o;
        return !(!Intrinsics.areEqual(this.password, other.password) ||
                !Intrinsics.areEqual(this.passwordConfirmation, other.passwordConfirmation) ||
                !Intrinsics.areEqual(this.otpCode, other.otpCode) ||
                !Intrinsics.areEqual(this.oldPassword, other.oldPassword));
    }

    public int hashCode() {
        // Null optional fields contribute 0, so with both omitted the hash is
        // (password.hashCode()*31 + passwordConfirmation.hashCode())*31*31.
        int i = (this.password.hashCode() * 31 + this.passwordConfirmation.hashCode()) * 31;
        String str = this.otpCode;
        int j = (i + (str == null ? 0 : str.hashCode())) * 31;
        str = this.oldPassword;
        return j + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "PasswordChangeDto(password=" + this.password + ", passwordConfirmation=" + this.passwordConfirmation + ", otp=" + this.otpCode + ", oldPassword=" + this.oldPassword + ")";
    }
}
