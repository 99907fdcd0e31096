package app.navigation;

import com.ncapdevi.fragnav.FragNavSwitchController;

import kotlin.jvm.internal.Intrinsics;

/**
 * The {@link SwitchControllerHolder} holds an instance of a {@link FragNavSwitchController}.
 * It does not implement anything itself and only pipes a controller to be used.
 */
public final class SwitchControllerHolder extends BaseNavHost {

    public final FragNavSwitchController switchController;

    /**
     * The controller is final and set only here; the null passed up is BaseNavHost's ignored
     * marker.
     */
    public SwitchControllerHolder(FragNavSwitchController fragNavSwitchController) {
        super(null);
        Intrinsics.checkNotNullParameter(fragNavSwitchController, "fragNavSwitchController");
        this.switchController = fragNavSwitchController;
    }

    public final FragNavSwitchController getSwitchController() {
        return this.switchController;
    }

}
