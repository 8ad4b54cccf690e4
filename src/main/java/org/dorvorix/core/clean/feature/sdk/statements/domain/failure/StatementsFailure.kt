/*
 * Defines payload-free statements failures, returned by SendStatementsRequest for an unverified
 * email or no selected months.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.failure

import org.dorvorix.base.domain.failure.Failure

internal sealed class StatementsFailure : Failure.FeatureFailure<Unit>(Unit) {

    class UnverifiedEmail : StatementsFailure()
    class EmptyPeriod : StatementsFailure()
}
