/*
 * Adapts a FragNavPopController to the PopListener callbacks: pop requests go to the controller,
 * while tab and state notifications are ignored.
 */
package app.navigation;

import android.os.Bundle;

import com.ncapdevi.fragnav.FragNavPopController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link PopListener} that hands pops to the held {@link FragNavPopController}.
 */
public final class PopControllerListener extends PopControllerHolder {

    public PopControllerListener(FragNavPopController fragNavPopController) {
        super(fragNavPopController);
        Intrinsics.checkNotNullParameter(fragNavPopController, "fragNavPopController");
    }

    @Override
    public boolean handlePop(int tabIndex, FragNavTransactionOptions transactionOptions) {
        // The pop counts as handled only when the controller removed at least one fragment; a
        // count of 0 yields false.
        return getPopController().tryPopFragments(tabIndex, transactionOptions) > 0;
    }

    @Override
    public void onTabChanged(int newTabIndex) {

    }

    @Override
    public void onStateChanged(Bundle savedInstanceState) {

    }

}
