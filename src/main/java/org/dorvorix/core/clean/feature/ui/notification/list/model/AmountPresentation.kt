/*
 * Holds an optional amount with its currency and renders it as the symbol, a space, then
 * value.coinsToString().
 */
package org.dorvorix.core.clean.feature.ui.notification.list.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.coinsToString

data class AmountPresentation constructor(
	val value               : Long?,
	val currencyId          : Long?,
	val currencySymbol      : String?,
	val currencyCode        : String?
) {
	val isEmpty get() = value == null || currencySymbol == null

	/**
	 * Returns an empty string when value or currencySymbol is null, the same cases isEmpty
	 * reports; currencyId and currencyCode never change the text.
	 */
	override fun toString(): String = when {
		value == null -> String.empty()
		currencySymbol == null -> String.empty()
		else -> {
			buildString {
				append(currencySymbol)
				append(" ")
				append(value.coinsToString())
			}
		}
	}

	companion object {
		val EMPTY : AmountPresentation = AmountPresentation(value = null, currencyId = null, currencySymbol = null, currencyCode = null)
	}
}
