package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Common base of the navigation host variants.
 */
public abstract class BaseNavHost {

    public BaseNavHost() {
    }

    /**
     * The marker is ignored and only selects this overload, so null is accepted.
     */
    public BaseNavHost(DefaultConstructorMarker marker) {
        this();
    }
}
