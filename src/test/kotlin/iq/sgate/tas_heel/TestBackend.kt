package iq.sgate.tas_heel

import backend.BackendStandIn
import credential.Credential
import network.NetworkClient
import support.CrispSupportFragment

/**
 * One backend stand-in for every test of a Robolectric sandbox: the repositories keep the
 * services they were first built with, so the base URL must not move between test classes.
 * The document/face SDK's settings point at it too, so that its licence request is refused there.
 */
object TestBackend {
    private val server: BackendStandIn by lazy {
        BackendStandIn.start(0).also { Credential.setCredentialsWithToken(null, null, null, null, null, null, it.baseUrl() + "sdk/acas", null) }
    }

    /** Points the app's base-URL and support-chat settings at the stand-in and hands it back. */
    fun use(): BackendStandIn = server.also { NetworkClient.baseUrl = it.baseUrl(); CrispSupportFragment.CHAT_URL = it.chatUrl() }
}
