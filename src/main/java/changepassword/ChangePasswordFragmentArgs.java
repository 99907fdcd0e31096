/*
 * Carries one navigation argument, the isForget flag, for a change-password screen. The flag is
 * read from a Bundle by Companion.fromBundle, and the static fromBundle forwards to it. A Bundle
 * without the "isForget" key gives false, which is also what the no-argument constructor produces.
 * equals, hashCode and toString depend on nothing but that flag.
 */
package changepassword;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangePasswordFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final boolean isForget;

    public final boolean getIsForget() {
        return this.isForget;
    }

    public ChangePasswordFragmentArgs(boolean isForget) {
        this.isForget = isForget;
    }

    public ChangePasswordFragmentArgs() {
        // Mask 1 sets bit 0, so the masked constructor ignores the passed false and uses its
        // default of false.
        this(false, 1, null);
    }

    // Bit 0 of the mask selects the default value for isForget.
    public ChangePasswordFragmentArgs(boolean isForget, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isForget);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChangePasswordFragmentArgs fromBundle(Bundle bundle) {
            // Sets the loader before any value is read, so the Bundle has a class loader for this
            // class when it unparcels its contents.
            bundle.setClassLoader(ChangePasswordFragmentArgs.class.getClassLoader());
            // containsKey is checked first so that an absent key explicitly maps to false rather
            // than relying on getBoolean's own fallback.
            return new ChangePasswordFragmentArgs(bundle.containsKey("isForget") ? bundle.getBoolean("isForget") : false);
        }
    }

    public static final ChangePasswordFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePasswordFragmentArgs) || this.isForget != ((ChangePasswordFragmentArgs) obj).isForget) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, so two args that are equal by isForget always hash
        // the same.
        boolean z = this.isForget;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ChangePasswordFragmentArgs(isForget=" + this.isForget + ')';
    }
}
