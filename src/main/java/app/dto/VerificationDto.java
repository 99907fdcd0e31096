/*
 * Bundles the multipart pieces of a verification upload: three image parts and a type body, all in
 * public mutable fields. Only image also has a getter and a setter; the other three are read and
 * written directly. The mask constructor nulls out arguments bit by bit, and the no-argument
 * constructor uses it so that every field starts null. equals, hashCode and toString walk the
 * fields in constructor order: image, frontImage, backImage, type.
 */
package app.dto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationDto {

    public MultipartBody.Part backImage;

    public MultipartBody.Part frontImage;

    public MultipartBody.Part image;

    public RequestBody type;

    /**
     * The parameter order differs from the order the fields are declared in, so positional callers
     * must pass image, frontImage, backImage, type.
     */
    public VerificationDto(MultipartBody.Part image, MultipartBody.Part frontImage, MultipartBody.Part backImage, RequestBody type) {
        this.image = image;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.type = type;
    }

    public final MultipartBody.Part getImage() {
        return this.image;
    }

    public final void setImage(MultipartBody.Part image) {
        this.image = image;
    }

    /**
     * Bit 1 nulls image, 2 frontImage, 4 backImage and 8 type. A mask of 5 (1+4) keeps frontImage
     * and type and drops the other two.
     */
    public VerificationDto(MultipartBody.Part image, MultipartBody.Part frontImage, MultipartBody.Part backImage, RequestBody type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : image, (mask & 2) != 0 ? null : frontImage, (mask & 4) != 0 ? null : backImage, (mask & 8) != 0 ? null : type);
    }

    public VerificationDto() {
        // 15 is 1+2+4+8, so every bit is set and all four fields start null.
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
        // Each comparison is null-safe, so two null fields match.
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
        MultipartBody.Part image = this.image;
        int iHashCode = (image == null ? 0 : image.hashCode()) * 31;
        MultipartBody.Part frontImage = this.frontImage;
        int iHashCode2 = (iHashCode + (frontImage == null ? 0 : frontImage.hashCode())) * 31;
        MultipartBody.Part backImage = this.backImage;
        int iHashCode3 = (iHashCode2 + (backImage == null ? 0 : backImage.hashCode())) * 31;
        RequestBody type = this.type;
        // A null field adds 0; with only type null, the result is the three image hashes folded
        // with 31, plus 0.
        return iHashCode3 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VerificationDto(image=" + this.image + ", frontImage=" + this.frontImage + ", backImage=" + this.backImage + ", type=" + this.type + ")";
    }
}
