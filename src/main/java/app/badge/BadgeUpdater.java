package app.badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

/**
 * Sets the app icon badge for a launcher.
 */
public interface BadgeUpdater {
    /**
     * Sets the badge count shown on the app icon.
     *
     * @param context       the context to use
     * @param componentName the component whose badge is set
     * @param badgeCount    the number to display as the badge count for the app
     * @throws ShortcutBadgeException if the badge cannot be set
     */
    void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /**
     * @return the launcher package names this implementation supports
     */
    List<String> getSupportedPackages();
}
