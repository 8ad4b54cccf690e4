/*
 * Lists top-up outcomes; valueOf returns UNKNOWN instead of throwing when no name matches exactly,
 * so "success" maps to UNKNOWN.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

enum class TopupStatus {
    SUCCESS,
    THREE_D_SECURE,
    DECLINED,
    DUPLICATE,
    ERROR,
    UNKNOWN;

    companion object {
        fun valueOf(name: String): TopupStatus =
            values().find { it.name == name } ?: UNKNOWN
    }
}
