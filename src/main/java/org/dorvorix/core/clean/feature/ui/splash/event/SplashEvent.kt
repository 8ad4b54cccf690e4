/*
 * Defines the closed set of splash outcomes: Google Play services availability, app version
 * checks, data loading and first versus later login. Every subclass passes Unit to Event.
 */
package org.dorvorix.core.clean.feature.ui.splash.event

import org.dorvorix.base.domain.event.Event

@Suppress("ClassName")
sealed class SplashEvent : Event<Unit>(Unit) {

    class GoogleServicesAvailable() : SplashEvent()
    /**
     * errorCode is the services error code; GoogleServicesUnavailable carries a display string
     * instead.
     */
    class GoogleServicesResolution(val errorCode: Int) : SplashEvent()
    class GoogleServicesUnavailable(val errorString: String) : SplashEvent()

    class CheckAppVersion() : SplashEvent()
    class AppUpdateNeeded() : SplashEvent()
    class AppUpdateRecommended() : SplashEvent()
    class AppVersionIsValid() : SplashEvent()

    class DataIsLoaded() : SplashEvent()
    class DataIsNotLoaded() : SplashEvent()

    class FirstLogin() : SplashEvent()
    class SubsequentLogin() : SplashEvent()

}
