package org.dorvorix.core.clean.feature.sdk.card.link.domain.model

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

/**
 * Данные для выбора счета, список счетов + валюта карты(в привязку)
 */
data class LinkCardAccountOptionsModel(
        val accountList: List<Account>,
        val canOpenNewAccount: Boolean,
        val cardCurrency: Currency
)
