/*
 * Calls InputValidator.INSTANCE's checks without Android and compares the string resource in each
 * result's error, where null means the input passes.
 */
package iq.sgate.tas_heel.view.auth

import app.api.PasswordState
import app.phone.InputValidator
import iq.sgate.tas_heel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the sign-in screens validate with: each branch of InputValidator, in order. */
class InputValidatorTest {

    private val v = InputValidator.INSTANCE

    @Test
    fun phoneIsCheckedForBlankThenLeadingSevenThenLength() {
        // A single space counts as blank.
        assertEquals(R.string.error_auth_no_number, v.checkPhone(" ").error)
        // An eleven-character number with a leading 0 fails the format rule before length is
        // considered.
        assertEquals(R.string.error_auth_wrong_format, v.checkPhone("07701234567").error)
        // Nine digits starting with 7 pass the format rule but are too short. Ten digits pass.
        assertEquals(R.string.error_auth_phone_short, v.checkPhone("770123456").error)
        assertEquals(null, v.checkPhone("7701234567").error)
    }

    @Test
    fun codeNeedsSixCharacters() {
        assertEquals(R.string.error_auth_otp_blank, v.checkCodeState("").error)
        assertEquals(R.string.error_auth_code_short, v.checkCodeState("12345").error)
        assertEquals(null, v.checkCodeState("123456").error)
    }

    @Test
    fun passwordNeedsEightCharacters() {
        assertEquals(R.string.error_auth_blank_password, v.checkPasswordState("  ").error)
        assertEquals(R.string.error_auth_short_password, v.checkPasswordState("1234567").error)
        assertEquals(null, v.checkPasswordState("12345678").error)
    }

    @Test
    fun passwordPairReportsBothFieldsThenTheMismatch() {
        // Both fields are reported at once: "short" is too short and "" is blank.
        assertEquals(
            PasswordState.PasswordStateMultiError(R.string.error_auth_short_password, R.string.error_auth_blank_password),
            v.checkPasswordPairState("short", "")
        )
        // With a valid first password, a differing confirmation reports only the mismatch, in the
        // second place.
        assertEquals(PasswordState.PasswordStateMultiError(null, R.string.error_auth_passwords_not_matched), v.checkPasswordPairState("abcdefgh", "abc"))
        assertEquals(true, v.checkPasswordPairState("abcdefgh", "abcdefgh").isValid)
    }
}
