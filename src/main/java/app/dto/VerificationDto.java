package app.dto;

import ed.v_2;
import ed.y_2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationDto {

    public v_2.c_2 backImage;

    public v_2.c_2 frontImage;

    public v_2.c_2 image;

    public y_2 type;

    public VerificationDto(v_2.c_2 image, v_2.c_2 frontImage, v_2.c_2 backImage, y_2 type) {
        this.image = image;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.type = type;
    }

    public final v_2.c_2 getImage() {
        return this.image;
    }

    public final void setImage(v_2.c_2 image) {
        this.image = image;
    }

    /**
     * Each set mask bit forces its argument to null: 1 image, 2 frontImage, 4 backImage, 8 type.
     */
    public VerificationDto(v_2.c_2 image, v_2.c_2 frontImage, v_2.c_2 backImage, y_2 type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : image, (mask & 2) != 0 ? null : frontImage, (mask & 4) != 0 ? null : backImage, (mask & 8) != 0 ? null : type);
    }

    public VerificationDto() {
        // 15 is 1|2|4|8, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerificationDto)) {
            return false;
        }
        VerificationDto verificationDto = (VerificationDto) obj;
        // areEqual treats two nulls as equal and otherwise uses the fields' own equals. Distinct
        // DTOs carrying equal images and type therefore compare equal.
        if (!Intrinsics.areEqual(this.image, verificationDto.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frontImage, verificationDto.frontImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backImage, verificationDto.backImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, verificationDto.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        v_2.c_2 image = this.image;
        // Null counts as 0, and each step is (sum + field) * 31 before the next. Four null fields
        // hash to 0, in line with equals accepting matching nulls.
        int iHashCode = (image == null ? 0 : image.hashCode()) * 31;
        v_2.c_2 frontImage = this.frontImage;
        int iHashCode2 = (iHashCode + (frontImage == null ? 0 : frontImage.hashCode())) * 31;
        v_2.c_2 backImage = this.backImage;
        int iHashCode3 = (iHashCode2 + (backImage == null ? 0 : backImage.hashCode())) * 31;
        y_2 type = this.type;
        return iHashCode3 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VerificationDto(image=" + this.image + ", frontImage=" + this.frontImage + ", backImage=" + this.backImage + ", type=" + this.type + ")";
    }
}
