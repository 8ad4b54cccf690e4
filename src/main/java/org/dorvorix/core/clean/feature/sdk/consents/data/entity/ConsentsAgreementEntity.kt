/*
 * Wraps the selections that toConsentsAgreementEntity builds from Consent items.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data.entity

data class ConsentsAgreementEntity(
    val checkboxList: List<ConsentAgreementEntity>
)
