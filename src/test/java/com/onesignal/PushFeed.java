package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Test plumbing for the OneSignal SDK (com.onesignal:OneSignal): hands the app's registered push
 * handlers a notification as the SDK does (a foreground "received" event, an "opened" result), and
 * gives the device a player id as OneSignal stores it after registering. The display step that
 * completing a received event starts is recorded instead of shown.
 */
public final class PushFeed {
    public static volatile OSNotification completed;

    private PushFeed() {
    }

    private static OSNotification notification(JSONObject data) throws JSONException {
        return new OSNotification(new JSONObject().put("custom", new JSONObject().put("i", "push-1").put("a", data).toString()));
    }

    public static void receive(JSONObject data) throws JSONException {
        completed = null;
        OSNotificationController controller = new OSNotificationController(new OSNotificationGenerationJob(OneSignal.appContext), false, true) {
            @Override
            void processNotification(OSNotification original, OSNotification notification) {
                completed = notification;
            }
        };
        OneSignal.notificationWillShowInForegroundHandler.notificationWillShowInForeground(new OSNotificationReceivedEvent(controller, notification(data)));
    }

    public static void open(JSONObject data) throws JSONException {
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(notification(data), null));
    }

    /** Stores the player id where OneSignal keeps it and drops the SDK's cached copies of it. */
    public static void setPlayerId(String id) throws ReflectiveOperationException {
        OneSignal.appContext.getSharedPreferences(OneSignalPrefs.PREFS_ONESIGNAL, Context.MODE_PRIVATE).edit()
                .putString(OneSignalPrefs.PREFS_GT_PLAYER_ID, id).commit();
        for (String name : new String[]{"userId", "currentSubscriptionState"}) {
            Field field = OneSignal.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
