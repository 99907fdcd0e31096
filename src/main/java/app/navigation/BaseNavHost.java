package app.navigation;

import lc.f_2;

/**
 * Common base of the navigation host variants.
 */
public abstract class BaseNavHost {

    public BaseNavHost() {
    }

    /**
     * The marker is ignored and only selects this overload, so null is accepted.
     */
    public BaseNavHost(f_2 marker) {
        this();
    }
}
