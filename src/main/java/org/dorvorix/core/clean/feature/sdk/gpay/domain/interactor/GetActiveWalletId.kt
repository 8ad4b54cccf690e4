/*
 * Abstract use case with no parameters that returns the active wallet id as a String. Any failure
 * becomes NoActiveWallet, which keeps both the cause and the call site.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure

abstract class GetActiveWalletId : UseCase<String, UseCase.None>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> {
        return GPayFailure.NoActiveWallet(causedBy, at)
    }
}
