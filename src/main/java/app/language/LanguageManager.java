/*
 * Decides once, at construction, whether the language comes from the stored PREFS_OS_LANGUAGE
 * preference or from the device, and publishes the newest instance through a static field.
 */
package app.language;

import androidx.annotation.NonNull;

import com.onesignal.OSSharedPreferences;
import com.onesignal.language.LanguageProviderDevice;

public class LanguageManager {

   public LanguageProvider languageProvider;
   /**
    * Overwritten by each constructor call, so getInstance returns null until one runs.
    */
   public static LanguageManager instance;

   public LanguageManager(OSSharedPreferences preferences) {
      instance = this;
      String osLanguage = preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", null);
      if (osLanguage != null)
         languageProvider = new PrefsLanguageProvider(preferences);
      else languageProvider = new LanguageProviderDevice()::getLanguage;
   }

   public static LanguageManager getInstance(){
      return instance;
   }

   @NonNull
   public String getLanguage() {
      return languageProvider.getLanguage();
   }
}
