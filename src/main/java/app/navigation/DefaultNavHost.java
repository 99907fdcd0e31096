package app.navigation;

/**
 * Navigation host variant without a switch controller.
 */
public final class DefaultNavHost extends BaseNavHost {

    /**
     * Passing null ends up in BaseNavHost's no-argument constructor, because the marker is
     * ignored.
     */
    public DefaultNavHost() {
        super(null);
    }
}
