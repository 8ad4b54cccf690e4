/*
 * Use case that starts SMS retrieval by passing the caller's Context to the repository.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.domain.interactor

import android.content.Context

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.sms.retriever.data.SmsRetrieverRepository
import org.dorvorix.either.Either

class StartSmsRetriever(private val smsRetrieverRepository: SmsRetrieverRepository) :
    UseCase<UseCase.None, Context>() {

    /**
     * Adds no handling of its own: the repository's failure or None comes back unchanged.
     */
    override suspend fun run(params: Context): Either<Failure<*>, None> {
        return smsRetrieverRepository.start(params)
    }

}
