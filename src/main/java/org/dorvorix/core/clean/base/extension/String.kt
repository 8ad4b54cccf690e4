/*
 * String extensions that hand parsing to DateUtils with a given pattern and coin conversion to
 * MonetaryUtils.
 */
package org.dorvorix.core.clean.base.extension

import java.util.Date

import org.dorvorix.core.utils.DateUtils
import org.dorvorix.core.utils.MonetaryUtils

fun String.toDate(pattern: String): Date =
    DateUtils.parseDateFromStringFormat(this, pattern)

fun String.toCoins() = MonetaryUtils.getMonetaryValueInCoins(this)
