/*
 * Maps each booking state to a numeric code plus the colour and label resources used to display
 * it, read through getters.
 */
package iq.sgate.tas_heel.model.consts;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import iq.sgate.tas_heel.R;

public enum BookingStatus {
    PENDING(1, R.color.brand_pending, R.string.pending),
    VERIFIED(2, R.color.brand_success, R.string.verified),
    ACCEPTED(3, R.color.brand_accent, R.string.accepted),
    REJECTED(4, R.color.brand_warning, R.string.rejected);

    private final int status;
    @ColorRes private final int colorRes;
    @StringRes private final int statusRes;

    BookingStatus(
        int status,
        @ColorRes int colorRes,
        @StringRes int statusRes
    ) {
        this.status = status;
        this.colorRes = colorRes;
        this.statusRes = statusRes;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final int getStatus() {
        return status;
    }

    public final int getStatusRes() {
        return statusRes;
    }

    /**
     * Builds a new array on every call in declaration order, so a caller changing it affects no
     * other caller.
     */
    public static final BookingStatus[] getAll() {
        return new BookingStatus[] {
            PENDING, VERIFIED, ACCEPTED, REJECTED
        };
    }
}
