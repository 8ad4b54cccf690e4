/*
 * Base activity that adds session, locale, privacy-blocking and popup handling to the standard
 * lifecycle. attachBaseContext wraps the context in the chosen language before any other callback
 * runs. onCreate checks the session, connects the application view model's failure, event and
 * loading streams to uiController, and then starts observing the blocking status. onResume
 * completes any pending logout, checks the session again and makes the root view focusable. The
 * back key goes to the top popup first, and both back and finish close all popups.
 */
package org.dorvorix.core.activity.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType
import org.dorvorix.advancedpermissions.lifecycle.RepeatTransferPermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.RequestDipTransferPermissionsLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.ScanDocumentsPermissionLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.ScanQrPermissionLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.SelfiePermissionLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.SendDipTransferPermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.SupervisionPermissionsLifecycleObserver
import org.dorvorix.advancedpermissions.lifecycle.VideoCallPermissionsLifecycleObserver
import org.dorvorix.base.extension.debug
import org.dorvorix.base.extension.not
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.DefaultUIController
import org.dorvorix.core.clean.base.presentation.lifecycle.AnalyticsScreenTitleListener
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.session.extension.isLoggedIn
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.application.ApplicationViewModel
import org.dorvorix.core.clean.feature.ui.application.getViewModel as getApplicationViewModel
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleController
import org.dorvorix.core.clean.feature.ui.language.converter.toPresentation
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation
import org.dorvorix.core.clean.feature.ui.language.viewmodel.LocaleViewModel
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.form.Form
import org.dorvorix.core.managers.RingtoneManager
import org.dorvorix.core.managers.SessionManager
import org.dorvorix.core.views.popup.PopupManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base [AppCompatActivity] class that provides functionality for:
 *  * observing view model
 *  * handling lifecycle
 */
