/*
 * Converts loaded consent entities to domain Consents, filling nulls with defaults, and converts
 * Consents back to type-and-agreement pairs for submission.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.converter

import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentAgreementEntity
import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentsAgreementEntity
import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentsEntity
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent

internal fun ConsentsEntity.toConsents(): List<Consent> {
    // A null list gives an empty result.
    val consentEntityList = checkboxList ?: emptyList()

    return consentEntityList.map {
        // A missing mandatory flag defaults to true and a missing selected flag to false, so an
        // incomplete entry counts as required and not agreed.
        Consent(
            type = it.typeId ?: "",
            title = it.name ?: "",
            consent = it.description ?: "",
            isMandatory = it.mandatory ?: true,
            isAgreed = it.selected ?: false,
            note = it.note ?: ""
        )
    }
}

internal fun List<Consent>.toConsentsAgreementEntity(): ConsentsAgreementEntity {
    // Keeps input order and count; title, text, mandatory flag and note are dropped.
    val checkboxList = map {
        // Sends the current isAgreed value, not the loaded default.
        ConsentAgreementEntity(
            typeId = it.type,
            selected = it.isAgreed
        )
    }

    return ConsentsAgreementEntity(checkboxList)
}
