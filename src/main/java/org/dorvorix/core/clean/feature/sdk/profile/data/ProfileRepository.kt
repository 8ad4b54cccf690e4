/*
 * Defines profile access that returns Either results, with a network implementation built on
 * ProfileApi. Fetching runs the call synchronously, converts the body to the domain model and maps
 * every thrown error to a Failure. Updating converts the domain address and hands the call to the
 * shared request helper.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.ProfileNetworkEntity
import org.dorvorix.core.clean.feature.sdk.profile.domain.converter.toMailingAddressEntity
import org.dorvorix.core.clean.feature.sdk.profile.domain.converter.toModel
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.ProfileInfo
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

interface ProfileRepository {

    fun getClientProfile(): Either<Failure<*>, ProfileInfo>
    fun updateMailingAddress(address: Address): Either<Failure<*>, UseCase.None>

    class Network(private val profileApi: ProfileApi) : Repository(), ProfileRepository {

        // Executes on the calling thread and never throws, because every Throwable from the call
        // or the conversion ends up in a Left.
        override fun getClientProfile(): Either<Failure<*>, ProfileInfo> {
            val call = profileApi.getProfile()
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // A successful response with no body is converted from the all-null EMPTY
                    // entity, and if toModel rejects it the result becomes an UnexpectedError
                    // through the MapperException branch.
                    val entity = response.body() ?: ProfileNetworkEntity.EMPTY
                    // Conversion errors are reported separately from network errors
                    val info = try {
                        entity.toModel()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(info)
                } else {
                    // Non-2xx responses are not thrown; the shared network factory turns the
                    // response into a failure.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tried in order, so the connectivity case must stay above the
                // general DorvoRixException case, and unmatched errors keep the failed request.
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        // The secret answer is read while the call is built, before request executes it, and
        // failure mapping for this call is left to the shared request helper.
        override fun updateMailingAddress(address: Address): Either<Failure<*>, UseCase.None> =
            request(profileApi.updateMailingAddress(SecretAnswerVerificationManager.getSecretAnswerInBase64(), address.toMailingAddressEntity()))
    }
}
