/*
 * Models the outcome of a server call as one of three kinds: a failure with an optional message,
 * string resource and code; a single shared loading marker; and a success carrying a typed value
 * and a message. Callers tell the kinds apart by type checks, as ConsumableEvent does. A failure
 * turns into display text through resolveMessage, given a Context. The failure and success kinds
 * compare by value across all their fields.
 */
package app.api;

import android.content.Context;

import androidx.annotation.StringRes;

import iq.sgate.tas_heel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Used to structure server calls: success, failure or loading.
 */
public abstract class ApiEvent<T> {

    /**
     * The private constructor means only classes nested inside ApiEvent can extend it.
     */
    private ApiEvent() {
    }

    /**
     * Declared against the raw ApiEvent, so it has no type argument, and one failure can be passed
     * where an ApiEvent of any element type is expected.
     */
    public static final class ApiFailure extends ApiEvent {
        @Nullable
        private final String message;
        private final int messageRes;
        private final int code;

        public ApiFailure(@Nullable String msg, @StringRes int msgRes, int code) {
            super();
            this.message = msg;
            this.messageRes = msgRes;
            this.code = code;
        }

        public ApiFailure() {
            // Passes mask 7, with bits 1, 2 and 4 all set, so every argument takes its default: a
            // null message, resource 0 and code 0.
            this(null, 0, 0, 7, null);
        }

        // Uses the default value for each argument whose bit is set in mask
        public ApiFailure(String msg, int msgRes, int code, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : msg, (mask & 2) != 0 ? 0 : msgRes, (mask & 4) != 0 ? 0 : code);
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        public final int getMessageRes() {
           return this.messageRes;
        }

        public final int getCode() {
            return this.code;
        }

        @NotNull
        public final String resolveMessage(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String current = this.message;
            // A non-null message wins; otherwise messageRes is resolved, and a messageRes of 0 (as
            // the no-argument failure leaves it) gives the general service failure text.
            return current== null ? context.getString(this.messageRes != 0 ? this.messageRes : R.string.error_service_failure) : this.message;
        }

        /**
         * Two failures are equal only when the message (compared null-aware), messageRes and code
         * all match.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ApiEvent.ApiFailure)) {
                return false;
            } else {
                ApiEvent.ApiFailure other = (ApiEvent.ApiFailure)o;
                if (Intrinsics.areEqual(this.message, other.message)) {
                    if (this.messageRes == other.messageRes) {
                        return this.code == other.code;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        }

        /**
         * Folds the same three fields that equals compares with multiplier 31, and a null message
         * counts as 0, so equal failures hash alike; for example, a null message, resource 0 and
         * code 5 give (0*31+0)*31+5 = 5.
         */
        public int hashCode() {
            return ((this.message == null ? 0 : this.message.hashCode()) * 31 + Integer.hashCode(this.messageRes)) * 31 + Integer.hashCode(this.code);
        }

        @NotNull
        public String toString() {
            return "Failure(msg=" + this.message + ", msgRes=" + this.messageRes + ", code=" + this.code + ")";
        }
    }

    public static final class ApiLoading extends ApiEvent {
        /**
         * Loading carries no data, so one shared instance serves every loading event.
         */
        public static final ApiEvent.ApiLoading INSTANCE;
        static {
            INSTANCE = new ApiEvent.ApiLoading();
        }
    }

    /**
     * Holds the typed result plus a message. Equality and hashing below cover both fields, each
     * compared null-aware, and a null field hashes as 0.
     */
    public static final class ApiSuccess<T> extends ApiEvent<T> {
        private final T value;
        private final String message;

        public ApiSuccess(T value, String message) {
            super();
            this.value = value;
            this.message = message;
        }

        public final T getValue() {
            return this.value;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ApiEvent.ApiSuccess)) {
                return false;
            } else {
                ApiEvent.ApiSuccess<?> other = (ApiEvent.ApiSuccess<?>)o;
                if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.message, other.message);
                }
            }
        }

        public int hashCode() {
            return (this.value == null ? 0 : this.value.hashCode()) * 31 + (this.message == null ? 0 : this.message.hashCode());
        }

        public String toString() {
            return "Success(value=" + this.value + ", message=" + this.message + ")";
        }
    }

}
