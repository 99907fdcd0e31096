package app.navigation;

import android.os.Bundle;

import j8.b_2;
import j8.d_2;

import lc.i_2;

/**
 * A {@link PopListener} that hands pops to the held {@link b_2}.
 */
public final class PopControllerListener extends PopControllerHolder {

    public PopControllerListener(b_2 fragNavPopController) {
        super(fragNavPopController);
        i_2.f(fragNavPopController, "fragNavPopController");
    }

    @Override
    public boolean handlePop(int tabIndex, d_2 fragment) {
        // A pop counts as handled only when the controller returns a value above zero; zero or
        // less reports it as unhandled.
        return getPopController().a(tabIndex, fragment) > 0;
    }

    /**
     * Tab changes and saved state are ignored; this listener reacts only to pops.
     */
    @Override
    public void onTabChanged(int newTabIndex) {

    }

    @Override
    public void onStateChanged(Bundle savedInstanceState) {

    }

}
