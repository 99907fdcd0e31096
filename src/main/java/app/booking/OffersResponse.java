/*
 * Wraps the list of offers read from the JSON key "offers", with equality and hash taken from that
 * list alone. The no-argument constructor leaves the list null by way of the masked constructor.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OffersResponse {

    @SerializedName("offers")
    private final java.util.List<app.booking.Offer> offers;

    public final java.util.List<app.booking.Offer> getOffers() {
        return this.offers;
    }

    public OffersResponse(java.util.List<app.booking.Offer> offerList) {
        super();
        this.offers = offerList;
    }

    // A set bit 1 in mask replaces the argument with null.
    public OffersResponse(java.util.List offers,int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : offers);
    }

    public OffersResponse() {
        // Mask 1 sets the only bit, so offers is null whatever is passed.
        this(null,1, null);
    }

    public java.lang.String toString() {
        return "OffersResponse(offers=" + this.offers + ")";
    }

    public int hashCode() {
        // A null list hashes to 0; otherwise List.hashCode combines each offer's hash in order.
        return (this.offers != null) ? this.offers.hashCode() : 0;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.OffersResponse)) return false;
        final app.booking.OffersResponse that = (app.booking.OffersResponse)other;
        return Intrinsics.areEqual(this.offers, that.offers);
    }

}
