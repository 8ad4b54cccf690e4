/*
 * Holds popular top-up amount lists in a nullable map with untyped keys; EMPTY holds none.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data.entity

data class PopularTopupAmountsEntity(val availTopupAmounts: Map<Any, List<Long>>?) {
    companion object {
        val EMPTY = PopularTopupAmountsEntity(emptyMap())
    }
}
