package app.navigation;

import com.ncapdevi.fragnav.FragNavPopController;

import kotlin.jvm.internal.Intrinsics;

/**
 * The {@link PopControllerHolder} holds an instance of a {@link FragNavPopController} for
 * use in its subclasses.
 */
public abstract class PopControllerHolder implements PopListener {

    /**
     * Set once here and never replaced; subclasses read it through getPopController.
     */
    public final FragNavPopController popController;

    public PopControllerHolder(FragNavPopController fragNavPopController) {
        Intrinsics.checkNotNullParameter(fragNavPopController, "fragNavPopController");
        this.popController = fragNavPopController;
    }

    public final FragNavPopController getPopController() {
        return this.popController;
    }

}
