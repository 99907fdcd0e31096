/*
 * Shows simple title-and-text notifications on one high-importance channel. initialize must run
 * first: it stores a NotificationManagerCompat and a builder preset with the small icon, accent
 * colour and channel id, then registers the channel. showNotification reuses that single shared
 * builder, setting the title and text before each post.
 */
package app.phone;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import iq.sgate.tas_heel.R;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    /**
     * Set by initialize; showNotification throws an uninitialized-property exception while this is
     * still null.
     */
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManagerCompat notificationManager;

    public final void createChannel(Context context) {
        // Channels exist only from API 26; older versions rely on the builder alone. Id and name
        // share one string resource, which must match the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.notification_channel), context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_HIGH);
            // Lights, vibration and importance are fixed when the channel is first created.
            // Changing these lines later does not affect devices that already have the channel.
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription("This channel used for Tasheel application");
            notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.brand_accent));
            // Registering a channel whose id already exists does not add a second one, so
            // initialize may run more than once.
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        notificationManager = from;
        notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel)).setSmallIcon(R.drawable.tasheel_logo);
        NotificationCompat.Builder builder = notificationBuilder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notification");
            builder = null;
        }
        builder.setColor(ContextCompat.getColor(context, R.color.brand_accent));
        createChannel(context);
    }

    /**
     * Because the builder is shared, any field set on it persists into later calls; only the title
     * and text are replaced each time.
     */
    public final void showNotification(String title, String message) {
        NotificationManagerCompat notificationManagerCompat;
        Intrinsics.checkNotNullParameter(title, "title");
        NotificationCompat.Builder builder = notificationBuilder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notification");
            builder = null;
        }
        builder.setContentTitle(title);
        builder.setContentText(message);
        NotificationManagerCompat notificationManagerCompat2 = notificationManager;
        if (notificationManagerCompat2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManagerCompat");
            notificationManagerCompat = null;
        } else {
            notificationManagerCompat = notificationManagerCompat2;
        }
        // Id 0 is used for every post, so each new notification replaces the one still showing
        // instead of stacking beside it.
        notificationManagerCompat.notify(0, builder.build());
    }
}
