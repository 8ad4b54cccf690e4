/*
 * Use case that takes no input and returns the repository's clearCache result unchanged, so any
 * failure it reports reaches the caller as it is.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.either.Either

internal class ClearStatementsCache(
    private val statementsRepository: StatementsRepository
) : UseCase<UseCase.None, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, None> = statementsRepository.clearCache()
}
