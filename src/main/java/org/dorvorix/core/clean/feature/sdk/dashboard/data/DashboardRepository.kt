/*
 * Fetches dashboard details synchronously and turns every outcome into an Either, with Right
 * holding the mapped Details and Left a Failure. Network.getDetails obtains the Call from
 * DashboardApi, runs it on the calling thread, maps the body with toDetails, and converts HTTP
 * errors and thrown exceptions into distinct Failure kinds.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.dashboard.data.entity.DashboardDetailsEntity
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.converter.toDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.either.Either

interface DashboardRepository {

    fun getDetails(typeId: Long, id: Long): Either<Failure<*>, Details>

    class Network(private val dashboardApi: DashboardApi) : Repository(), DashboardRepository {

        override fun getDetails(typeId: Long, id: Long): Either<Failure<*>, Details> {
            val call = dashboardApi.getDetails(typeId, id)
            return try {
                // execute blocks the current thread until the response arrives or an exception is
                // thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A missing body falls back to the empty entity
                    val entity = response.body() ?: DashboardDetailsEntity.EMPTY
                    // Mapping errors are rewrapped as MapperException so the outer catch reports
                    // them as UnexpectedError rather than UnexpectedNetworkError.
                    val details = try {
                        entity.toDetails()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(details)
                } else {
                    // Any non-successful HTTP status is handed to networkFailureFactory along with
                    // the whole response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tested top to bottom, so DorvoRixConnectivityException must stay
                // above DorvoRixException if it is a subtype of it, or it would lose its
                // NetworkConnection mapping; anything unmatched becomes UnexpectedNetworkError
                // carrying the request.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }
    }
}
