/*
 * Abstract use case with no parameters that returns a list of AccountTokenReferences across
 * accounts. Errors are wrapped as TokenReferencesFailure, the same as in
 * GetAccountTokenReferences.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences

abstract class GetAllAccountsTokenReferences : UseCase<List<AccountTokenReferences>, UseCase.None>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.TokenReferencesFailure(causedBy, at)
}
