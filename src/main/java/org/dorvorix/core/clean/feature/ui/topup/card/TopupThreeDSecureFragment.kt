/*
 * Shows a card issuer's 3-D Secure page. After the view is created, it applies the app locale,
 * then POSTs the PaReq, TermUrl and MD form fields from the navigation arguments to the ACS URL in
 * a WebView. An inner WebViewClient shows a progress bar while pages load. When a finished page's
 * URL equals the success or error URL, the client notifies the user and navigates away. View
 * references live only between onViewCreated and onDestroyView.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.net.URLEncoder
import java.util.Locale
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.presentation.BaseFragment

/**
 * Fragment that shows the card issuer's 3-D Secure page in a WebView.
 */
class TopupThreeDSecureFragment : BaseFragment(false) {

    private val args: TopupThreeDSecureFragmentArgs by navArgs()

    override fun getTitle(): Int = org.dorvorix.core.R.string.topup_title
    override fun layoutId(): Int = R.layout.fragment_topup_three_d_secure
    /**
     * These are held only while the view exists and are cleared in onDestroyView, so every use
     * goes through a safe call.
     */
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)

        // The locale is applied before configureWebView issues the POST.
        updateAppLocale()
        configureWebView()
    }

    override fun onDestroyView() {
        progressBar = null
        webView = null
        super.onDestroyView()
    }

    private inner class TopupWebViewClient: WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressBar?.show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            progressBar?.hide()
            // This is an exact string match. A finished URL that differs from successUrl in any
            // character, such as an extra query, falls through to the error check; if that fails
            // too, only the progress bar is hidden.
            if (url == args.successUrl) {
                notify(R.string.successfull_transaction_notification_message) {
                    findNavController().from(R.id.topupThreeDSecureFragment) {
                        navigate(R.id.action_topupThreeDSecureFragment_pop)
                    }
                }
            } else if (url == args.errorUrl) {
                notify(R.string.move_from_3d_card_failed) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    @Suppress("deprecation")
    private fun updateAppLocale() {
        // Below API 24 nothing changes. On newer versions, the default Locale and the activity's
        // base resources take the language manager's current locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val currentLocale = ApplicationWrapper.getApp().languageManager.currentLocale
            val resources = activity?.baseContext?.resources
            Locale.setDefault(currentLocale)
            resources?.configuration?.let { config ->
                config.setLocale(currentLocale)
                context?.createConfigurationContext(config)
                resources?.let { it.updateConfiguration(config, it.displayMetrics) }
            }
        }
    }

    @Suppress("deprecation")
    private fun configureWebView(): WebView? {
        return webView?.apply {
            // The JVM's http.agent property is reused as the WebView user agent.
            val useragent = System.getProperty(HTTP_AGENT)
            settings.userAgentString = useragent
            settings.javaScriptEnabled = true

            webViewClient = TopupWebViewClient()

            // Each value is form-encoded, so a PaReq of "a b=c" becomes PaReq=a+b%3Dc. The three
            // fields are joined with '&' into one request body.
            val postData = arrayOf(
                "$PARAM_PA_REQ$EQUALS${URLEncoder.encode(args.paReq, UTF_8)}",
                "$PARAM_TERM_URL$EQUALS${URLEncoder.encode(args.termUrl, UTF_8)}",
                "$PARAM_MD$EQUALS${URLEncoder.encode(args.md, UTF_8)}"
            ).joinToString(AND.toString())

            // The body is sent as a POST to acsUrl. The encoded text is plain ASCII, so converting
            // it to bytes leaves it unchanged.
            postUrl(
                args.acsUrl,
                postData.toByteArray()
            )
        }
    }

    companion object {
        private const val HTTP_AGENT = "http.agent"
        private const val AND = '&'
        private const val EQUALS = '='
        private const val PARAM_PA_REQ = "PaReq"
        private const val PARAM_TERM_URL = "TermUrl"
        private const val PARAM_MD = "MD"
        /**
         * This is the charset name "UTF-8", passed as the string argument that
         * URLEncoder.encode(String, String) expects.
         */
        private val UTF_8 = Charsets.UTF_8.displayName()
    }
}
