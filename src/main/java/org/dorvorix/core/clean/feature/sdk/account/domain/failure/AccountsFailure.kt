/*
 * Failures of the accounts feature, each a FeatureFailure with a Unit payload. Four of the six
 * variants implement CausedBy, recording the underlying failure and a stack position.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class AccountsFailure : Failure.FeatureFailure<Unit>(Unit) {

    /**
     * Carries only a currency id and no cause.
     */
    data class NoDefaultAccount(val currencyId: Long) : AccountsFailure()

    data class NoMainAccount(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement?
    ) : AccountsFailure(), Failure.CausedBy

    data class NoOtherAccounts(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement?
    ) : AccountsFailure(), Failure.CausedBy

    /**
     * Internal and without fields, unlike the other variants.
     */
    internal class NoAccounts: AccountsFailure()

    data class SelectedAccountUpdateFailure(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement?
    ) : AccountsFailure(), Failure.CausedBy

    data class CardNotFound(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement?
    ) : AccountsFailure(), Failure.CausedBy

}
