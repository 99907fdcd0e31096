package app.navigation;

import j8.c_2;

import lc.i_2;

/**
 * The {@link SwitchControllerHolder} holds an instance of a {@link c_2}.
 * It does not implement anything itself and only pipes a controller to be used.
 */
public final class SwitchControllerHolder extends BaseNavHost {

    public final c_2 switchController;

    /**
     * The controller is final and set only here; the null passed up is BaseNavHost's ignored
     * marker.
     */
    public SwitchControllerHolder(c_2 fragNavSwitchController) {
        super(null);
        i_2.f(fragNavSwitchController, "fragNavSwitchController");
        this.switchController = fragNavSwitchController;
    }

    public final c_2 getSwitchController() {
        return this.switchController;
    }

}
