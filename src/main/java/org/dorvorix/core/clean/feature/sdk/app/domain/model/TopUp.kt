/*
 * Flags top-up methods; quickPay is mutable, unlike the others; EMPTY sets all false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class TopUp(
    val bankTransfer: Boolean,
    var quickPay: Boolean,
    val thirdPartyCard: Boolean
) {
    companion object {
        val EMPTY = TopUp(
            false,
            false,
            false
        )
    }
}
