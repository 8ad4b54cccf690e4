/*
 * Groups request, send and top-up payment options; EMPTY composes each part's EMPTY, leaving every
 * flag false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class Payments(
    val requestMoney: RequestMoney,
    val sendMoney: SendMoney,
    val topUp: TopUp
) {
    companion object {
        val EMPTY = Payments(
            RequestMoney.EMPTY,
            SendMoney.EMPTY,
            TopUp.EMPTY
        )
    }
}
