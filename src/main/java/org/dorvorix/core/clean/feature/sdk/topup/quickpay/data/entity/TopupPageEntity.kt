/*
 * Holds the ecardUrl and return link for a top-up page, both nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

import org.dorvorix.base.extension.empty

data class TopupPageEntity(
    val ecardUrl: String?,
    val returnLink: String?
) {
    companion object {
        /**
         * EMPTY fills both fields with String.empty() rather than null.
         */
        val EMPTY = TopupPageEntity(ecardUrl = String.empty(), returnLink = String.empty())
    }
}
