package support

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.ui.binding.CrispFragmentBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment

/**
 * The support chat: Crisp's web chatbox for the app's website id, shown in the page's WebView
 * (pushed from the main screen's `crisp_support` menu item).
 */
class CrispSupportFragment : BaseFragment<CrispFragmentBinding>(R.string.fragment_support) {

    override fun createBinding(parent: ViewGroup?) =
        CrispFragmentBinding.inflate(layoutInflater, parent, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().webView.apply {
            // The chatbox is a script page that keeps its session in local storage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(CHAT_URL + getString(R.string.main_crisp_website_id))
        }
    }

    companion object {
        /** The chat's address, to which the website id is appended: one setting, pointed elsewhere (e.g. a local stand-in) before the page opens. */
        var CHAT_URL = "https://go.crisp.chat/chat/embed/?website_id="
    }
}
