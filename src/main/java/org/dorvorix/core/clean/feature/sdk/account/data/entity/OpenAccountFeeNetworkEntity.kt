/*
 * Wraps a nullable list of fee entries; EMPTY sets the list to null rather than empty.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class OpenAccountFeeNetworkEntity(
    val feeList: List<AccountFeeEntity>?
) {
    companion object {
        val EMPTY = OpenAccountFeeNetworkEntity(null)
    }
}
