package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

import org.dorvorix.base.extension.empty

private const val ACTION_REPEAT = "R"

/**
 * The three repeat actions share one value, so a value cannot be mapped back to a single
 * constant.
 */
enum class ActionsType(val value: String) {
    REPEAT_DIP_TRANSFER(ACTION_REPEAT),
    REPEAT_REQUEST_DIP_TRANSFER(ACTION_REPEAT),
    REPEAT_TOPUP(ACTION_REPEAT),
    NONE(String.empty())
}
