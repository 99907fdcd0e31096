/*
 * Shows the mall website in a web view and lets the page open a product in the app. The web view
 * is set up once per binding, and later calls hand back the same root, so the loaded page is kept
 * when the user returns from a product. The page calls show on the injected "product" object,
 * which stores the id in the shared view model and opens the product summary. MallWebViewClient
 * switches the pull-to-refresh spinner on and off around each load.
 */
package iq.sgate.tas_heel.view.mall

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.mall.product.TaqseemMallViewModel
import app.ui.binding.MallWebBinding

class TaqseemMallWebFragment : BaseFragment<MallWebBinding>() {
    /**
     * Shared with the activity, so the chosen product id outlives this fragment's view.
     */
    private val viewModel: TaqseemMallViewModel by activityViewModels()

    override fun createBinding(inflater: ViewGroup?) =
        MallWebBinding.inflate(layoutInflater, inflater, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reuse the already set up web view when the binding is still alive
        if (bindingOrNull != null) {
            return bindingOrNull?.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
            val mallWebView = requireBinding().webView
            mallWebView.webViewClient = MallWebViewClient()
            mallWebView.settings.builtInZoomControls = false
            mallWebView.settings.setSupportZoom(false)
            mallWebView.settings.javaScriptCanOpenWindowsAutomatically = true

            mallWebView.settings.allowFileAccess = false
            mallWebView.settings.domStorageEnabled = true
            mallWebView.settings.javaScriptEnabled = true
            mallWebView.loadUrl(MALL_URL)
            // Pulling down reloads the page; the client stops the spinner when it has loaded.
            requireBinding().swipeRefresh.setOnRefreshListener { mallWebView.reload() }
            // Exposed to the page's JavaScript as "product"
            mallWebView.addJavascriptInterface(object {
                @JavascriptInterface
                fun show(id: String) {
                    // Methods marked @JavascriptInterface run off the main thread, so the check,
                    // the view model update and the navigation are posted to the UI thread; with
                    // no activity attached the call is dropped.
                    activity?.runOnUiThread {
                        // The web view's url may only be read on the UI thread; a call made while
                        // the page is off the mall's scheme and host is ignored.
                        if (!isMallPage(mallWebView.url)) return@runOnUiThread
                        viewModel.selectProduct(id)
                        TaqseemMallWebFragmentDirections.actionMallWebFragmentToProductSummaryFragment()
                            .navigateWithDirections()
                    }
                }
            }, "product")
        }

        return bindingOrNull?.root
    }

    private fun isMallPage(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val mall = Uri.parse(MALL_URL)
        return page.scheme == mall.scheme && page.host == mall.host
    }

    inner class MallWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each load, including one started by pulling down, keeps the spinner on until
            // onPageFinished clears it.
            requireBinding().swipeRefresh.isRefreshing = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            requireBinding().swipeRefresh.isRefreshing = false
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun registerBackHandler() {
    }

    companion object {
        /** The mall site's address: one setting, pointed elsewhere (e.g. a local stand-in) before the page opens. */
        var MALL_URL = "https://app.tasheel.io"
    }

}
