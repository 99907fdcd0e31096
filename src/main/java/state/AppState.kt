package state

import locale.LocaleManager

/** The app's session state. */
object AppState {
    /** Ends the session: drops the stored token, phone and customer state (a stored PHONE state would send login back to the code screen). */
    fun reset() = LocaleManager.clearUserPreferences()
}
