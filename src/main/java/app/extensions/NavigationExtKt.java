/*
 * Navigation helpers that apply one shared set of slide animations and skip navigating when the
 * requested action points back to the destination already shown. Both entry points resolve the
 * action the same way: first on the current destination, then among the graph's actions.
 */
package app.extensions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import iq.sgate.tas_heel.R;

public final class NavigationExtKt {

    /** Navigation animations settings */
    public static final NavOptions navOptions;

    static {
        navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();
    }

    /**
     * Navigates with [navOptions] unless the action leads to the current destination.
     */
    public static void navigate(NavDirections directions, Fragment fragment) {
        int actionId = directions.getActionId();

        NavController navController = FragmentKt.findNavController(fragment);

        NavDestination currentDestination = navController.getCurrentDestination();
        // The graph lookup is the fallback for actions not defined on the current destination. If
        // neither knows the id, the call silently does nothing.
        NavAction matchingAction = currentDestination == null ? null : currentDestination.getAction(actionId);
        if (matchingAction == null) {
            matchingAction = navController.getGraph().getAction(actionId);
        }

        if (matchingAction != null) {
            // A null current destination counts as elsewhere, so navigation still proceeds. When
            // the action's target equals the current id, a repeated call made after arriving is
            // ignored.
            boolean leadsElsewhere = currentDestination == null
                    || currentDestination.getId() != matchingAction.getDestinationId();

            if (leadsElsewhere) navController.navigate(directions, navOptions);
        }
    }

    /**
     * Navigates with [navOptions] only when the action's destination differs from the current one.
     */
    public static void navigateIfDifferent(Fragment fragment, NavDirections navDirection) {
        // Same outcome as navigate with the arguments swapped, but it looks up the NavController
        // again for each use instead of keeping one reference.
        int actionId = navDirection.getActionId();

        NavDestination currentDestination = FragmentKt.findNavController(fragment).getCurrentDestination();
        NavAction matchingAction;
        if ((currentDestination == null ? null : currentDestination.getAction(actionId)) != null) {
            matchingAction = currentDestination.getAction(actionId);
        } else {
            matchingAction = FragmentKt.findNavController(fragment).getGraph().getAction(actionId);
        }

        if (matchingAction != null) {

            boolean leadsElsewhere = currentDestination == null
                    || currentDestination.getId() != matchingAction.getDestinationId();

            if (leadsElsewhere) FragmentKt.findNavController(fragment).navigate(navDirection, navOptions);
        }
    }
}
