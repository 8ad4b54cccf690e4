/*
 * Checks whether Google Play services can be used on the device, and helps resolve the problem
 * when they cannot, by forwarding each call to the library's GoogleApiAvailability singleton.
 * Every call goes through request. A returned value becomes Either.Right, and any thrown error
 * becomes Either.Left holding a failure chosen per method. Callers therefore handle problems
 * through the result rather than through exceptions.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.data

import android.app.Dialog
import android.content.Context

import androidx.fragment.app.Fragment

import com.google.android.gms.common.GoogleApiAvailability

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.failure.GoogleApiAvailabilityFailure
import org.dorvorix.either.Either

interface GoogleApiAvailabilityRepository {

    /**
     * The Int is the library's status code, passed through unchanged.
     */
    fun isGooglePlayServicesAvailable(context: Context) : Either<Failure<*>, Int>

    fun isUserResolvableError(errorCode: Int) : Either<Failure<*>, Boolean>

    fun getErrorDialog(fragment: Fragment, errorCode: Int, requestCode: Int) : Either<Failure<*>, Dialog>

    fun getErrorString(errorCode: Int) : Either<Failure<*>, String>

    class GoogleApi : Repository(), GoogleApiAvailabilityRepository {

        // All four methods share this instance, which is fetched once when the repository is
        // created.
        private val api = GoogleApiAvailability.getInstance()

        override fun isGooglePlayServicesAvailable(context: Context) : Either<Failure<*>, Int> = request(
            { api.isGooglePlayServicesAvailable(context) },
            Failure.Factory { GoogleApiAvailabilityFailure.ApiUnavailable(it) }
        )

        override fun isUserResolvableError(errorCode: Int) : Either<Failure<*>, Boolean> = request(
            { api.isUserResolvableError(errorCode) },
            Failure.Factory { GoogleApiAvailabilityFailure.UnknownError(it) }
        )

        // The !! makes a null dialog throw, so request turns it into a ResolutionFailure rather
        // than returning a Right that holds null.
        override fun getErrorDialog(fragment: Fragment, errorCode: Int, requestCode: Int) : Either<Failure<*>, Dialog> = request(
            { api.getErrorDialog(fragment, errorCode, requestCode)!! },
            Failure.Factory { GoogleApiAvailabilityFailure.ResolutionFailure(it) }
        )

        override fun getErrorString(errorCode: Int): Either<Failure<*>, String> = request(
            { api.getErrorString(errorCode) },
            Failure.Factory { GoogleApiAvailabilityFailure.ResolutionFailure(it) }
        )

        // Runs the call and wraps any thrown error into a failure produced by the given factory
        private inline fun <T> request(
            call: () -> T,
            failureFactory: Failure.Factory<Throwable>
        ) : Either<Failure<*>, T> = try {
            Either.Right(call())
        } catch (e: Throwable) {
            // Because this catches Throwable, JVM errors also come back as a Left, not only
            // exceptions.
            Either.Left(failureFactory.produce(e))
        }
    }
}
