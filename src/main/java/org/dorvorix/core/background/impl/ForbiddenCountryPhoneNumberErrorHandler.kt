/*
 * Handles a background error for a phone number from a restricted country: it first records the
 * event in analytics, then hands the exception to the default handler.
 */
package org.dorvorix.core.background.impl

import org.dorvorix.core.background.IBackgroundErrorHandler
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.exception.DorvoRixBackgroundException
import org.koin.java.KoinJavaComponent

class ForbiddenCountryPhoneNumberErrorHandler : IBackgroundErrorHandler {
    override fun handle(exception: DorvoRixBackgroundException?) {
        KoinJavaComponent.get(AnalyticsFacade::class.java).userDidEnterRestrictedPhoneNumber()
        IBackgroundErrorHandler.DEFAULT.handle(exception)
    }
}
