package app.navigation;

import j8.b_2;

import lc.i_2;

/**
 * The {@link PopControllerHolder} holds an instance of a {@link b_2} for
 * use in its subclasses.
 */
public abstract class PopControllerHolder implements PopListener {

    /**
     * Set once here and never replaced; subclasses read it through getPopController.
     */
    public final b_2 popController;

    public PopControllerHolder(b_2 fragNavPopController) {
        i_2.f(fragNavPopController, "fragNavPopController");
        this.popController = fragNavPopController;
    }

    public final b_2 getPopController() {
        return this.popController;
    }

}
