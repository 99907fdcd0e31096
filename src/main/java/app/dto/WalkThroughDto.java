/*
 * Describes one walkthrough item: three text fields fixed at construction, plus an Integer image
 * and an EnumWalkThrough type that can be reassigned through their public fields. Any field may be
 * null, and the no-argument constructor makes all five null through the mask constructor. equals
 * and hashCode agree field by field in the order mainTitle, title, description, image, type, and
 * they compare the enum by identity.
 */
package app.dto;

import iq.sgate.tas_heel.model.dto.EnumWalkThrough;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalkThroughDto {
    /**
     * description, mainTitle and title are final and set once in the constructor; image and type
     * are not final and can change after construction.
     */
    public final String description;
    public Integer image;
    public final String mainTitle;
    public final String title;
    public EnumWalkThrough type;

    public WalkThroughDto(String mainTitle, String title, String description, Integer image, EnumWalkThrough type) {
        this.mainTitle = mainTitle;
        this.title = title;
        this.description = description;
        this.image = image;
        this.type = type;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getImage() {
        return this.image;
    }

    public final String getMainTitle() {
        return this.mainTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final EnumWalkThrough getType() {
        return this.type;
    }

    public WalkThroughDto(String mainTitle, String title, String description, Integer image, EnumWalkThrough type, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 null mainTitle, title, description, image and type, in that
        // order.
        this((mask & 1) != 0 ? null : mainTitle, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : image, (mask & 16) != 0 ? null : type);
    }

    public WalkThroughDto() {
        // 31 = 1+2+4+8+16, so all five bits are set.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkThroughDto)) {
            return false;
        }
        WalkThroughDto walkThroughDto = (WalkThroughDto) obj;
        if (!Intrinsics.areEqual(this.mainTitle, walkThroughDto.mainTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, walkThroughDto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, walkThroughDto.description)) {
            return false;
        }
        // areEqual goes through equals, so the Integer images compare by value, not by reference.
        if (!Intrinsics.areEqual(this.image, walkThroughDto.image)) {
            return false;
        }
        // Enum constants are singletons, so == is enough for type; two null types also match.
        return this.type == walkThroughDto.type;
    }

    @Override
    public int hashCode() {
        String mainTitle = this.mainTitle;
        int iHashCode = (mainTitle == null ? 0 : mainTitle.hashCode()) * 31;
        String title = this.title;
        int iHashCode2 = (iHashCode + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int iHashCode3 = (iHashCode2 + (description == null ? 0 : description.hashCode())) * 31;
        Integer image = this.image;
        // Integer.hashCode is its value. With only image = 5 set, the running value is 0, 0, 0,
        // then (0 + 5)*31 = 155, plus 0 for the null type.
        int iHashCode4 = (iHashCode3 + (image == null ? 0 : image.hashCode())) * 31;
        EnumWalkThrough type = this.type;
        // An enum's hashCode is its identity hash, so a hash that includes a non-null type is not
        // stable across process runs.
        return iHashCode4 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WalkThroughDto(mainTitle=" + this.mainTitle + ", title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", type=" + this.type + ")";
    }
}
