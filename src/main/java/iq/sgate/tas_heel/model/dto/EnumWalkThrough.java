/*
 * Names the three walkthrough steps, and toArray returns them in a fresh array in declaration
 * order.
 */
package iq.sgate.tas_heel.model.dto;

public enum EnumWalkThrough {
    WELCOME, DOCUMENT, FACE_MATCH;

    public static final EnumWalkThrough[] toArray() {
        return new EnumWalkThrough[]{WELCOME, DOCUMENT, FACE_MATCH};
    }
}
