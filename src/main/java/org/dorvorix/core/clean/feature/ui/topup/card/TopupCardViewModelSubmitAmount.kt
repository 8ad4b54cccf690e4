/*
 * Converts the amount text to coins on the Default dispatcher, then submits the coins back on the
 * caller's context.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorvorix.core.clean.base.extension.toCoins

internal suspend fun TopupCardViewModel.submitAmountFromText(amount: String) {
    val coins = withContext(Dispatchers.Default) {
        amount.toCoins()
    }
    submitAmount(coins)
}
