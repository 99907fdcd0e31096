/*
 * Holds one installment record read from JSON: account and card details, amounts paid, pending and
 * unpaid, insurance fields and contact data. It declares no constructor and no setters, so its
 * fields are filled only by reflection, through a reader that honours @SerializedName such as
 * Gson. Any field it does not set keeps its Java default. Equality, hashing and toString all cover
 * the same seventeen fields. Primitive doubles are compared with Double.compare and the other
 * fields with null-safe equality.
 */
package app.booking;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OnRatebInstallment {

    @SerializedName("accountType")
    private java.lang.String accountType;

    @SerializedName("cardNumber")
    private java.lang.String cardNumber;

    @SerializedName("categories")
    private java.lang.String categories;

    @SerializedName("createdDate")
    private java.lang.String createdDate;

    @SerializedName("fullName")
    private java.lang.String fullName;

    @SerializedName("groupID")
    private java.lang.String groupID;

    /**
     * id is a boxed Integer, so an unset id reads as null rather than 0.
     */
    @SerializedName("id")
    private java.lang.Integer id;

    /**
     * Primitive, so a value never set reads as 0.0 and cannot be told apart from an explicit zero.
     * The same holds for paid, pending, totalAmount and unPaid.
     */
    @SerializedName("itemCount")
    private double itemCount;

    @SerializedName("paid")
    private double paid;

    @SerializedName("paidCash")
    private java.lang.String paidCash;

    @SerializedName("paidInsurance")
    private java.lang.String paidInsurance;

    @SerializedName("pending")
    private double pending;

    /**
     * A string rather than a boolean, so the getter isInsured returns the text exactly as it was
     * stored.
     */
    @SerializedName("isInsured")
    private java.lang.String isInsured;

    /**
     * Unlike the other amounts this one is boxed, so null can mark an unset value and
     * getRemainingAmount may return null.
     */
    @SerializedName("remainingAmount")
    private java.lang.Double remainingAmount;

    @SerializedName("totalAmount")
    private double totalAmount;

    @SerializedName("unPaid")
    private double unPaid;

    public final double getPending() {
        return  pending;
    }

    public final java.lang.String getAccountType() {
        return this.accountType;
    }

    public final java.lang.String getCardNumber() {
        return this.cardNumber;
    }

    public final java.lang.String getCategories() {
        return this.categories;
    }

    public final java.lang.String getCreatedDate() {
        return this.createdDate;
    }

    public final java.lang.String getFullName() {
        return this.fullName;
    }

    public final java.lang.String getGroupID() {
        return this.groupID;
    }

    public final java.lang.Integer getId() {
        return  id;
    }

    public final double getItemCount() {
        return  itemCount;
    }

    public final double getPaid() {
        return  paid;
    }

    public final java.lang.String getPaidCash() {
        return this.paidCash;
    }

    public final java.lang.String getPaidInsurance() {
        return this.paidInsurance;
    }


    public final java.lang.String getPhoneNumber() {
        return this.phoneNumber;
    }

    @SerializedName("phoneNumber")
    private java.lang.String phoneNumber;

    public final java.lang.Double getRemainingAmount() {
        return this.remainingAmount;
    }

    public final double getTotalAmount() {
        return  totalAmount;
    }

    public final double getUnPaid() {
        return  unPaid;
    }

    /**
     * Named like a boolean getter, but returns the stored string, which may be null.
     */
    public final java.lang.String isInsured() {
        return this.isInsured;
    }


    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        // Only another OnRatebInstallment can match, and the type is final, so no subclass can
        // break the symmetry of equals.
        if (!(other instanceof app.booking.OnRatebInstallment)) return false;
        final app.booking.OnRatebInstallment that = (app.booking.OnRatebInstallment)other;
        if ( !Intrinsics.areEqual(this.accountType, that.accountType) ) return false;
        if ( !Intrinsics.areEqual(this.cardNumber, that.cardNumber) ) return false;
        if ( !Intrinsics.areEqual(this.categories, that.categories) ) return false;
        if ( !Intrinsics.areEqual(this.createdDate, that.createdDate) ) return false;
        if ( !Intrinsics.areEqual(this.fullName, that.fullName) ) return false;
        if ( !Intrinsics.areEqual(this.groupID, that.groupID) ) return false;
        if ( !Intrinsics.areEqual(this.id, that.id) ) return false;
        if ( !Intrinsics.areEqual(this.isInsured, that.isInsured) ) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with Double.hashCode below.
        if ( Double.compare(this.itemCount, that.itemCount) != 0 ) return false;
        if ( Double.compare(this.paid, that.paid) != 0 ) return false;
        if ( !Intrinsics.areEqual(this.paidCash, that.paidCash) ) return false;
        if ( !Intrinsics.areEqual(this.paidInsurance, that.paidInsurance) ) return false;
        if ( Double.compare(this.pending, that.pending) != 0 ) return false;
        if ( !Intrinsics.areEqual(this.phoneNumber , that.phoneNumber ) ) return false;
        // remainingAmount is boxed, so areEqual falls to Double.equals, which follows the same NaN
        // and signed-zero rules as Double.compare.
        if ( !Intrinsics.areEqual(this.remainingAmount, that.remainingAmount) ) return false;
        if ( Double.compare(this.totalAmount, that.totalAmount) != 0 ) return false;
        if ( Double.compare(this.unPaid, that.unPaid) != 0 ) return false;
        return true;
    }

    public int hashCode() {
        // Fields are folded in the same order as in equals, with factor 31. The strings and the
        // boxed id and remainingAmount add 0 when null.
        int result = (this.accountType != null) ? this.accountType.hashCode() : 0;
        result = result * 31 + ((this.cardNumber != null) ? this.cardNumber.hashCode() : 0);
        result = result * 31 + ((this.categories != null) ? this.categories.hashCode() : 0);
        result = result * 31 + ((this.createdDate != null) ? this.createdDate.hashCode() : 0);
        result = result * 31 + ((this.fullName != null) ? this.fullName.hashCode() : 0);
        result = result * 31 + ((this.groupID != null) ? this.groupID.hashCode() : 0);
        result = result * 31 + ((this.id != null) ? this.id.hashCode() : 0);
        result = result * 31 + ((this.isInsured != null) ? this.isInsured.hashCode() : 0);
        // Double.hashCode combines the upper and lower 32 bits of the value's bit pattern. So 0.0
        // hashes to 0 while -0.0 does not, matching equals.
        result = result * 31 + java.lang.Double.hashCode(this.itemCount);
        result = result * 31 + java.lang.Double.hashCode(this.paid);
        result = result * 31 + ((this.paidCash != null) ? this.paidCash.hashCode() : 0);
        result = result * 31 + ((this.paidInsurance != null) ? this.paidInsurance.hashCode() : 0);
        result = result * 31 + java.lang.Double.hashCode(this.pending);
        result = result * 31 + ((this.phoneNumber != null) ? this.phoneNumber.hashCode() : 0);
        result = result * 31 + ((this.remainingAmount != null) ? this.remainingAmount.hashCode() : 0);
        result = result * 31 + java.lang.Double.hashCode(this.totalAmount);
        result = result * 31 + java.lang.Double.hashCode(this.unPaid);
        return result;
    }

    public java.lang.String toString() {
        // Lists every field, phoneNumber and cardNumber included, in the same order as equals.
        return "OnRatebInstallment(accountType=" + this.accountType + ", cardNumber=" + this.cardNumber + "," +
                " categories=" + this.categories + ", createdDate=" + this.createdDate + ", fullName=" + this.fullName +
                ", groupID=" + this.groupID + ", id=" + this.id + ", isInsured=" + this.isInsured + ", itemCount=" + this.itemCount +
                ", paid=" + this.paid + ", paidCash=" + this.paidCash + ", paidInsurance=" + this.paidInsurance +
                ", pending=" + this.pending + ", phoneNumber=" + this.phoneNumber + ", remainingAmount=" + this.remainingAmount +
                ", totalAmount=" + this.totalAmount + ", unPaid=" + this.unPaid + ")";
    }


}
