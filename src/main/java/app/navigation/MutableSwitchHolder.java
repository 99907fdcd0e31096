package app.navigation;

import j8.c_2;

/**
 * A variant of the {@link SwitchControllerHolder} whose switch controller
 * is a mutable field that can be assigned later.
 */
public final class MutableSwitchHolder extends BaseNavHost {

    /**
     * Stays null until assigned, so getSwitchController can return null before then.
     */
    public c_2 switchController;

    public final c_2 getSwitchController() {
        return this.switchController;
    }

}
