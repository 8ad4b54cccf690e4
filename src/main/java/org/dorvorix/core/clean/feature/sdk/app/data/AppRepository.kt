/*
 * Fetches the app config for the android platform with a blocking Retrofit call and converts the
 * body into AppConfig. Each outcome is folded into an Either. A non-successful response goes
 * through networkFailureFactory. Thrown errors, including conversion errors rewrapped as
 * MapperException, are sorted into Failure types by the outer catch.
 */
package org.dorvorix.core.clean.feature.sdk.app.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.either.Either

interface AppRepository {

    /**
     * Gets the current config data for application.
     *
     * @param version Program version.
     * @param languageCode Program language.
     * @return [AppConfig] with the all configs for application.
     */
    fun getAppConfig(version: String, languageCode: String): Either<Failure<*>, AppConfig>

    class Network(
            private val appApi: AppApi
    ) : Repository(), AppRepository {

        companion object {
            private const val ANDROID = "android"
        }

        override fun getAppConfig(version: String, languageCode: String): Either<Failure<*>, AppConfig> {
            val call = appApi.getAppConfig(ANDROID, version, languageCode)
            return try {
                // execute blocks the calling thread until a response arrives or an exception is
                // thrown, so this must not run on the main thread.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A missing body falls back to the empty config
                    val entity = response.body() as? ExtendedAppConfigEntity ?: ExtendedAppConfigEntity.EMPTY
                    // Any conversion error is rewrapped as MapperException so the outer catch
                    // reports it as UnexpectedError instead of UnexpectedNetworkError.
                    val config = try {
                        ApplicationWrapper.getApp().convertToAppConfig(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(config)
                } else {
                    // Responses outside 200..299 become a Left built from the response by
                    // networkFailureFactory.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tested top to bottom. Anything unmatched, such as an IOException
                // other than a timeout, becomes UnexpectedNetworkError carrying the original
                // request.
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
    }
}
