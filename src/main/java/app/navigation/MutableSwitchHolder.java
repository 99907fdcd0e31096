package app.navigation;

import com.ncapdevi.fragnav.FragNavSwitchController;

/**
 * A variant of the {@link SwitchControllerHolder} whose switch controller
 * is a mutable field that can be assigned later.
 */
public final class MutableSwitchHolder extends BaseNavHost {

    /**
     * Stays null until assigned, so getSwitchController can return null before then.
     */
    public FragNavSwitchController switchController;

    public final FragNavSwitchController getSwitchController() {
        return this.switchController;
    }

}
