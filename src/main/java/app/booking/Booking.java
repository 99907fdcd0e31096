/*
 * Holds one booking parsed from JSON: a date and an order id as strings, a numeric status and the
 * booked Offer, all nullable. Equality and the hash cover these four fields in the same order, so
 * equal bookings hash alike. Equality of the nested offer rests on Offer.equals. The no-argument
 * constructor yields an instance with every field null by way of the masked constructor.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Booking {

    @SerializedName("bookingDate")
    private final java.lang.String bookingDate;

    @SerializedName("status")
    private final Integer status;

    public final String getOrderId() {
        return orderId;
    }

    public final Integer getStatus() {
        return status;
    }

    @SerializedName("orderId")
    private final java.lang.String orderId;

    @SerializedName("offer")
    private final app.booking.Offer offer;

    public final java.lang.String getBookingDate() {
        return this.bookingDate;
    }

    public final app.booking.Offer getOffer() {
        return this.offer;
    }

    public Booking(java.lang.String bookingDate, String orderId, java.lang.Integer status, app.booking.Offer offer) {
        super();
        this.bookingDate = bookingDate;
        this.orderId = orderId;
        this.status = status;
        this.offer = offer;
    }

    // Each bit set in mask replaces the matching argument with null.
    public Booking(java.lang.String bookingDate, String orderId, java.lang.Integer status, app.booking.Offer offer, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 map to bookingDate, orderId, status and offer, in argument order.
        this((mask & 1) != 0 ? null : bookingDate, (mask & 2) != 0 ? null : orderId,
                (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : offer);
    }

    public Booking() {
        // 15 sets all four bits, so every field ends null.
        this(null,null,null, null, 15, null);
    }

    public java.lang.String toString() {
        return "Booking(bookingDate=" + this.bookingDate +", orderId="+this.orderId +", status="+this.status + "," +
                " offer=" + this.offer + ")";
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null, so four
        // nulls give 0.
        int result = (this.bookingDate != null) ? this.bookingDate.hashCode() : 0;
        result = result * 31 + ((this.orderId != null) ? orderId.hashCode() : 0);
        result = result * 31 + ((this.status != null) ? status.hashCode() : 0);
        result = result * 31 + ((this.offer != null) ? this.offer.hashCode() : 0);
        return result;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.Booking)) return false;
        final app.booking.Booking that = (app.booking.Booking)other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.bookingDate, that.bookingDate)) return false;
        if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
        if (!Intrinsics.areEqual(this.status, that.status)) return false;
        if (!Intrinsics.areEqual(this.offer, that.offer)) return false;
        return true;
    }


}
