package app.navigation;

import android.os.Bundle;

import j8.d_2;

/**
 * Receives pop requests for a tab, tab changes and restored saved state.
 */
public interface PopListener {

    boolean handlePop(int tabIndex, d_2 fragment);

    void onTabChanged(int newTabIndex);

    void onStateChanged(Bundle savedInstanceState);

}
