/*
 * Holds an account's total, available and blocked amounts as mutable Long values.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.model

/**
 * Balance of a user account
 */
data class AccountBalance(
    var total: Long,
    var available: Long,
    var blocked: Long
) {
    companion object {
        /**
         * One shared instance with all three amounts set to zero.
         */
        val EMPTY = AccountBalance(0L, 0L, 0L)
    }
}
