/*
 * Abstract use case with no parameters that lists the accounts eligible for Google Pay. A failure
 * is wrapped as CanNotAddCardToGPay, the same type that HasEligibleAccountForGPay uses.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure

abstract class GetEligibleForGPayAccounts : UseCase<List<Account>, UseCase.None>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.CanNotAddCardToGPay(causedBy, at)
}
