/*
 * Consent record in which only isAgreed is mutable, so a choice can be flipped on the same
 * instance.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.model

data class Consent(
    val type: String,
    val title: String,
    val consent: String,
    val isMandatory: Boolean,
    var isAgreed: Boolean,
    val note: String
)
