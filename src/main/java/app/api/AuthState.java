/*
 * Describes where authentication stands: an idle state shared by all callers, a state holding a
 * token that may be null, or a failure wrapping an ApiEvent.ApiFailure. The private constructor
 * keeps subclasses to the nested kinds. The token and failure states compare by their single
 * field. Two failure states are equal when their wrapped failures match on message, resource and
 * code.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AuthState {

    private AuthState() {
    }

    public static final class AuthStateIdle extends AuthState {
        /**
         * Idle has no data, so one shared instance stands for it.
         */
        public static final AuthState.AuthStateIdle INSTANCE = new AuthState.AuthStateIdle();
    }

    public static final class AuthStateToken extends AuthState {
        @Nullable
        private final String token;

        /**
         * The token may be null; a token state holding null equals another holding null and hashes
         * to 0.
         */
        public AuthStateToken(@Nullable String token) {
            super();
            this.token = token;
        }

        @Nullable
        public final String getToken() {
            return this.token;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof AuthState.AuthStateToken)) {
                return false;
            } else {
                AuthState.AuthStateToken other = (AuthState.AuthStateToken)o;
                return Intrinsics.areEqual(this.token, other.token);
            }
        }

        public int hashCode() {
            return this.token == null ? 0 : this.token.hashCode();
        }

        @NotNull
        public String toString() {
            return "Token(token=" + this.token + ")";
        }
    }

    public static final class AuthStateFailure extends AuthState {
        @NotNull
        private final ApiEvent.ApiFailure apiFailure;

        public AuthStateFailure(@NotNull ApiEvent.ApiFailure apiFailure) {
            super();
            // A null failure is rejected here with an exception, so getApiFailure never returns
            // null and hashCode can call the wrapped failure directly.
            Intrinsics.checkNotNullParameter(apiFailure, "apiFailure");
            this.apiFailure = apiFailure;
        }

        @NotNull
        public final ApiEvent.ApiFailure getApiFailure() {
            return this.apiFailure;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof AuthState.AuthStateFailure)) {
                return false;
            } else {
                AuthState.AuthStateFailure other = (AuthState.AuthStateFailure)o;
                return Intrinsics.areEqual(this.apiFailure, other.apiFailure);
            }
        }

        public int hashCode() {
            return this.apiFailure.hashCode();
        }

        @NotNull
        public String toString() {
            // Nests the wrapped failure's own text; a default failure gives
            // Failure(apiFailure=Failure(msg=null, msgRes=0, code=0)).
            return "Failure(apiFailure=" + this.apiFailure + ")";
        }
    }
}
