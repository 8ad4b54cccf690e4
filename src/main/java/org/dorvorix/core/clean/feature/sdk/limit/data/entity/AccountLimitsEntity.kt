/*
 * Wraps a nullable limit list; EMPTY holds null, not an empty list.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data.entity

class AccountLimitsEntity(val accountLimitList: List<LimitEntity>?) {

    companion object {
        val EMPTY = AccountLimitsEntity(null)
    }

}
