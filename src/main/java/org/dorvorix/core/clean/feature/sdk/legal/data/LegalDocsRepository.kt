/*
 * Fetches the legal document types and posts a chosen document list back, returning each outcome
 * as an Either with a Failure on the left. The Network implementation calls the Retrofit API
 * synchronously, so it blocks the calling thread. getDocuments handles responses and exceptions
 * itself, while requestDocuments hands its call to the request helper inherited from Repository.
 */
package org.dorvorix.core.clean.feature.sdk.legal.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.legal.data.entity.DocumentTypesListEntity
import org.dorvorix.core.clean.feature.sdk.legal.domain.converter.toDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.converter.toDocumentsEntity
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.either.Either

interface LegalDocsRepository {

    fun getDocuments(): Either<Failure<*>, List<Document>>

    fun requestDocuments(documents: List<Document>): Either<Failure<*>, UseCase.None>

    class Network(private val legalDocsApi: LegalDocsApi) : Repository(), LegalDocsRepository {

        override fun getDocuments(): Either<Failure<*>, List<Document>> {
            val call = legalDocsApi.getDocumentTypes()
            val default = DocumentTypesListEntity.EMPTY
            return try {
                // execute() blocks until a response arrives, and anything it throws, such as a
                // timeout, is handled by the outer catch.
                val response = call.execute()
                if (response.isSuccessful) {
                    val entity = response.body() ?: default
                    // Mapping errors are reported as unexpected errors by the outer handler
                    val documents = try {
                        entity.toDocuments()
                    } catch (e: Throwable) {
                        // Wrapping the error in MapperException lets the outer when report mapping
                        // errors as UnexpectedError instead of as a network error carrying the
                        // request.
                        throw MapperException(e)
                    }
                    Either.Right(documents)
                } else {
                    // A non-successful status, for example 500, is turned into a failure by the
                    // shared network failure factory.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Specific cases come before DorvoRixException so that any subtype among them
                // still gets its own branch. Anything unmatched is reported along with the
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

        override fun requestDocuments(documents: List<Document>): Either<Failure<*>, UseCase.None> =
            request(legalDocsApi.sendDocuments(documents.toDocumentsEntity()))

    }
}
