/*
 * Holds a list of bookings and a count read from the JSON keys "bookings" and "count", with value
 * equality over both fields. Every constructor ends in the two-argument one. The no-argument form
 * goes through the masked one with both bits set, so both fields start null.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BookedOffersResponse {

    @SerializedName("bookings")
    private final java.util.ArrayList<Booking> bookings;

    @SerializedName("count")
    private final Integer count;

    public final ArrayList<Booking> getBookings() {
        return this.bookings;
    }

    public BookedOffersResponse(java.util.ArrayList<app.booking.Booking> bookings, java.lang.Integer count) {
        super();
        this.bookings = bookings;
        this.count = count;
    }

    // Each bit set in mask replaces the matching argument with null.
    public BookedOffersResponse(java.util.ArrayList bookings, java.lang.Integer count, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : bookings, (mask & 2) != 0 ? null : count);
    }

    public BookedOffersResponse() {
        // Mask 3 is bits 1 and 2, so both arguments become null whatever is passed.
        this(null, null, 3, null);
    }

    public java.lang.String toString() {
        return "BookedOffersResponse(bookings=" + this.bookings + ", count=" + this.count + ")";
    }

    public int hashCode() {
        // A null field adds 0; for example null bookings and count 5 give 0*31 + 5 = 5, since an
        // Integer hashes to its own value.
        int result = (this.bookings != null) ? this.bookings.hashCode() : 0;
        result = result * 31 + ((this.count != null) ? this.count.hashCode() : 0);
        return result;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.BookedOffersResponse)) return false;
        final app.booking.BookedOffersResponse that = (app.booking.BookedOffersResponse)other;
        if (!Intrinsics.areEqual(this.bookings, that.bookings)) return false;
        if (!Intrinsics.areEqual(this.count, that.count)) return false;
        return true;
    }

}
