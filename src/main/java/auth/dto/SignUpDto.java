/*
 * Immutable registration request body serialized under the @SerializedName keys, like LoginDto but
 * with an extra password confirmation. All six constructor arguments are checked for null, so
 * hashCode can call each field's hashCode without guards. The mask constructor fills device name,
 * OS and app version from Build values or a literal, then delegates to the checking constructor.
 */
package auth.dto;

import com.google.gson.annotations.SerializedName;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpDto {
    @SerializedName("phone")
    private final String phoneNumber;

    @SerializedName("password")
    private final String password;

    @SerializedName("password_confirmation")
    private final String passwordConfirmation;

    @SerializedName("device_name")
    private final String deviceName;

    @SerializedName("os")
    private final String os;

    @SerializedName("app_version")
    private final String appVersion;

    public SignUpDto(String phoneNumber, String password, String passwordConfirmation, String deviceName, String os, String appVersion) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirmation, "passwordConfirmation");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
        this.deviceName = deviceName;
        this.os = os;
        this.appVersion = appVersion;
    }

    /**
     * Only the phone number has a getter; the other fields are read by equals, hashCode, toString
     * and serialization.
     */
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    // Fills in the device defaults for the arguments flagged in defaultsMask.
    public SignUpDto(String phoneNumber, String password, String passwordConfirmation, String deviceName, String os, String appVersion, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The extra passwordConfirmation argument shifts the bits one place from LoginDto: 8
        // selects deviceName, 0x10 selects os and 0x20 selects appVersion. Bits 1, 2 and 4 are
        // ignored, so phone, password and confirmation are always used as passed. Example: mask
        // 0x38 gives MANUFACTURER + " " + MODEL, "android " + RELEASE and "30".
        this(phoneNumber, password, passwordConfirmation, (defaultsMask & 8) != 0 ? Build.MANUFACTURER + " " + Build.MODEL : deviceName,
                (defaultsMask & 0x10) != 0 ? "android " + Build.VERSION.RELEASE : os, (defaultsMask & 0x20) != 0 ? "30" : appVersion);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SignUpDto))
            return false;
        SignUpDto other = (SignUpDto) o;
        return !(!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) ||
                !Intrinsics.areEqual(this.password, other.password) ||
                !Intrinsics.areEqual(this.passwordConfirmation, other.passwordConfirmation) ||
                !Intrinsics.areEqual(this.deviceName, other.deviceName) ||
                !Intrinsics.areEqual(this.os, other.os) ||
                !Intrinsics.areEqual(this.appVersion, other.appVersion));
    }

    public int hashCode() {
        // Folds all six fields in declaration order with multiplier 31.
        return ((((this.phoneNumber.hashCode() * 31 + this.password.hashCode()) * 31 + this.passwordConfirmation.hashCode()) * 31 + this.deviceName.hashCode()) * 31 + this.os.hashCode()) * 31 + this.appVersion.hashCode();
    }

    public String toString() {
        return "SignUpDto(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", passwordConfirmation=" + this.passwordConfirmation + ", deviceName=" + this.deviceName + ", os=" + this.os + ", appVersion=" + this.appVersion + ")";
    }
}
