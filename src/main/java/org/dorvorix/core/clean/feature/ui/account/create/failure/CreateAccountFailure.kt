/*
 * Declares the account-creation failure for an unverified cardholder name; it carries no data.
 */
package org.dorvorix.core.clean.feature.ui.account.create.failure

import org.dorvorix.base.domain.failure.Failure

sealed class CreateAccountFailure<T : Any>(data: T) : Failure.FeatureFailure<T>(data) {
    class UnverifiedCardholderName : CreateAccountFailure<Unit>(Unit)
}
