/*
 * Single-field request body that sends a phone number under the "phone" key; unlike the other DTOs
 * here, its constructor accepts null.
 */
package auth.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRequestDto {
    @SerializedName("phone")
    private final String phoneNumber;

    public PasswordRequestDto(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PasswordRequestDto))
            return false;
        PasswordRequestDto other = (PasswordRequestDto) o;
        return !(!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber));
    }

    public int hashCode() {
        // A null phone number hashes to 0, matching equals, which treats two null numbers as
        // equal.
        String str = this.phoneNumber;
        return (str == null) ? 0 : str.hashCode();
    }

    public String toString() {
        return "PasswordRequestDto(phoneNumber=" + this.phoneNumber + ")";
    }
}
