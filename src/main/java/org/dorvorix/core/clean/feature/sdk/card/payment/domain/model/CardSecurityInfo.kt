/*
 * Wraps a card PAN; EMPTY gives an instance whose pan is String.empty().
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import org.dorvorix.base.extension.empty

data class CardSecurityInfo(val pan: String) {
    companion object {
        val EMPTY = CardSecurityInfo(pan = String.empty())
    }
}
