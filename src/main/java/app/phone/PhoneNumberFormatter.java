/*
 * Adds a leading zero to a phone number unless it already begins with one.
 */
package app.phone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhoneNumberFormatter {
    public static final PhoneNumberFormatter INSTANCE = new PhoneNumberFormatter();

    public final String addLeadingZero(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // "7123456789" becomes "07123456789", "0712" is returned unchanged and an empty string
        // becomes "0".
        return !StringsKt.startsWith(phoneNumber, '0', false) ? "0" + phoneNumber : phoneNumber;
    }
}
