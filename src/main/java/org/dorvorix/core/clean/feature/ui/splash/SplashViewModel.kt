package org.dorvorix.core.clean.feature.ui.splash

import android.app.Dialog
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.app.domain.interactor.GetAppVersionStatus
import org.dorvorix.core.clean.feature.sdk.app.domain.model.VersionStatus
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountries
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.GetErrorDialog
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.GetErrorString
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.IsGooglePlayServicesAvailable
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.IsUserResolvableError
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.util.isSuccess
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetInitLanguageIso3
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetLanguages
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetLastLogin
import org.dorvorix.core.clean.feature.ui.splash.event.SplashEvent
import org.dorvorix.instanceid.sdk.domain.interactor.GetAppInstanceId

class SplashViewModel(
        contextProvider: () -> Context,
        private val isGooglePlayServicesAvailable: IsGooglePlayServicesAvailable,
        private val isUserResolvableError: IsUserResolvableError,
        private val getErrorDialog: GetErrorDialog,
        private val getErrorString: GetErrorString,
        private val getAppInstanceId: GetAppInstanceId,
        private val getAppVersionStatus: GetAppVersionStatus,
        private val getInitLanguageIso3: GetInitLanguageIso3,
        private val getLanguages: GetLanguages,
        private val getCountries: GetCountries,
        private val getLastLogin: GetLastLogin
) : BaseViewModel() {
  init {
    // The check starts as soon as the view model is created.
    checkGoogleApi(contextProvider())
  }

  /** Asynchronously check for Google Play Services availability. */
  private fun checkGoogleApi(context: Context) = viewModelScope.launch {
    // Does the device have compatible version of the Google Play Services?
    isGooglePlayServicesAvailable(context).fold({}) {
      // A failed availability check never reaches here and posts no event.
      if (isSuccess(it)) {
        // ...yes, all ok and we can continue.
        forcePostEvent(SplashEvent.GoogleServicesAvailable())
      } else {
        // ... no. We'll request an Activity user intervention to resolve it.
        if (isResolvable(it)) {
          // This is reached only when resolvability was confirmed. A failed lookup counts as not
          // resolvable and goes to the message path.
          forcePostEvent(SplashEvent.GoogleServicesResolution(it))
        } else {
          // We also need a human readable text to present to user.
          val errorString = getErrorString(it).either({ UNKNOWN_ERROR_STRING }, { errorString -> errorString })
          forcePostEvent(SplashEvent.GoogleServicesUnavailable(errorString))
        }
      }
    }
  }

  /** Can the user resolve an error reported by the GoogleApiAvailability? */
  private suspend fun isResolvable(errorCode: Int) = isUserResolvableError(errorCode).either({ false }, { it })

  /** Asynchronously returns a dialog to resolve Google API error. */
  fun resolveGoogleApi(fragment: Fragment, errorCode: Int, requestCode: Int, callback: Dialog.() -> Unit) = viewModelScope.launch {
    // If no dialog is produced, the callback is never called.
    getErrorDialog(GetErrorDialog.Params(fragment, errorCode, requestCode))
            .either({}) { callback(it) }
  }

  /** Requests the app instance id and, if one is returned, dispatches the app version check event. */
  fun getApplicationInstanceId() = viewModelScope.launch {
    // A non-String id posts nothing, so the app version check is never started.
    getAppInstanceId(UseCase.None).either(::postFailure) { appInstanceId ->
      if (appInstanceId is String) forcePostEvent(SplashEvent.CheckAppVersion())
    }
  }

  /** Checks the app version status for the initial language and dispatches the matching event. */
  fun checkAppVersion() = viewModelScope.launch {
    // The default language is used when the initial language cannot be read.
    var languageCode = Language.DEFAULT.code
    getInitLanguageIso3(UseCase.None).either({}, { languageCode = it })
    // If the version status lookup fails, no event is posted.
    getAppVersionStatus(languageCode).either({}, {
      when (it) {
        VersionStatus.WHITE -> forcePostEvent(SplashEvent.AppVersionIsValid())
        VersionStatus.GRAY -> forcePostEvent(SplashEvent.AppUpdateRecommended())
        // UNKNOWN posts nothing. Every status other than WHITE, GRAY and UNKNOWN is treated as
        // requiring an update.
        VersionStatus.UNKNOWN -> {}
        else -> forcePostEvent(SplashEvent.AppUpdateNeeded())
      }
    })
  }

  /**
   * Runs asynchronously and waits for:
   *
   * 1) [GetLanguages]
   * 2) [GetCountries]
   * 3) animation.invoke
   * 4) a minimum delay
   *
   * If none of the results is a failure, dispatches data loaded event,
   * otherwise data is not loaded event.
   */
  fun loadData(animation: suspend () -> Unit) = viewModelScope.launch {
    // All four run concurrently, so the splash lasts as long as the slowest of them and never less
    // than 1500 ms.
    val res = listOf(
            async { getLanguages(UseCase.None) },
            async { getCountries(UseCase.None) },
            async { animation() },
            async { delay(1500) }
    ).awaitAll()
    // Only the use-case results can be a Failure, since the animation and delay yield Unit. An
    // exception in any branch cancels the others and posts neither event.
    if (res.any { it is Failure<*> }) forcePostEvent(SplashEvent.DataIsNotLoaded())
    else forcePostEvent(SplashEvent.DataIsLoaded())
  }

  /**
   * Looks for last login record and decides if this login is a first login.
   * Asynchronously dispatches the first or subsequent login event for further processing.
   */
  fun checkLastLogin() = viewModelScope.launch {
    // A failed lookup counts as no record. Like an empty record, it is reported as a first login.
    val lastLogin = getLastLogin(UseCase.None).either({ null }, { it })
    if (lastLogin.isNullOrEmpty()) forcePostEvent(SplashEvent.FirstLogin())
    else forcePostEvent(SplashEvent.SubsequentLogin())
  }

  companion object {
    private const val UNKNOWN_ERROR_STRING = "Failed to resolve Google Services"
  }
}
