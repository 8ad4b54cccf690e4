/*
 * Turns the PLS endpoints into Either results, so callers receive either a domain model or a
 * Failure instead of exceptions. Both reads execute their Call synchronously on the calling
 * thread. Entities are converted to domain models, and errors are sorted into failure types:
 * connectivity, timeout, mapping or HTTP status. Saving converts domain questions back into
 * entities and passes the call to the shared request helper from Repository.
 */
package org.dorvorix.playitcard.sdk.pls.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.getNetworkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.either.Either
import org.dorvorix.playitcard.sdk.pls.data.entity.NavigationEntity
import org.dorvorix.playitcard.sdk.pls.data.entity.QuestionsListEntity
import org.dorvorix.playitcard.sdk.pls.domain.converter.toPlsNavigation
import org.dorvorix.playitcard.sdk.pls.domain.converter.toQuestionEntity
import org.dorvorix.playitcard.sdk.pls.domain.converter.toQuestions
import org.dorvorix.playitcard.sdk.pls.domain.model.PlsNavigation
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

interface PlsRepository {

    fun getPlsNavigation(): Either<Failure<*>, PlsNavigation>

    fun getPlsQuestions(): Either<Failure<*>, List<Question>>

    fun saveClientAnswer(answer: Set<Question>): Either<Failure<*>, UseCase.None>

    /**
     * PlsService supplies the Calls. Repository provides getNetworkFailureFactory and request.
     */
    class Network(private val plsService: PlsService) : Repository(), PlsRepository {

        override fun getPlsNavigation(): Either<Failure<*>, PlsNavigation> {
            val call = plsService.getPlsNavigation()
            return try {
                // execute blocks until the response arrives and throws on transport errors, which
                // the outer catch handles.
                val response = call.execute()
                if (response.isSuccessful) {
                    // a missing body falls back to the empty entity
                    val entity = response.body() ?: NavigationEntity.EMPTY
                    // A conversion error is wrapped in MapperException and rethrown into the outer
                    // catch, where it becomes UnexpectedError rather than UnexpectedNetworkError.
                    val navigation = try {
                        entity.toPlsNavigation()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(navigation)
                } else {
                    // A non-2xx status throws nothing here. The factory builds the Failure from
                    // the response itself.
                    Either.Left(getNetworkFailureFactory().produce(response))
                }
            } catch (e: Throwable) {
                // The first matching branch wins, so the connectivity case is tested before the
                // general DorvoRixException. Any other throwable is reported together with the
                // original request.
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

        // Follows the same sequence and error mapping as getPlsNavigation, only with the questions
        // entity and converter.
        override fun getPlsQuestions(): Either<Failure<*>, List<Question>> {
            val call = plsService.getPlsQuestions()
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // a missing body falls back to the empty entity
                    val entity = response.body() ?: QuestionsListEntity.EMPTY
                    // If toQuestions throws, no partial list is returned.
                    val questions = try {
                        entity.toQuestions()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(questions)
                } else {
                    Either.Left(getNetworkFailureFactory().produce(response))
                }
            } catch (e: Throwable) {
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

        // Each Question is mapped to an entity in the Set's iteration order, before the call is
        // built. An empty set sends an empty list.
        override fun saveClientAnswer(answer: Set<Question>): Either<Failure<*>, UseCase.None> = request(
            plsService.saveClientAnswer(
                QuestionsListEntity(
                    answer.map { question ->
                        question.toQuestionEntity()
                    }
                )
            )
        )

    }

}
