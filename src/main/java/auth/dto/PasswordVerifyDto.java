/*
 * Request body pairing a phone number with an OTP code; only the OTP is checked for null, so the
 * phone may be null.
 */
package auth.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVerifyDto {
    @SerializedName("phone")
    private final String phoneNumber;

    @SerializedName("otp_code")
    private final String otp;

    public PasswordVerifyDto(String phoneNumber, String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PasswordVerifyDto))
            return false;
        PasswordVerifyDto other = (PasswordVerifyDto) o;
        return !(!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) ||
                !Intrinsics.areEqual(this.otp, other.otp));
    }

    public int hashCode() {
        String str = this.phoneNumber;
        // A null phone counts as 0, so without a phone the hash is just otp.hashCode(); otherwise
        // it is phone.hashCode()*31 + otp.hashCode().
        return (str == null ? 0 : str.hashCode()) * 31 + this.otp.hashCode();
    }

    public String toString() {
        return "PasswordVerifyDto(phoneNumber=" + this.phoneNumber + ", otp=" + this.otp + ")";
    }
}
