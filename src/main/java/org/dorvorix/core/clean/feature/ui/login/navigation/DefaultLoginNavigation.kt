/*
 * Handles the login screen's two navigation actions: opening registration once a registration
 * language has been resolved, and contacting support. Both actions act only while the controller
 * holds a fragment, which the base Controller's setup stores and destroy clears. The contact path
 * picks its branch from appConfig.videoCall. The video branch checks the phone number, asks for
 * confirmation in a popup, requests permissions inside the activity's lifecycle scope, and
 * enqueues an API request only when they are granted. Otherwise it opens a contact web page.
 */
package org.dorvorix.core.clean.feature.ui.login.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.PermissionRequestLauncher
import org.dorvorix.core.ActivityEnum
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.api.entity.VideoCallLoginRequestEntity
import org.dorvorix.core.clean.base.extension.appBuildConfig
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.ui.language.viewmodel.LocaleViewModel
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.utils.validation.PhoneValidationUtils
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.either.Either
import org.dorvorix.either.awaitMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters

/**
 * The injected handler receives the Left error whenever the permission step yields no launcher
 * result.
 */
internal class DefaultLoginNavigation constructor (private val permissionRequestFailureHandler: PermissionRequestFailureHandler) : LoginNavigation.Controller() {

    override fun toRegistration(parameters: DefinitionParameters?) {
        fragment?.let {
            navigateToRegistration(it.requireActivity())
        }
    }

    override fun toContactForm(parameters: DefinitionParameters?) {
        if (fragment != null && parameters != null) {
            // The indexes must match the order passed to parametersOf in
            // LoginNavigation.Controller.setup: the launcher provider first, then the phone
            // provider.
            val launcher: () -> Either<Throwable, PermissionRequestLauncher> = parameters[0]
            val phone: () -> String = parameters[1]
            // Both providers are invoked here, at click time, so the phone and launcher reflect
            // the state when the button is pressed.
            contactSupport(fragment!!.requireActivity(), appConfig.videoCall, launcher.invoke(), phone.invoke())
        }
    }

    private fun navigateToRegistration(activity: ComponentActivity) {
        // The registration activity is started only inside the getRegistrationLanguage callback,
        // so nothing opens until that call answers.
        activity.viewModel<LocaleViewModel>().value.getRegistrationLanguage {
            val intent = Intent(activity, ApplicationWrapper.getApp().getActivityClass(ActivityEnum.REGISTRATION))
            activity.startActivity(intent)
        }
    }

    private fun contactSupport(activity: ComponentActivity, videoCall: Boolean, permissionsLauncher: Either<Throwable, PermissionRequestLauncher>, phone: String) {
        if (videoCall) {
            requestVideoCall(activity, phone, permissionsLauncher)
        } else {
            redirectToContactForm(activity)
        }
    }

    private fun requestVideoCall(activity: ComponentActivity, phone: String, permissionsLauncher: Either<Throwable, PermissionRequestLauncher>) {
        // An invalid number only shows a notification popup; no permission request or API call
        // follows.
        if (!PhoneValidationUtils.isPhoneValid(phone)) {
            PopupManager.showNotificationPopup(R.string.empty_phone_number)
        } else {
            PopupManager.showCallRequestPopup(R.string.stay_in_zone, object : Callback {
                override fun onActionPerformed() {
                    activity.lifecycleScope.launch {
                        // awaitMap calls launch() only on a Right launcher; a Left is routed to
                        // the failure handler and counted as not granted, while a Right result
                        // carries the granted flag.
                        val granted = when (val result = permissionsLauncher.awaitMap { it.launch() }) {
                            is Either.Left -> {
                                permissionRequestFailureHandler.handle(result.a)
                                false
                            }
                            is Either.Right -> result.b
                        }
                        // When permission is denied the coroutine simply ends, with no further
                        // feedback from this method.
                        if (granted)
                            makeVideoCallApiRequest(phone)
                    }
                }
            })
        }
    }

    private fun makeVideoCallApiRequest(phone: String) {
        val req = VideoCallLoginRequestEntity()
        // Validation ran on the raw input, while the request sends the StringUtils-cleaned number.
        val phoneNo = StringUtils.removeNonDecimals(phone)
        req.appVersion = appBuildConfig.versionName
        req.devType = "android"
        // If no device token is stored, the literal placeholder text is sent instead.
        req.devToken = PreferenceUtil.getString("DeviceGCMToken", "no token registered for this device")
        req.deviceUUID = ApplicationWrapper.getApp().instanceId

        // The call is enqueued with a DefaultCallback, and its outcome is not observed here.
        Api.get().requestVideoCall(phoneNo, req).enqueue(DefaultCallback())
    }

    private fun redirectToContactForm(activity: Activity) {
        try {
            // If no app can handle the configured contactUs link, the URL from the string
            // resources is opened instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.links.contactUs)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.playit_url_contact_us))))
        }
    }
}
