// Stand-in for the document/face SDK's package-initialisation callback, which can't be had here.
package acas.auth

import credential.ErrorInfo

interface InitCallback {
    fun onSuccess()
    fun onError(error: List<ErrorInfo>)
}
