/*
 * Reads the stored PREFS_OS_LANGUAGE preference again on each call.
 */
package app.language;

import androidx.annotation.NonNull;

import com.onesignal.OSSharedPreferences;

public class PrefsLanguageProvider implements LanguageProvider {

   public final OSSharedPreferences settings;

   public PrefsLanguageProvider(OSSharedPreferences preferences) {
      this.settings = preferences;
   }

   @NonNull
   @Override
   public String getLanguage() {
      // Returns "en" when the key is missing, which keeps the @NonNull contract.
      return settings.getString(settings.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
   }
}
