/*
 * Supplies a non-null language string; LanguageManager picks the implementation.
 */
package app.language;

import androidx.annotation.NonNull;

public interface LanguageProvider {
   @NonNull String getLanguage();
}
