/*
 * Immutable value holding an account's and card's IDs plus the account name and currency symbol to
 * display.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.model

data class AccountInControlPresentation(val accountId: Long,
                                        val cardId: Long,
                                        val accountName: String,
                                        val accountCurrencySymbol: String,
)
