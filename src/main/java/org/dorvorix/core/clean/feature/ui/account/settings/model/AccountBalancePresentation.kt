/*
 * Bundles an account's name with its currency and balance models so a settings screen can show
 * them together as one immutable value.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.model

import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

data class AccountBalancePresentation(val accountName: String,
                                      val currency: Currency,
                                      val balance: AccountBalance,
)
