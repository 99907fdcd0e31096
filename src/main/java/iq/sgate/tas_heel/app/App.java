/*
 * Sets up process-wide services when the Android application starts: onCreate runs logging first,
 * then storage and locale, then OneSignal push setup, in that order. A single Gson instance is
 * built once in a static initializer, before any instance exists, and is shared through both the
 * static getter and the Companion holder.
 */
package iq.sgate.tas_heel.app;

import app.phone.NotificationHelper;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import locale.LocaleManager;
import security.prefs.PrefsProvider;
import com.orhanobut.logger.Logger;

public final class App extends Application {

	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public Companion() {}

		public final Gson getGson() { return App.getGson(); }

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final Gson gson;

	static {
		GsonBuilder builder = new GsonBuilder();
		// Lenient mode lets this shared Gson accept malformed JSON that strict parsing would
		// reject.
		builder.setLenient();
		gson = builder.create();
	}

	public static final Gson getGson() { return gson; }

	@Override
	public void onCreate() {
		super.onCreate();
		initLogger();
		initStorage();
		initOneSignal();
	}

	public final void initLogger() {
		Logger.addLogAdapter(new SilentLogAdapter());
	}

	public final void initStorage() {
		// The locale is read from this encrypted prefs file, so it must be opened before
		// applySavedLocale runs.
		SharedPreferences prefs = PrefsProvider.INSTANCE.openEncryptedPrefs(this, "User_Preferences");

		// Apply saved locale
		LocaleManager.INSTANCE.applySavedLocale(prefs);

		// Initialize notification settings
		NotificationHelper.INSTANCE.initialize(this);
	}

	public final void initOneSignal() {
		// Verbose OneSignal logging, no visual log alerts
		OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

		// OneSignal Initialization
		OneSignal.initWithContext(this);

		OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
	}
}
