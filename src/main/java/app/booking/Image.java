/*
 * Describes an image by a description and a path, read from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the description and then the path, and the
 * Companion creator reads two strings back in that same order, so the two must change together.
 * The static block installs that creator as CREATOR, the field Android looks up to rebuild
 * instances. Offer also calls it directly while reading its image list.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Image implements android.os.Parcelable {

    private static final class Companion implements android.os.Parcelable.Creator<app.booking.Image> {

        public app.booking.Image createFromParcel(android.os.Parcel parcel) {
            // Java evaluates arguments left to right, so the first string read becomes the
            // description and the second becomes the path.
            return new app.booking.Image(parcel.readString(), parcel.readString());
        }

        public app.booking.Image[] newArray(int size) {
            return new app.booking.Image[size];
        }

    }


    @SerializedName("description")
    private final java.lang.String description;

    @SerializedName("imagePath")
    private final java.lang.String imagePath;



    public static final android.os.Parcelable.Creator<app.booking.Image> CREATOR;

    public final java.lang.String getImagePath() {
        return this.imagePath;
    }

    public Image(java.lang.String description, String imagePath) {
        super();
        this.description = description;
        this.imagePath = imagePath;
    }

    public java.lang.String toString() {
        return "Image(description=" + this.description + ", imagePath=" + this.imagePath + ")";
    }

    public int hashCode() {
        int result = (this.description != null) ? this.description.hashCode() : 0;
        // With a null description and the path "a", the hash is 0*31 + 97 = 97.
        result = result * 31 + ((this.imagePath != null) ? this.imagePath.hashCode() : 0);
        return result;
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.booking.Image)) return false;
        final app.booking.Image that = (app.booking.Image)other;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.imagePath, that.imagePath)) return false;
        return true;
    }



    public int describeContents() {
        // 0 means the written contents hold no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(this.description);
        out.writeString(this.imagePath);
    }

    static {
        CREATOR = new app.booking.Image.Companion();
    }


    // Each bit set in mask replaces the matching argument with null.
    public Image(String description, String path, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : path);
    }

    public Image() {
        this(null,null,3,null);
    }

}
