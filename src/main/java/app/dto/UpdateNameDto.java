/*
 * Carries four name parts for Gson to serialise, and each field's SerializedName annotation binds
 * it to a snake_case JSON key. The fields are private and have getters only, so no method here
 * changes them after construction. Equality, hashing and toString cover all four fields in the
 * order first, middle, last, surname.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateNameDto {

    @SerializedName("first_name_native")
    private String firstNameNative;

    @SerializedName("middle_name_native")
    private String middleNameNative;

    @SerializedName("last_name_native")
    private String lastNameNative;

    @SerializedName("surname_native")
    private String surnameNative;

    /**
     * Each checkNotNullParameter throws if its argument is null, so a constructed instance starts
     * with four non-null strings; empty strings still pass.
     */
    public UpdateNameDto(String first, String middle, String last, String surname) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(middle, "middle");
        Intrinsics.checkNotNullParameter(last, "last");
        Intrinsics.checkNotNullParameter(surname, "surname");
        this.firstNameNative = first;
        this.middleNameNative = middle;
        this.lastNameNative = last;
        this.surnameNative = surname;
    }

    public final String getFirstNameNative() {
        return this.firstNameNative;
    }

    public final String getLastNameNative() {
        return this.lastNameNative;
    }

    public final String getMiddleNameNative() {
        return this.middleNameNative;
    }

    public final String getSurnameNative() {
        return this.surnameNative;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateNameDto)) {
            return false;
        }
        UpdateNameDto updateNameDto = (UpdateNameDto) obj;
        if (!Intrinsics.areEqual(this.firstNameNative, updateNameDto.firstNameNative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.middleNameNative, updateNameDto.middleNameNative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastNameNative, updateNameDto.lastNameNative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surnameNative, updateNameDto.surnameNative)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field without a null check, relying on the constructor's non-null
        // rule. With the 31-multiplier fold, ("a","b","c","d") gives ((97*31+98)*31+99)*31+100 =
        // 2987074.
        return (((((this.firstNameNative.hashCode() * 31) + this.middleNameNative.hashCode()) * 31) + this.lastNameNative.hashCode()) * 31) + this.surnameNative.hashCode();
    }

    @Override
    public String toString() {
        // The labels use the constructor parameter names rather than the JSON keys.
        return "UpdateNameDto(first=" + this.firstNameNative + ", middle=" + this.middleNameNative + ", last=" + this.lastNameNative + ", surname=" + this.surnameNative + ")";
    }
}
