/*
 * Maps data-layer and profile models onto the Google Pay domain models, turning every null source
 * field into an empty string so that a CardPayload or Address never carries nulls.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.converter

import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.MasterPayloadEntity
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardPayload
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.core.utils.validation.PhoneValidationUtils

/**
 * This is a mapping file. All the DTO, Entity mapping should be done here.
 */
internal fun MasterPayloadEntity.toPayload(): CardPayload =
    CardPayload(
        value = cardDataBase64 ?: "",
        panTail = pan4Digits ?: ""
    )

/**
 * Builds an Address from the profile. The phone first goes through
 * PhoneValidationUtils.insertPlusBeforePhone, and a null result from that call also becomes an
 * empty string.
 */
internal fun ProfileInfoModel.toAddress(): Address =
    Address(
        addressLineOne = this.address ?: "",
        addressLineTwo = this.addressLine2 ?: "",
        countryCode = countryOfResidence.code ?: "",
        locality = city ?: "",
        administrativeArea = countryOfResidence.code ?: "",
        cardholderName = this.cardholderName ?: "",
        phone = PhoneValidationUtils.insertPlusBeforePhone(this.phone) ?: "",
        postalCode = this.postalCode ?: ""
    )
