package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.core.utils.MonetaryUtils

/**
 * Keeps the digits and the decimal dot of an entered amount, so grouping separators and signs are
 * dropped before the amount is turned into coins.
 */
internal fun String.toOnlyDigits(): String = MonetaryUtils.filterInputAmountText(this)
