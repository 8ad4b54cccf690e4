/*
 * Offers the user a way back to sign-in after a background error. handle shows a two-button popup
 * with the exception's message over the current activity. Cancel does nothing, while Sign in
 * starts the login screen with the phone number and finishes the current activity. A shared
 * instance is created lazily through the companion.
 */
package org.dorvorix.core.background.impl

import android.app.Activity
import android.content.Intent
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.login.model.Credentials
import org.dorvorix.core.exception.DorvoRixBackgroundException
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager

class LoginNavigationErrorHandler {

    companion object {
        private var instance: LoginNavigationErrorHandler? = null
            private set(value) {
                field = value
            }

        /**
         * Returns the stored instance, or creates and stores one on the first call.
         */
        fun getInstance(): LoginNavigationErrorHandler {
            return instance ?: LoginNavigationErrorHandler().also { instance = it }
        }
    }

    fun handle(phoneNumber: String?, exception: DorvoRixBackgroundException) {
        val activity = ApplicationWrapper.getApp().currentActivity
        val errorMessage = exception.getErrorMessage(activity)
        PopupManager.createDoubleButtonPopup(
            errorMessage,
            activity.getString(R.string.button_cancel),
            activity.getString(R.string.button_sign_in),
            object : Callback {
                override fun onActionPerformed() {
                }
            },
            object : Callback {
                override fun onActionPerformed() {
                    moveToLoginScreen(activity, phoneNumber)
                }
            })
            .show()
    }

    /**
     * Returns the activity it was given, which is now finishing.
     */
    internal fun moveToLoginScreen(activity: Activity, phoneNumber: String?): Activity {
        activity.startActivity(createLoginIntent(activity, phoneNumber))
        activity.finish()
        return activity
    }

    private fun createLoginIntent(activity: Activity, phoneNumber: String?): Intent {
        // A null phone number becomes an empty string, so Credentials is always built.
        val credentials = Credentials(phoneNumber ?: "")
        return LoginContainerActivity.callingIntent(activity, credentials)
    }
}
