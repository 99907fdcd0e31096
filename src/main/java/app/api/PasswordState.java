/*
 * Tracks the validation of input fields through one nullable error value kept in the base class, a
 * string resource id per the annotations; isValid is true exactly when that value is null. The
 * phone number, OTP and single password states are shared singletons. An error set through one
 * INSTANCE is therefore seen by every holder of it until setError(null) clears it. The
 * two-password state derives its error from its two field errors when it is built.
 */
package app.api;

import androidx.annotation.StringRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Used when validating an input.
 */
public abstract class PasswordState {

    private Integer error;

    public final boolean isValid() {
        return (this.error == null);
    }

    @Nullable
    public final Integer getError() {
        return this.error;
    }

    private PasswordState() {
    }

    /**
     * Passing null clears the error and makes isValid true again.
     */
    public final void setError(Integer nullable) {
        this.error = nullable;
    }

    public static final class OtpState extends PasswordState {
        /**
         * The phone number, OTP and single password states start with no error, so isValid()
         * returns true for each until setError is called.
         */
        public static final PasswordState.OtpState INSTANCE = new PasswordState.OtpState();
    }

    public static final class PhoneNumberState extends PasswordState {
        public static final PasswordState.PhoneNumberState INSTANCE = new PasswordState.PhoneNumberState();
    }

    public static final class SinglePasswordState extends PasswordState {
        public static final PasswordState.SinglePasswordState INSTANCE = new PasswordState.SinglePasswordState();
    }

    public static final class PasswordStateMultiError extends PasswordState {

        private final Integer password1Error;
        private final Integer password2Error;

        /**
         * For example, (null, r) leaves the error as r and isValid false, while (null, null)
         * leaves it null and the state valid.
         */
        public PasswordStateMultiError(@StringRes Integer password1Error, @StringRes Integer password2Error) {
            super();

            this.password1Error = password1Error;
            this.password2Error = password2Error;
            // The first password's error takes precedence
            this.setError(this.password1Error == null ? this.password2Error : this.password1Error);
        }

        public PasswordStateMultiError() {
            // Mask 3 sets both bits, so both errors default to null and the state starts valid.
            this(null, null, 3, null);
        }

        // Uses the default value for each argument whose bit is set in mask
        public PasswordStateMultiError(Integer password1Error, Integer password2Error, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : password1Error, (mask & 2) != 0 ? null : password2Error);
        }

        /**
         * Compares only the two field errors and not the base error, so a later setError on one
         * instance changes neither equality nor hashCode.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof PasswordState.PasswordStateMultiError)) {
                return false;
            } else {
                PasswordState.PasswordStateMultiError other = (PasswordState.PasswordStateMultiError)o;
                if (!Intrinsics.areEqual(this.password1Error, other.password1Error)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.password2Error, other.password2Error);
                }
            }
        }

        public int hashCode() {
            return (this.password1Error == null ? 0 : this.password1Error.hashCode()) * 31 + (this.password2Error == null ? 0 : this.password2Error.hashCode());
        }

        public String toString() {
            return "MultiPassword(password1Error=" + this.password1Error + ", password2Error=" + this.password2Error + ")";
        }

        public final Integer getPassword1Error() {
            return this.password1Error;
        }

        public final Integer getPassword2Error() {
            return this.password2Error;
        }
    }
}
