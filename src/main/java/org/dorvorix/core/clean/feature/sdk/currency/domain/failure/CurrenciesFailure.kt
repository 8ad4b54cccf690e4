/*
 * Failures for currency loading and lookup; both variants carry Unit as their payload.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class CurrenciesFailure: Failure.FeatureFailure<Unit>(Unit) {
    class EmptyList: CurrenciesFailure()
    class UnknownCurrency: CurrenciesFailure()
}
