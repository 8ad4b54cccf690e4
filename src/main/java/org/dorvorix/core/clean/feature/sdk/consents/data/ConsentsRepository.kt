/*
 * Network fetches consents through ConsentsApi and returns Either instead of throwing. Both GET
 * operations share requestConsents. It runs the call, maps the entity to a List of Consent, and
 * turns error statuses and exceptions into Failure values. Saving converts the consents to a
 * ConsentsAgreementEntity and passes the POST call to the request helper imported from the base
 * repository package.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentsEntity
import org.dorvorix.core.clean.feature.sdk.consents.domain.converter.toConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.converter.toConsentsAgreementEntity
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.either.Either

import retrofit2.Call

/**
 * Interface to the consents repository
 */
interface ConsentsRepository {
    class Network constructor(private val consentsApi: ConsentsApi) : Repository(), ConsentsRepository {
        override fun getConsents(): Either<Failure<*>, List<Consent>> =
                consentsApi.getConsents().requestConsents()

        override fun saveConsentsAgreement(consents: List<Consent>): Either<Failure<*>, UseCase.None> =
                request(consentsApi.saveConsents(consents.toConsentsAgreementEntity()))

        /**
         * Both ids are passed unchanged as the langId and countryId query parameters.
         */
        override fun getRegistrationConsents(langId: Long, countryId: Long): Either<Failure<*>, List<Consent>> =
                consentsApi.getRegistrationConsents(langId, countryId)
                        .requestConsents()

        /**
         * Executes the call and maps the body (or [ConsentsEntity.EMPTY] when there is none) to consents,
         * turning unsuccessful responses and thrown errors into failures.
         */
        private fun Call<ConsentsEntity>.requestConsents(): Either<Failure<*>, List<Consent>> =
                try {
                    // execute() runs the request synchronously on the calling thread.
                    val response = execute()
                    if (response.isSuccessful) {
                        // A successful response with no body is mapped from ConsentsEntity.EMPTY
                        // instead of failing.
                        val entity = response.body() ?: ConsentsEntity.EMPTY
                        val consents = try {
                            entity.toConsents()
                        } catch (e: Throwable) {
                            // Wrapping mapping errors in MapperException sends them to the outer
                            // catch as UnexpectedError, not UnexpectedNetworkError.
                            throw MapperException(e)
                        }
                        Either.Right(consents)
                    } else {
                        // For a non-success status, networkFailureFactory builds the failure from
                        // the response, and nothing is thrown.
                        Either.Left(networkFailureFactory.produce(response))
                    }
                } catch (e: Throwable) {
                    // Connectivity errors keep their isForceLogOut flag. Other unmatched
                    // throwables become UnexpectedNetworkError, carrying this call's own
                    // request().
                    val failure: Failure<*> = when (e) {
                        is DorvoRixConnectivityException ->
                            Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                        is MapperException -> Failure.UnexpectedError(e)
                        is DorvoRixException -> Failure.UnexpectedError(e)
                        is SocketTimeoutException -> Failure.Timeout(e)
                        else -> Failure.UnexpectedNetworkError(e, request())
                    }
                    Either.Left(failure)
                }
    }

    fun getConsents(): Either<Failure<*>, List<Consent>>
    fun getRegistrationConsents(langId: Long, countryId: Long): Either<Failure<*>, List<Consent>>
    fun saveConsentsAgreement(consents : List<Consent>):   Either<Failure<*>, UseCase.None>
}
