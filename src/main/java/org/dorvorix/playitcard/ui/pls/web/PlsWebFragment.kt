/*
 * Shows a web page inside a WebView, taking its address from the fragment arguments, and keeps a
 * progress bar visible while each page loads. onViewCreated binds the WebView and progress bar,
 * then configures them and starts loading at once. onDestroyView clears both references. The
 * options menu adds a settings entry that opens the web settings screen.
 */
package org.dorvorix.playitcard.ui.pls.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.playitcard.R

class PlsWebFragment : BaseFragment() {

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Read on first use, inside configureWebView. A missing arguments bundle, a missing key or a
     * non-String value throws there rather than when the fragment is built.
     */
    private val plsUrl: String by lazy {
        requireArguments().get(KEY_URL) as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, so
        // the settings entry would not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.plsWebView)
        progressBar = view.findViewById(R.id.webViewProgress)
        configureWebView()
    }

    override fun onDestroyView() {
        // Dropping the references lets the old view hierarchy be freed while the fragment itself
        // may stay on the back stack.
        progressBar = null
        webView = null
        super.onDestroyView()
    }

    private fun configureWebView() {
        val plsWebViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Page callbacks can still arrive after onDestroyView has nulled progressBar; the
                // safe call then does nothing.
                progressBar?.show()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar?.hide()
                super.onPageFinished(view, url)
            }
        }

        webView?.apply {
            webViewClient = plsWebViewClient
            webChromeClient = WebChromeClient()
            settings.apply {
                // Overview mode plus a wide viewport fit pages laid out for wider screens to the
                // view. JavaScript and DOM storage let script-driven pages run.
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                allowContentAccess = true
                domStorageEnabled = true
            }
            loadUrl(plsUrl)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_pls_webview

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_playit_pls, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                findNavController().to(
                    destinationId = R.id.plsWebSettingsFragment,
                    block = { navigate(R.id.action_plsWebFragment_to_plsWebSettingsFragment) }
                )
                // Returning true marks the item as handled, so it is not passed on to other
                // handlers.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val KEY_URL = "plsUrl"
    }
}
