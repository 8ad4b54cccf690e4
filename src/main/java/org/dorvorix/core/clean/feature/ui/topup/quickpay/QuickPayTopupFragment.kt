/*
 * Shows the quick-pay e-card top-up page in a WebView and reports completion once the page
 * navigates to the expected return URL; both URLs come from navigation arguments. When the view is
 * created, it first applies the app's chosen locale, then configures the WebView and loads the
 * page. A nested WebViewClient shows and hides the progress bar. When a page load starts at the
 * return URL, it shows a success notification, stops loading, pops out of this screen and logs an
 * analytics event.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import java.util.Locale

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.base.extension.show
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade

class QuickPayTopupFragment : BaseFragment(false) {

    companion object {
        private const val HTTP_AGENT = "http.agent"
    }

    override fun layoutId(): Int = R.layout.fragment_web_view

    override fun getTitle(): Int = R.string.bacca_ecard_header

    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null

    private val args by navArgs<QuickPayTopupFragmentArgs>()

    /**
     * The Koin root scope is resolved when the fragment is constructed, but the analytics facade
     * itself is fetched only on first use.
     */
    private val rootScope = getKoin().scopeRegistry.rootScope
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { rootScope.get<AnalyticsFacade>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be looked up before configureWebView, which reaches webView through a
        // safe call and would otherwise do nothing at all.
        webView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)
        updateAppLocale()
        configureWebView()
    }

    override fun onDestroyView() {
        // Clears the view references so the fragment does not hold on to the destroyed hierarchy;
        // late client callbacks then see null and skip progress bar updates.
        progressBar = null
        webView = null
        super.onDestroyView()
    }

    @Suppress("deprecation")
    private fun updateAppLocale() {
        // Below API 24 nothing changes; on newer versions both the JVM default locale and the
        // activity base context's resources are switched to the language manager's current locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val languageManager = ApplicationWrapper.getApp().languageManager
            val currentLocale = languageManager.currentLocale
            val resources = activity?.baseContext?.resources
            Locale.setDefault(currentLocale)
            resources?.configuration?.let { configuration ->
                configuration.setLocale(currentLocale)
                context?.createConfigurationContext(configuration)
                // This deprecated call, hence the suppression on the method, rewrites the
                // resources' configuration in place and keeps the current display metrics.
                resources?.let { it.updateConfiguration(configuration, it.displayMetrics) }
            }
        }
    }

    private fun configureWebView() = webView?.apply {
        // Reuse the system WebView user agent
        val agent = System.getProperty(HTTP_AGENT)

        webViewClient = QuickPayWebViewClient()
        with(settings) {
            // Set to the JVM http.agent property; if that property is unset the value is null, and
            // WebView then falls back to its default user agent.
            userAgentString = agent
            javaScriptEnabled = true
        }

        // Loading starts only here, after the client is set, so the client observes the very first
        // page start.
        loadUrl(args.ecardUrl)
    }

    private fun notifyResponse(@StringRes stringRes: Int) {
        // Shows the message through notify, whose callback leaves this screen with the pop action
        // through the from helper keyed to this destination; loading is then stopped so the return
        // page does not keep loading.
        notify(stringRes) { findNavController().from(R.id.quickPayTopupFragment) { navigate(R.id.action_quickPayTopupFragment_pop) } }
        webView?.stopLoading()
    }

    private inner class QuickPayWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressBar?.show()
            // This is an exact string match, so a return URL that differs only in query, fragment
            // or trailing slash will not trigger completion. It is checked on page start rather
            // than finish, so the result is handled before the return page loads.
            if (url == args.returnUrl) {
                notifyResponse(R.string.successfull_transaction_notification_message)
                // Logged once per page start at the return URL, so a repeated navigation to that
                // URL would log the event again.
                analytics.topup1toDipAccountWithEcardQuickPayCompleted()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Hides the progress bar on every finished load, regardless of which URL was loaded.
            progressBar?.hide()
        }
    }
}
