/*
 * Describes one item of an offer, with a description, id, name and a nullable integer price, read
 * from JSON and passed as a Parcelable. writeToParcel emits the three strings and then the price
 * as a presence flag followed by the value. The Companion creator reads the same sequence back, so
 * write order and read order must stay in step. Offer calls this creator for each entry of its
 * item list, so a change here also shifts how Offer parcels are read.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Item implements android.os.Parcelable {

    private static final class Companion implements android.os.Parcelable.Creator<app.booking.Item> {

        public app.booking.Item createFromParcel(android.os.Parcel it) {
            // Arguments run left to right: three strings first, then the flag. The price is read
            // only when the flag is non-zero, and a flag of 0 yields a null price without reading
            // any more data.
            return new app.booking.Item(it.readString(), it.readString(), it.readString(),
                    (it.readInt() != 0) ? Integer.valueOf(it.readInt()) : null);
        }

        public app.booking.Item[] newArray(int size) {
            return new app.booking.Item[size];
        }

    }


    @SerializedName("description")
    private final java.lang.String description;

    @SerializedName("id")
    private final java.lang.String id;


    @SerializedName("name")
    private final java.lang.String name;

    @SerializedName("price")
    private final java.lang.Integer price;



    public static final android.os.Parcelable.Creator<app.booking.Item> CREATOR;

    public final java.lang.String getDescription() {
        return this.description;
    }

    public final java.lang.String getId() {
        return this.id;
    }

    public final java.lang.String getName() {
        return this.name;
    }

    public final java.lang.Integer getPrice() {
        return this.price;
    }

    public Item(String description, String id, String name, java.lang.Integer price) {
        super();
        this.description = description;
        this.id = id;
        this.name = name;
        this.price = price;
    }

    // Each bit set in mask replaces the matching argument with null.
    public Item(String description, String id,java.lang.String name, java.lang.Integer price,
                int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 null description, id, name and price respectively.
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : id,
                (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : price);
    }

    public Item() {
        // 15 sets all four bits, so the instance has every field null.
        this(null,null, null, null, 15, null);
    }


    public java.lang.String toString() {
        return "Item(description=" + this.description + ", id=" + this.id + ", name="+this.name+ ", price=" + this.price + ")";
    }

    public int hashCode() {
        int result = (this.description != null) ? this.description.hashCode() : 0;
        // Null fields contribute 0, which keeps the hash consistent with equals, since equals
        // treats two nulls as equal.
        result = result * 31 + ((this.id!=null) ? id.hashCode() : 0);
        result = result * 31 + ((this.name != null) ? this.name.hashCode() : 0);
        result = result * 31 + ((this.price != null) ? this.price.hashCode() : 0);
        return result;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.Item)) return false;
        final app.booking.Item that = (app.booking.Item)other;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.price, that.price)) return false;
        return true;
    }



    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(this.description);
        out.writeString(this.id);
        out.writeString(this.name);
        java.lang.Integer price = this.price;
        // A null price writes only the flag 0, while price 250 writes 1 and then 250. Without the
        // flag the reader could not tell null from a number.
        if (price == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(price);
        }
    }

    static {
        CREATOR = new app.booking.Item.Companion();
    }


}
