/*
 * Describes an offer with identifiers, a nullable booking flag and message, lists of images and
 * items, and publishing details, read from JSON and sent between Android components as a
 * Parcelable. writeToParcel emits the fields in a fixed sequence and hands each image and item to
 * its own writeToParcel. The Companion creator reads the same sequence back through Image.CREATOR
 * and Item.CREATOR. Because a parcel carries no field names, any change to the order, to a
 * nullable encoding, or to Image or Item parcelling must be made on both sides. Equality and
 * hashing cover all ten fields, the nested lists included.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Offer implements android.os.Parcelable {

    private static final class Companion implements android.os.Parcelable.Creator<app.booking.Offer> {

        /**
         * Reads must follow writeToParcel exactly: three strings, the canBooking flag pair, the
         * message, the image list, the item list, then three more strings.
         */
        public app.booking.Offer createFromParcel(android.os.Parcel it) {

            final java.lang.String departmentId = it.readString();
            final java.lang.String description = it.readString();
            final java.lang.String id = it.readString();
            // A first int of 0 means null. Otherwise a second int gives the value, so 1,0 decodes
            // to false and 1,1 to true.
            final java.lang.Boolean canBooking = (it.readInt() != 0) ? (it.readInt() != 0) : null;
            final java.lang.String canBookingMessage = it.readString();

            // A zero flag means the list was null when written.
            ArrayList<app.booking.Image> images = null;
            if (it.readInt() != 0) {
                // The list was written as flag 1, then its size, then each element in order. A
                // size of 0 gives an empty list rather than null.
                int size = it.readInt();
                images = new ArrayList<app.booking.Image>(size);
                for (int index = 0; index != size; index++) {
                    // Each Image reads its own two strings from the same parcel, so the elements
                    // come back in the order they were written.
                    images.add(app.booking.Image.CREATOR.createFromParcel(it));
                }
            }

            ArrayList<app.booking.Item> items = null;
            // Same layout as the images: flag, size, then each Item's fields, including its own
            // price flag.
            if (it.readInt() != 0) {
                int size2 = it.readInt();
                items = new ArrayList<app.booking.Item>(size2);
                for (int i = 0; i != size2; i++) {
                    items.add(app.booking.Item.CREATOR.createFromParcel(it));
                }
            }

            final java.lang.String publishDate = it.readString();
            final java.lang.String storeId = it.readString();
            final java.lang.String title = it.readString();

            return new app.booking.Offer(departmentId, description, id, canBooking, canBookingMessage, images, items, publishDate, storeId, title);

        }


        public app.booking.Offer[] newArray(int size) {
            return new app.booking.Offer[size];
        }

    }




    /**
     * Android looks up this static field by name to recreate offers; the static block below
     * assigns it.
     */
    public static final android.os.Parcelable.Creator<app.booking.Offer> CREATOR;

    @SerializedName("departmentId")
    private final java.lang.String departmentId;

    @SerializedName("description")
    private final java.lang.String description;


    @SerializedName("id")
    private final java.lang.String id;

    /**
     * Boxed so that null stays distinct from false, a difference the parcel encoding also keeps.
     */
    @SerializedName("canBooking")
    private final java.lang.Boolean canBooking;

    public final String getCanBookingMessage() {
        return canBookingMessage;
    }

    public final String getPublishDate() {
        return publishDate;
    }

    public final String getTitle() {
        return title;
    }

    @SerializedName("canBookingMessage")
    private final java.lang.String canBookingMessage;



    @SerializedName("images")
    private final ArrayList<app.booking.Image> images;

    @SerializedName("items")
    private final ArrayList<app.booking.Item> items;

    public final java.lang.String getDescription() {
        return this.description;
    }

    public final java.lang.String getId() {
        return this.id;
    }

    public final java.lang.Boolean getCanBooking() {
        return this.canBooking;
    }

    public final ArrayList<app.booking.Image> getImages() {
        return this.images;
    }

    public final ArrayList<app.booking.Item> getItems() {
        return this.items;
    }


    @SerializedName("publishDate")
    private final java.lang.String publishDate;

    @SerializedName("storeId")
    private final java.lang.String storeId;

    @SerializedName("title")
    private final java.lang.String title;


    public Offer(java.lang.String departmentId, java.lang.String description, java.lang.String id,
                 Boolean canBooking, String canBookingMessage,
                 ArrayList<app.booking.Image> images, ArrayList<app.booking.Item> items,
                 java.lang.String publishDate, java.lang.String storeId, java.lang.String title) {
        super();
        this.departmentId = departmentId;
        this.description = description;
        this.id = id;
        this.canBooking = canBooking;
        this.canBookingMessage = canBookingMessage;
        this.images = images;
        this.items = items;
        this.publishDate = publishDate;
        this.storeId = storeId;
        this.title = title;
    }

    // Each bit set in mask replaces the matching argument with null.
    public Offer(java.lang.String departmentId, java.lang.String description, java.lang.String id, Boolean canBooking, String canBookingMessage, ArrayList<app.booking.Image> images, ArrayList<app.booking.Item> items, java.lang.String publishDate, java.lang.String storeId, java.lang.String title, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bits run from 1 for departmentId up to 512 for title, doubling in argument order. For
        // example, mask 40 (8 + 32) nulls only canBooking and images.
        this((mask & 1) != 0 ? null : departmentId, (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : canBooking,
                (mask & 16) != 0 ? null : canBookingMessage, (mask & 32) != 0 ? null : images,
                (mask & 64) != 0 ? null : items, (mask & 128) != 0 ? null : publishDate,
                (mask & 256) != 0 ? null : storeId, (mask & 512) != 0 ? null : title);
    }

    public Offer() {
        // 1023 is all ten bits set (2 to the 10th minus 1), so every field becomes null.
        this(null,null,null, null, null, null,
                null,null,null, null, 1023, null);
    }

    public java.lang.String toString() {
        return "Offer(departmentId=" + this.departmentId + ", description=" + this.description + ", id=" + this.id + ", canBooking=" + this.canBooking + ", canBookingMessage=" + this.canBookingMessage + ", images=" + this.images + ", items=" + this.items +
                ", publishDate=" + this.publishDate + ", storeId=" + this.storeId + ", title=" + this.title + ")";

    }

    public int hashCode() {
        // Each of the ten fields is folded in with factor 31, and 0 for null. List hashes come
        // from ArrayList.hashCode, which combines element hashes in order, so the Image and Item
        // hashes feed into this one.
        int result = (this.departmentId != null) ? this.departmentId.hashCode() : 0;
        result = result * 31 + ((this.description != null) ? this.description.hashCode() : 0);
        result = result * 31 + ((this.id != null) ? this.id.hashCode() : 0);
        result = result * 31 + ((this.canBooking != null) ? this.canBooking.hashCode() : 0);
        result = result * 31 + ((this.canBookingMessage != null) ? this.canBookingMessage.hashCode() : 0);

        result = result * 31 + ((this.images != null) ? this.images.hashCode() : 0);
        result = result * 31 + ((this.items != null) ? this.items.hashCode() : 0);

        result = result * 31 + ((this.publishDate != null) ? this.publishDate.hashCode() : 0);
        result = result * 31 + ((this.storeId != null) ? this.storeId.hashCode() : 0);
        result = result * 31 + ((this.title != null) ? this.title.hashCode() : 0);
        return result;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.Offer)) return false;
        final app.booking.Offer that = (app.booking.Offer)other;
        if (!Intrinsics.areEqual(this.departmentId, that.departmentId)) return false;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.canBooking, that.canBooking)) return false;
        if (!Intrinsics.areEqual(this.canBookingMessage, that.canBookingMessage)) return false;
        // List equality goes element by element in order, so two offers with the same images
        // listed in a different order are not equal.
        if (!Intrinsics.areEqual(this.images, that.images)) return false;
        if (!Intrinsics.areEqual(this.items, that.items)) return false;
        if (!Intrinsics.areEqual(this.publishDate, that.publishDate)) return false;
        if (!Intrinsics.areEqual(this.storeId, that.storeId)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        return true;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(this.departmentId);
        out.writeString(this.description);
        out.writeString(this.id);
        java.lang.Boolean canBooking_ = this.canBooking;
        // Writes 0 for null, or else 1 followed by 1 for true or 0 for false, the pair the reader
        // decodes.
        if (canBooking_ == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canBooking_ ? 1 : 0);
        }
        out.writeString(this.canBookingMessage);
        ArrayList<app.booking.Image> images_ = this.images;
        // A null list writes only 0; a list of two images writes 1, 2, then four strings, two per
        // image.
        if (images_ == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            final java.util.Iterator<app.booking.Image> iterator = images_.iterator();
            int size = images_.size();
            out.writeInt(size);
            while (iterator.hasNext()) {
                // Each element writes itself, with the same flags, into the same parcel directly
                // after the size.
                iterator.next().writeToParcel(out, flags);
            }
        }

        ArrayList<app.booking.Item> items_ = this.items;
        // Items follow the images; a list holding one item with a null price writes 1, 1, three
        // strings and then 0.
        if (items_ == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            final java.util.Iterator<app.booking.Item> iterator2 = items_.iterator();
            int size = items_.size();
            out.writeInt(size);
            while (iterator2.hasNext()) {
                iterator2.next().writeToParcel(out, flags);
            }
        }

        // These three strings must come last, because the reader takes them after both lists.
        out.writeString(this.publishDate);
        out.writeString(this.storeId);
        out.writeString(this.title);
    }

    static {
        CREATOR = new app.booking.Offer.Companion();
    }

}
