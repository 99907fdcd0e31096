/*
 * Holds the three multipart pieces of an order-confirmation upload: an image part plus orderId and
 * key bodies. They sit in mutable public fields that also have getters and setters. The
 * no-argument constructor goes through the mask constructor with every bit set, so a default
 * instance starts with all three fields null and is filled in later through the setters. equals
 * and hashCode take the fields in the same order (image, orderId, key), so two instances that
 * compare equal also hash alike.
 */
package app.dto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationDto {

    public MultipartBody.Part image;

    public RequestBody orderId;

    public RequestBody key;

    /**
     * Stores the arguments as given; any of them may be null.
     */
    public OrderConfirmationDto(MultipartBody.Part image, RequestBody orderId, RequestBody key) {
        this.image = image;
        this.orderId = orderId;
        this.key = key;
    }

    public final MultipartBody.Part getImage() {
        return this.image;
    }

    public final RequestBody getKey() {
        return this.key;
    }

    public final RequestBody getOrderId() {
        return this.orderId;
    }

    public final void setImage(MultipartBody.Part image) {
        this.image = image;
    }

    public final void setKey(RequestBody key) {
        this.key = key;
    }

    public final void setOrderId(RequestBody orderId) {
        this.orderId = orderId;
    }

    /**
     * Each set mask bit forces its argument to null: bit 1 image, bit 2 orderId, bit 4 key.
     */
    public OrderConfirmationDto(MultipartBody.Part image, RequestBody orderId, RequestBody key, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : image, (mask & 2) != 0 ? null : orderId, (mask & 4) != 0 ? null : key);
    }

    public OrderConfirmationDto() {
        // Mask 7 is binary 111, so bits 1, 2 and 4 are all set and every argument is replaced by
        // null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderConfirmationDto)) {
            return false;
        }
        OrderConfirmationDto orderConfirmationDto = (OrderConfirmationDto) obj;
        // Intrinsics.areEqual is null-safe: two null fields count as equal, while a null against a
        // non-null field does not.
        if (!Intrinsics.areEqual(this.image, orderConfirmationDto.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, orderConfirmationDto.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, orderConfirmationDto.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MultipartBody.Part image = this.image;
        // A null field contributes 0, so an instance with all three fields null hashes to (0*31 +
        // 0)*31 + 0 = 0.
        int iHashCode = (image == null ? 0 : image.hashCode()) * 31;
        RequestBody orderId = this.orderId;
        int iHashCode2 = (iHashCode + (orderId == null ? 0 : orderId.hashCode())) * 31;
        RequestBody key = this.key;
        return iHashCode2 + (key != null ? key.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The order id is printed under the label order_id, not orderId.
        return "OrderConfirmationDto(image=" + this.image + ", order_id=" + this.orderId + ", key=" + this.key + ")";
    }
}
