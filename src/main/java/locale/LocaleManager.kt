/*
 * Holds the user's preferences in memory and keeps a JSON copy of them under one key in the
 * SharedPreferences given to applySavedLocale. applySavedLocale has to run first: until then,
 * updates change only the in-memory object and sharedPreferences() throws. Every update rewrites
 * the whole JSON, and loading a saved language also sets the JVM default locale.
 */
package locale

import android.content.SharedPreferences
import com.google.gson.Gson
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.response.OAuth
import java.util.Locale

/** What is stored for the user: the session, the KYC and payroll states and the chosen language */
data class UserPreferences(
    var oAuth: OAuth? = null,
    var language: String? = null,
    var userStateEnum: CustomerStateEnum? = null,
    var payrollStatus: PayrollEnum = PayrollEnum.NO_STATUS,
    var phoneNumber: String? = null,
    var areaCode: String? = null,
    var notificationActive: Boolean? = false,
)

/** The user-preferences store over the encrypted "User_Preferences" file that App opens */
object LocaleManager {

    private const val KEY = "user_preferences"
    private val gson = Gson()
    private var sharedPreferences: SharedPreferences? = null
    private var preferences = UserPreferences()

    fun applySavedLocale(prefs: SharedPreferences) {
        sharedPreferences = prefs
        // When nothing is stored, a fresh UserPreferences with its defaults is used, for example
        // payrollStatus NO_STATUS.
        preferences = prefs.getString(KEY, null)?.let { gson.fromJson(it, UserPreferences::class.java) }
            ?: UserPreferences()
        preferences.language?.let { Locale.setDefault(Locale(it)) }
    }

    fun getPreferences(): UserPreferences = preferences

    fun sharedPreferences(): SharedPreferences = sharedPreferences!!

    fun updateUserPreferences(block: UserPreferences.() -> Unit) {
        preferences.block()
        // apply writes in the background, but the in-memory object has already changed when this
        // returns.
        sharedPreferences?.edit()?.putString(KEY, gson.toJson(preferences))?.apply()
    }

    fun clearUserPreferences() {
        preferences = UserPreferences()
        sharedPreferences?.edit()?.remove(KEY)?.apply()
    }

    fun getCurrentLocale(): Locale = preferences.language?.let { Locale(it) } ?: Locale.getDefault()
}
