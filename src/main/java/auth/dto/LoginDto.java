/*
 * Immutable request body for a phone-and-password login, serialized by Gson under the
 * @SerializedName keys, that also carries device name, OS and app version. The main constructor
 * rejects null for every field, which lets hashCode call each field's hashCode directly. The mask
 * constructor substitutes Build values for device fields that were not supplied, then delegates to
 * the checking constructor.
 */
package auth.dto;

import com.google.gson.annotations.SerializedName;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDto {
    @SerializedName("phone")
    private final String phoneNumber;

    @SerializedName("password")
    private final String password;

    @SerializedName("device_name")
    private final String deviceName;

    @SerializedName("os")
    private final String os;

    @SerializedName("app_version")
    private final String appVersion;

    public LoginDto(String phoneNumber, String password, String deviceName, String os, String appVersion) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.deviceName = deviceName;
        this.os = os;
        this.appVersion = appVersion;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    // Fills in the device defaults for the arguments flagged in defaultsMask.
    public LoginDto(String phoneNumber, String password, String deviceName, String os, String appVersion, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 4 replaces deviceName with MANUFACTURER, a space and MODEL, bit 8 replaces os with
        // "android " plus the release, and bit 0x10 replaces appVersion with the literal "30".
        // Bits 1 and 2 are ignored, so phone and password are always used as passed. Example: mask
        // 0x0C fills deviceName and os but keeps the given appVersion.
        this(phoneNumber, password, (defaultsMask & 4) != 0 ? Build.MANUFACTURER + " " + Build.MODEL : deviceName,
                (defaultsMask & 8) != 0 ? "android " + Build.VERSION.RELEASE : os, (defaultsMask & 0x10) != 0 ? "30" : appVersion);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LoginDto))
            return false;
        LoginDto other = (LoginDto) o;
        return !(!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) ||
                !Intrinsics.areEqual(this.password, other.password) ||
                !Intrinsics.areEqual(this.deviceName, other.deviceName) ||
                !Intrinsics.areEqual(this.os, other.os) ||
                !Intrinsics.areEqual(this.appVersion, other.appVersion));
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, which stays consistent with
     * equals.
     */
    public int hashCode() {
        return (((this.phoneNumber.hashCode() * 31 + this.password.hashCode()) * 31 + this.deviceName.hashCode()) * 31 + this.os.hashCode()) * 31 + this.appVersion.hashCode();
    }

    public String toString() {
        return "LoginDto(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", deviceName=" + this.deviceName + ", os=" + this.os + ", appVersion=" + this.appVersion + ")";
    }
}
