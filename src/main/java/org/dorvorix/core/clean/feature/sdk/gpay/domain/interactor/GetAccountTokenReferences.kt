/*
 * Abstract use case that takes a Long account id and returns its AccountTokenReferences. Failures
 * are wrapped as TokenReferencesFailure, the same wrapper that GetAllAccountsTokenReferences uses.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences

abstract class GetAccountTokenReferences : UseCase<AccountTokenReferences, Long>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.TokenReferencesFailure(causedBy, at)
}
