package app.dto;

import ed.v_2;
import ed.y_2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationDto {

    public v_2.c_2 image;

    public y_2 order_id;

    public y_2 key;

    public OrderConfirmationDto(v_2.c_2 image, y_2 order_id, y_2 key) {
        this.image = image;
        this.order_id = order_id;
        this.key = key;
    }

    public final v_2.c_2 getImage() {
        return this.image;
    }

    public final y_2 getKey() {
        return this.key;
    }

    public final y_2 getOrderId() {
        return this.order_id;
    }

    public final void setImage(v_2.c_2 image) {
        this.image = image;
    }

    public final void setKey(y_2 key) {
        this.key = key;
    }

    public final void setOrderId(y_2 orderId) {
        this.order_id = orderId;
    }

    /**
     * Each set mask bit forces its argument to null: bit 1 image, bit 2 order_id, bit 4 key.
     */
    public OrderConfirmationDto(v_2.c_2 image, y_2 orderId, y_2 key, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : image, (mask & 2) != 0 ? null : orderId, (mask & 4) != 0 ? null : key);
    }

    public OrderConfirmationDto() {
        // Mask 7 is 1|2|4, so all three fields start null.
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
        // areEqual defers to the fields' own equals and treats two nulls as equal, so distinct
        // DTOs with matching fields compare equal.
        if (!Intrinsics.areEqual(this.image, orderConfirmationDto.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order_id, orderConfirmationDto.order_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, orderConfirmationDto.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        v_2.c_2 image = this.image;
        // Null fields count as 0, and each partial sum is multiplied by 31 before the next field
        // is added. With every field null the hash is 0, which matches equals treating nulls as
        // equal.
        int iHashCode = (image == null ? 0 : image.hashCode()) * 31;
        y_2 orderId = this.order_id;
        int iHashCode2 = (iHashCode + (orderId == null ? 0 : orderId.hashCode())) * 31;
        y_2 key = this.key;
        return iHashCode2 + (key != null ? key.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OrderConfirmationDto(image=" + this.image + ", order_id=" + this.order_id + ", key=" + this.key + ")";
    }
}
