/*
 * On an invalid SMS verification code, reports the attempt to analytics, then shows the
 * exception's message in a notification popup, resolved against the current activity.
 */
package org.dorvorix.core.background.impl

import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.background.IBackgroundErrorHandler
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.exception.DorvoRixBackgroundException
import org.dorvorix.core.views.popup.PopupManager

class InvalidSmsVerificationCodeHandler : IBackgroundErrorHandler {
    override fun handle(exception: DorvoRixBackgroundException?) {
        koin.get<AnalyticsFacade>()
            .userDidEnterInvalidSmsCode()
        // A null exception leaves the message null, and it is still passed to the popup.
        val message = exception?.getErrorMessage(ApplicationWrapper.getApp().currentActivity)
        PopupManager.showNotificationPopup(message)
    }
}
