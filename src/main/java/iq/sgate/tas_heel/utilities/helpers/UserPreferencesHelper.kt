/*
 * Keeps the user's stored preferences behind LocaleManager. Each getter reads getPreferences() and
 * substitutes a default where the field can be null. Each updater passes a lambda to
 * updateUserPreferences that sets one or two fields on the preferences receiver.
 */
package iq.sgate.tas_heel.utilities.helpers

import android.content.res.Resources
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.response.OAuth
import iq.sgate.tas_heel.model.response.User
import locale.LocaleManager

/** Reads and writes the stored user preferences */
object UserPreferencesHelper {

    fun updateUserName(name: String) {
        LocaleManager.updateUserPreferences {
            // If no OAuth or user is stored, the safe calls skip the assignment and the name is
            // not saved.
            oAuth?.user?.name = name
        }
    }

    fun getUser(): User? {
        return LocaleManager.getPreferences().oAuth?.user
    }

    fun updateLanguage(lang: String?) {
        LocaleManager.updateUserPreferences {
            language = lang
        }
    }

    fun getLanguage(): String {
        // With no stored language, it uses the device's system locale language, for example "ar"
        // on an Arabic-configured device.
        return LocaleManager.getPreferences().language ?: Resources.getSystem().configuration.locale.language
    }

    fun getCustomerState(): CustomerStateEnum {
        // Returns PHONE when no state has been stored.
        return LocaleManager.getPreferences().userStateEnum ?: CustomerStateEnum.PHONE
    }

    fun updateCustomerStatus(state: String) {
        LocaleManager.updateUserPreferences {
            userStateEnum = CustomerStateEnum.findByState(state)
        }
    }

    fun updatePayrollStatus(status: Int) {
        LocaleManager.updateUserPreferences {
            payrollStatus = PayrollEnum.fromType(status)
        }
    }

    fun getPayrollStatus(): PayrollEnum {
        // No fallback is applied, unlike the other getters.
        return LocaleManager.getPreferences().payrollStatus
    }

    fun storeOAuthInfo(oAuth: OAuth) {
        LocaleManager.updateUserPreferences {
            this.oAuth = oAuth
        }
    }

    /**
     * Callers that pass only the number get "+964" stored as the area code, kept separately from
     * the number.
     */
    fun storePhoneNumber(phoneNumber: String, areaCode: String = "+964") {
        LocaleManager.updateUserPreferences {
            this.phoneNumber = phoneNumber
            this.areaCode = areaCode
        }
    }

}
