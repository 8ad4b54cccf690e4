/*
 * Formats an amount held in coins as a monetary display string.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.core.utils.MonetaryUtils

fun Long.coinsToString(): String = MonetaryUtils.getMonetaryUIStringRepresentation(this)
