package org.dorvorix.core.clean.feature.sdk.currency.domain.model

/**
 * App available currency details.
 *
 * @property availableCurrencies A list of currency options
 * @property registrationCurrencies A list of currency options offered at registration
 */
data class AvailableCurrencies(
    val availableCurrencies: List<Currency>,
    val registrationCurrencies: List<Currency>
)
