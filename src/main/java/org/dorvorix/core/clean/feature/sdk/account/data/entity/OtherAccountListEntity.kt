/*
 * Holds a reassignable, non-null list of other accounts; EMPTY starts with an empty list.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class OtherAccountListEntity(
    var thirdAccounts: List<OtherAccountEntity>) {
    companion object {
        val EMPTY = OtherAccountListEntity(emptyList())
    }
}
