/*
 * Flags which request-money methods are on; EMPTY turns both dipTransfer and faceToFace off.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class RequestMoney(
    val dipTransfer: Boolean,
    val faceToFace: Boolean
) {
    companion object {
        val EMPTY = RequestMoney(
            false,
            false
        )
    }
}
