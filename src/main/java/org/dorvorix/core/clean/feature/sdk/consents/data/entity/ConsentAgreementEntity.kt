/*
 * Pairs a consent type id with its chosen state for submission.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data.entity

data class ConsentAgreementEntity(
    val typeId: String,
    val selected: Boolean
)
