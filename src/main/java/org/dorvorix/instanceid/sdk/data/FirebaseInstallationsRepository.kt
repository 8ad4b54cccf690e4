/*
 * Wraps the task-based Firebase Installations API in a suspending call that returns an Either
 * instead of throwing. The Firebase implementation gets a task from the api, and request suspends
 * until one of three listeners fires. Success resumes with Right holding the result, while failure
 * or cancellation resumes with Left built by the given failure factory.
 */
package org.dorvorix.instanceid.sdk.data

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.either.Either
import org.dorvorix.instanceid.sdk.domain.failure.FirebaseInstallationsFailure

internal interface FirebaseInstallationsRepository {

  suspend fun getFirebaseInstanceId(): Either<Failure<*>, String>

  class Firebase(
    private val api: FirebaseInstallationsApi
  ) : Repository(), FirebaseInstallationsRepository {
    // Every failure from this call becomes InstallationIdUnavailable, with the reason text set by
    // request.
    override suspend fun getFirebaseInstanceId(): Either<Failure<*>, String> =
      request(
        api.getFirebaseAppInstanceId(),
        Failure.Factory { reason: String -> FirebaseInstallationsFailure.InstallationIdUnavailable(reason) }
      )

    // Suspends until the task succeeds, fails or is cancelled, mapping failures through the factory.
    private suspend inline fun <T> request(
      task: Task<T>,
      failureFactory: Failure.Factory<String>
    ): Either<Failure<*>, T> =
      suspendCoroutine { continuation ->
        task
          .addOnSuccessListener { result ->
            continuation.resume(Either.Right(result))
          }
          .addOnFailureListener { failure ->
            continuation.resume(
              Either.Left(failureFactory.produce("FirebaseInstallations failure occurred \n$failure"))
            )
          }
          .addOnCanceledListener {
            // Cancellation also yields a Left, with a fixed message instead of the failure text.
            continuation.resume(
              Either.Left(failureFactory.produce("FirebaseInstallations request was cancelled"))
            )
          }
      }
  }
}
