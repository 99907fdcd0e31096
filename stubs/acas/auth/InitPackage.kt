// Stand-in for the document/face SDK's package initialiser interface, which can't be had here:
// each SDK package NorrilinInitializer starts after the licence check passes.
package acas.auth

import android.content.Context
import credential.Credential

interface InitPackage {
    fun initialize(credential: Credential, context: Context, callback: InitCallback)
}
