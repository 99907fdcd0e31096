/*
 * Checks Google Play for a newer build of the app and, when one is available or an immediate
 * update the app started is still in progress, opens the immediate update flow. init stores one
 * AppUpdateManager in a static field. checkForUpdate then asks that manager for AppUpdateInfo
 * asynchronously, and its success listener passes the result to checkUpdateAvailability. That
 * method starts the flow through startUpdate and reports true or false to the caller's callback.
 * Only a success listener is attached, so when the info task fails the callback is never called.
 */
package app.phone;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateHelper {
    public static final AppUpdateHelper INSTANCE = new AppUpdateHelper();
    /**
     * Stays null until init runs; checkForUpdate and startUpdate do nothing further while it is
     * null.
     */
    public static AppUpdateManager appUpdateManager;

    /**
     * Runs inside the info task's success listener. The update flow is requested before the
     * callback fires, so a true result follows the launch attempt rather than preceding it.
     */
    public static final void checkUpdateAvailability(Activity activity, Function1<? super Boolean, Unit> updateAvailableCallback, AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(updateAvailableCallback, "$updateAvailableCallback");
        boolean isAvailable = true;
        boolean updateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
        // An immediate update that the app itself began earlier and that was interrupted also
        // counts, so the flow is reopened instead of being left half done.
        boolean updateInProgress = appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        if (updateAvailable || updateInProgress) {
            AppUpdateHelper appUpdateHelper = INSTANCE;
            Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
            appUpdateHelper.startUpdate(appUpdateInfo, activity);
        }
        // The callback value is true exactly when one of the two states matched;
        // UPDATE_NOT_AVAILABLE or UNKNOWN yields false.
        if (!updateAvailable && !updateInProgress) {
            isAvailable = false;
        }
        updateAvailableCallback.invoke(Boolean.valueOf(isAvailable));
    }

    public final void startUpdate(AppUpdateInfo appUpdateInfo, Activity activity) {
        AppUpdateManager appUpdateManager2 = appUpdateManager;
        if (appUpdateManager2 != null) {
            try {
                // IMMEDIATE keeps the user on the update screen until it finishes; 5000 is the
                // request code that the activity's onActivityResult receives with the outcome.
                appUpdateManager2.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 5000);
            } catch (android.content.IntentSender.SendIntentException e) {
                // A failed launch is rethrown unchecked, so it propagates out of the success
                // listener instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }
    }

    public final void checkForUpdate(Activity activity, Function1<? super Boolean, Unit> updateAvailableCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(updateAvailableCallback, "updateAvailableCallback");
        AppUpdateManager appUpdateManager2 = appUpdateManager;
        if (appUpdateManager2 != null) {
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager2.getAppUpdateInfo();
            if (appUpdateInfoTask != null) {
                appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> checkUpdateAvailability(activity, updateAvailableCallback, appUpdateInfo));
            }
        }
    }

    /**
     * Must run before checkForUpdate or startUpdate, because both are no-ops while the manager is
     * null. A manager already set (the library's FakeAppUpdateManager in tests) is kept.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(context);
    }
}
