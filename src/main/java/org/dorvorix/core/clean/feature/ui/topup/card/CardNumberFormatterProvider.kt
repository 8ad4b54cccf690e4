/*
 * Supplies a new card number formatting text watcher on each invocation.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.core.utils.text.CardNumberFormattingTextWatcher

internal val CardNumberFormatterProvider = { CardNumberFormattingTextWatcher() }
