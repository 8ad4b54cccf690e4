/*
 * Reads the stored push messaging token from preferences and fails with MessagingTokenIsAbsent
 * when there is none.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure.PhoneVerificationFailure
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class GetPushMessagingToken : UseCase<String, UseCase.None>() {

    /**
     * A null result and an empty string both count as a missing token, so success only ever
     * carries a non-empty value.
     */
    override suspend fun run(params: None): Either<Failure<*>, String> =

        (PreferenceUtil.getString("DeviceGCMToken", String.empty())
            ?.let { if (it.isEmpty()) null else success(it) }
            ?: failure(wrapFailure()))

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =

        PhoneVerificationFailure.MessagingTokenIsAbsent(causedBy, at)
}
