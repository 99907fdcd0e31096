// Stand-in for the document/face SDK's package-initialisation callback, which can't be had here
// (the tree also names it acas.auth.e_2).
package acas.auth

import credential.ErrorInfo

interface InitCallback {
    fun onSuccess()
    fun onError(error: List<ErrorInfo>)
}