abstract class DorvoRixBaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate. While it is null, the stream observers and updateBlockingStatus calls are
     * skipped.
     */
    internal var appViewModel: ApplicationViewModel? = null

    private val loginRequired = true
    /**
     * Subclasses can override this to false, which stops restartIfModelLost and
     * handlePrivacyRestrictions from doing anything.
     */
    open val isLoginRequired: Boolean
        get() = loginRequired

    val form: Form by lazy { Form(this) }
    /**
     * This is the first child of the content frame, so it is null until a content view has been
     * set.
     */
    val rootView: ViewGroup?
        get() = findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0) as ViewGroup?

    val permissionLifecycleObservers: Map<AppPermissionRequestType, PermissionRequestLifecycleObserver> = mapOf(
        AppPermissionRequestType.SELFIE to SelfiePermissionLifecycleObserver(this),
        AppPermissionRequestType.SCAN_DOCUMENTS to ScanDocumentsPermissionLifecycleObserver(this),
        AppPermissionRequestType.QR to ScanQrPermissionLifecycleObserver(this),
        AppPermissionRequestType.VIDEO_CALL to VideoCallPermissionsLifecycleObserver(this),
        AppPermissionRequestType.SEND_DIP_TRANSFER to SendDipTransferPermissionRequestLifecycleObserver(
            this
        ),
        AppPermissionRequestType.REQUEST_DIP_TRANSFER to RequestDipTransferPermissionsLifecycleObserver(
            this
        ),
        AppPermissionRequestType.REPEAT_DIP_TRANSFER to RepeatTransferPermissionRequestLifecycleObserver(
            this
        ),
        AppPermissionRequestType.SUPERVISION to SupervisionPermissionsLifecycleObserver(this)
    )

    /**
     * Created on first use, so the tag comes from the subclass that is actually running.
     */
    protected val uiController: DefaultUIController by lazy<DefaultUIController> {
        // The tag is the runtime subclass name, not DorvoRixBaseActivity.
        DefaultUIController(this, this::class.java.simpleName)
    }

    val localeController: LocaleController by inject()
    lateinit var currentActivityLanguage: LanguagePresentation
    /**
     * This is a bound reference, so localeController is resolved while the activity is being
     * constructed. It is then invoked from attachBaseContext, before onCreate, so an override
     * cannot rely on state that onCreate sets.
     */
    protected open val baseContextProvider: (Context, LanguagePresentation) -> Context =
        localeController::createConfigurationContext

    val localeViewModel by viewModel<LocaleViewModel>()

    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()
    private val blockingStatusObserver = Observer<BlockingStatus> { handleBlockingStatus(it) }
    protected open fun onBlockingStatusChanged(blockingStatus: BlockingStatus) = Unit

    private val languageMemoryStorage: LanguageMemoryStorage by inject()
    /**
     * Read once during construction, so every attachBaseContext call on this instance uses the
     * same language. Language.DEFAULT is used when memory storage holds no application language.
     */
    protected open val language: LanguagePresentation =
        languageMemoryStorage.applicationLanguage ?: Language.DEFAULT.toPresentation()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(baseContextProvider(newBase, language))
        // This stays uninitialised until attachBaseContext runs, and reading it earlier throws.
        currentActivityLanguage = language
    }

    /**
     * Initialize observers to live data of Application Level view model.
     * Initialize blocking status listener.
     */
    @CallSuper
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only schedules the close and does not return from onCreate, so the observers
        // below are still registered on a lost session.
        restartIfModelLost()

        lifecycle.addObserver(AnalyticsScreenTitleListener(this))

        appViewModel = application.getApplicationViewModel<ApplicationViewModel>()
        appViewModel?.let {
            with(it) {
                observe(failure, uiController::handleFailure)
                observe(event, uiController::handleEvent)
                // Each loading emission passes its jobs to the controller, and in debug builds it
                // also logs the emission.
                observe(loading) { jobs ->
                    uiController.handleLoading(jobs)
                    debug { Log.d("Loading", "from app view model") }
                }
            }
        }

        // This also runs from onNewIntent. Observing again with the same observer and owner adds
        // no duplicate, but it does request a new blocking status each time.
        handlePrivacyRestrictions()
    }

    @CallSuper
    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePrivacyRestrictions()
    }

    @CallSuper
    protected override fun onResume() {
        // The pending logout runs before super.onResume, and the flag is cleared so that it
        // happens only once.
        if (SessionManager.getInstance().isNeedLogout) {
            ApplicationWrapper.getApp().logOut()
            SessionManager.getInstance().isNeedLogout = false
        }
        super.onResume()
        restartIfModelLost()

        // Enabling focus for the root view.
        rootView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // This lets the root view take focus before its children, so focus has somewhere to go
            // when no child requests it.
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
    }

    @CallSuper
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key press resets the session timer.
        SessionManager.getInstance().resetTimer()
    }

    open fun getActivityLabel(): Int = android.R.string.unknownName

    protected open fun isRestrictedScreen(): Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With a popup open, back is always consumed. It stops the ringtone for the video-call
        // popup and hides the popup only if it is not modal. For example, a modal popup on top
        // means back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val popup = PopupManager.getTopPopup()
            if (popup != null) {
                if ("popupVideoCallTag" == popup.tag) {
                    RingtoneManager.getInstance().stopRingtone()
                }
                if (!popup.isModal) {
                    PopupManager.hide()
                }
                return true
            } else {
                // With no popup, this goes through onBackPressed, which also hides all popups.
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Popups are hidden before the default back handling closes the activity.
     */
    override fun onBackPressed() = PopupManager.hideAll().also { super.onBackPressed() }

    /**
     * Popups are hidden before the activity finishes, so none outlive it. cancelFlow goes through
     * this path too.
     */
    override fun finish() = PopupManager.hideAll().also { super.finish() }

    open fun cancelFlow(view: View?) {
        finish()
    }

    private fun handlePrivacyRestrictions() {
        if (isLoginRequired) {
            blockingStatus.observe(this, blockingStatusObserver)
            appViewModel?.updateBlockingStatus()
        }
    }

    private fun handleBlockingStatus(status: BlockingStatus?) {
        status?.apply {
            // A null status is ignored. A blocked status on a restricted screen redirects the
            // user, and any other status goes to onBlockingStatusChanged.
            if (BlockingStatus.isBlocked(this) && isRestrictedScreen()) {
                // The intent is built from the application's current activity rather than from
                // this one.
                val intent = Intent(
                    ApplicationWrapper.getApp().currentActivity,
                    MainActivity::class.java
                )
                intent.putExtra("deepLink", getString(R.string.deep_link_notifications))
                startActivity(intent)
                // Removing the observer stops further redirects until handlePrivacyRestrictions
                // registers it again, for example from onNewIntent or onCreate.
                blockingStatus.removeObserver(blockingStatusObserver)
            } else {
                onBlockingStatusChanged(this)
            }
        }
    }

    private fun restartIfModelLost() {
        // Runs in both onCreate and onResume. It closes this screen and restarts the application
        // whenever a login-required screen finds no session.
        if (isLoginRequired && not(isLoggedIn())) {
            finish()
            ApplicationWrapper.getApp().restartApplication()
        }
    }

}
