/*
 * Flags which send-money methods are on, including bank transfer; EMPTY sets all three false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class SendMoney(
    val dipTransfer: Boolean,
    val faceToFace: Boolean,
    val bankTransfer: Boolean
) {
    companion object {
        val EMPTY = SendMoney(
            false,
            false,
            false
        )
    }
}
