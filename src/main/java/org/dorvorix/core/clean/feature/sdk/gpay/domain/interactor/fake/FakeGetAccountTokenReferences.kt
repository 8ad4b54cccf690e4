/*
 * Answers every token-reference lookup for one account with a success holding
 * AccountTokenReferences.EMPTY, without reading the Long it is given and without any failure path.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetAccountTokenReferences].
 * Always returns an empty reference set.
 */
internal class FakeGetAccountTokenReferences : GetAccountTokenReferences() {
    /**
     * The same EMPTY value is returned for every params value, including zero or negative numbers.
     */
    override suspend fun run(params: Long): Either<Failure<*>, AccountTokenReferences> = AccountTokenReferences.EMPTY.success()
}
