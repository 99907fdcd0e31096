// Stand-in for the document/face SDK's licence-check listener, which can't be had here: told the
// answer of the SDK's /authorize request.
package acas.auth

import com.norrilin.acuantcommon.initializer.SecureAuthorizations

interface AuthListener {
    fun onAuthorized(authorizations: SecureAuthorizations, responseCode: Int)
}
