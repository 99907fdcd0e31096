/*
 * Callback contract for pop requests on a tab, plus tab-change and saved-state notifications.
 */
package app.navigation;

import android.os.Bundle;

import com.ncapdevi.fragnav.FragNavTransactionOptions;

public interface PopListener {

    boolean handlePop(int tabIndex, FragNavTransactionOptions transactionOptions);

    void onTabChanged(int newTabIndex);

    void onStateChanged(Bundle savedInstanceState);

}
