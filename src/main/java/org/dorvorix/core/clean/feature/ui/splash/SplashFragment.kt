/*
 * Drives app startup as a chain of events from SplashViewModel. The Google services check, version
 * check, data load, locale load and last-login check each run when the view model emits the
 * matching event, and each ends by leaving this activity for the start or login screen or by
 * finishing it. The steps share the view model, the Koin scope's connectivity controller and the
 * logo GIF resource, and are linked only through the event stream observed in onCreateView.
 */
package org.dorvorix.core.clean.feature.ui.splash

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.Job

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.start.StartScreenActivity
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.waitForCompletion
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.connectivity.controller.Connectivity
import org.dorvorix.core.clean.feature.ui.language.viewmodel.LocaleViewModel
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.splash.event.SplashEvent
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import kotlin.LazyThreadSafetyMode

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class SplashFragment : BaseFragment() {

    // View model resolved from this fragment's own Koin scope
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(null, null, null, { ViewModelOwner.from(this, this) },
                SplashViewModel::class, null)
    }
    private val localeViewModel: LocaleViewModel by viewModel()
    private val connectivity by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<Connectivity>() }
    /**
     * Resource id of the logo GIF, looked up in the Koin scope under the "splash_logo" qualifier.
     */
    private val logoAnimationResId by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<Int>(named("splash_logo")) }

    override fun isLoginRequired(): Boolean = false

    override fun layoutId(): Int = R.layout.fragment_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Observers are registered each time the view is created, so events are only handled while
        // a view exists.
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.failure, ::handleFailure)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun handleEvent(event: Event<*>?) {
        // The flag is cleared before dispatch so a redelivered event does not repeat its step;
        // events already handled are ignored, and the else branch passes them to the base class
        // with the flag already cleared.
        if (event != null && event.unhandled) {
            event.unhandled = false
            when (event) {
                is SplashEvent.GoogleServicesAvailable ->
                    viewModel.getApplicationInstanceId()
                is SplashEvent.GoogleServicesResolution ->
                    resolveGoogleApi(event.errorCode)
                is SplashEvent.GoogleServicesUnavailable -> {
                    val errorMessage = event.errorString
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    requireActivity().finish()
                }
                is SplashEvent.CheckAppVersion -> checkAppVersion()
                is SplashEvent.AppUpdateNeeded ->
                    suggestAppUpdate(true)
                is SplashEvent.AppUpdateRecommended ->
                    suggestAppUpdate(false)
                is SplashEvent.AppVersionIsValid -> loadData()
                is SplashEvent.DataIsLoaded -> checkLocaleAndLastLogin()
                is SplashEvent.DataIsNotLoaded -> {
                    // Passing the locale and last-login step to notify means a failed data fetch
                    // does not halt startup.
                    notify(DATA_FETCH_ERROR_STRING) { checkLocaleAndLastLogin() }
                }
                is SplashEvent.FirstLogin -> moveToStartScreen()
                is SplashEvent.SubsequentLogin -> moveToLoginScreen()
                else -> super.handleEvent(event)
            }
        }
    }

    /**
     * Uses request code 100, so the result of the resolution dialog comes back through
     * onActivityResult; the dialog cannot be cancelled, so the user must act on it.
     */
    private fun resolveGoogleApi(errorCode: Int): Job =
        viewModel.resolveGoogleApi(this, errorCode, GOOGLE_SERVICES_RESOLUTION_REQUEST) {
            setCancelable(false)
            show()
        }

    private fun checkAppVersion() {
        // The version check needs a network; offline, an error is shown and the activity finishes.
        if (connectivity.isConnected()) viewModel.checkAppVersion()
        else notifyError(R.string.no_connection_text, action = requireActivity()::finish)
    }

    /**
     * When mandatory, the hard update text is shown and cancelling finishes the app; otherwise the
     * soft text is shown and cancelling goes on to loadData. Either way, Update goes to
     * toGooglePlay.
     */
    private fun suggestAppUpdate(mandatory: Boolean) {
        PopupManager.createDoubleButtonPopup(
                if (mandatory) R.string.update_pop_up_hard else R.string.update_pop_up_soft,
                R.string.button_cancel,
                R.string.button_update,
                Callback { if (mandatory) requireActivity().finish() else loadData() },
                Callback { toGooglePlay() }).apply {
            isModal = true
            show()
        }
    }

    private fun toGooglePlay() {
        val appPackageName = requireContext().packageName
        try {
            // Tries the store app's market URI first and falls back to the web page when no
            // activity handles it; the splash then finishes in both cases.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
        requireActivity().finish()
    }

    private fun loadData() {
        viewModel.loadData { startAnimation(prepareAnimation()) }
    }

    /**
     * Any failure while decoding the GIF gives null, which startAnimation takes as no animation.
     */
    private fun prepareAnimation(): GifDrawable? = try { GifDrawable(resources, logoAnimationResId) }
                                                   catch (e: Exception) { null }

    @VisibleForTesting
    internal suspend fun startAnimation(animation: GifDrawable?) {
        if (animation != null) {
            view!!.findViewById<GifImageView>(R.id.logoAnimation).setImageDrawable(animation)
            animation.waitForCompletion(fallback = ANIMATION_FALLBACK_TIME)
        }
    }

    private fun checkLocaleAndLastLogin() {
        // The language results are ignored; the callback only moves on to the last-login check.
        localeViewModel.getAvailableLanguages { _, _ -> viewModel.checkLastLogin() }
    }

    private fun moveToStartScreen() {
        requireActivity().apply {
            // The splash activity's intent extras are copied to the next screen, and finish keeps
            // Back from returning to the splash.
            startActivity(StartScreenActivity.callingIntent(requireContext())
                    .putExtras(intent))
            finish()
        }
    }

    private fun moveToLoginScreen() {
        requireActivity().apply {
            startActivity(LoginContainerActivity.callingIntent(requireContext())
                    .putExtras(intent))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful resolution retries the instance-id fetch; any other result leaves
        // startup stopped.
        if (requestCode == GOOGLE_SERVICES_RESOLUTION_REQUEST && resultCode == Activity.RESULT_OK)
            viewModel.getApplicationInstanceId()
    }

    companion object {

        /**
         * Links the Google services resolution request to its result in onActivityResult.
         */
        private const val GOOGLE_SERVICES_RESOLUTION_REQUEST = 100
        private const val DATA_FETCH_ERROR_STRING = "Couldn't fetch app data"
    }
}
